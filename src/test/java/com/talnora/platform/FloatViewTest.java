package com.talnora.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrolia.game.window.view.EfunFloatingBtn;
import com.talnora.platform.bean.EfunPlatformParamsBean;
import com.talnora.platform.entrance.EfunPlatformFloatViewManager;
import com.talnora.platform.entrance.impl.OnCalroLiaBtnItemClickLinstener;
import com.talnora.platform.module.activity.LimitedWebActivity;
import com.talnora.platform.module.summary.SummaryActivity;
import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;
import com.talnora.plcq.tw.R;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.service.EfunCustomerService;
import com.talnora.test.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float user-centre button, driven the way EfunSDKImpl.efunShowPlatform / efunHiddenPlatform /
 * efunResumePlatform / efunDestoryPlatform drive it, with the bean they build.
 */
public class FloatViewTest extends ServerTest {

	private Activity game;
	private final List<String> fbClicks = new ArrayList<String>();

	@Before
	public void openGame() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void removeFloat() {
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(game);
	}

	/** As EfunSDKImpl.efunShowPlatform builds it. */
	private EfunPlatformParamsBean bean(String uid, final String tag) {
		EfunPlatformParamsBean bean = new EfunPlatformParamsBean();
		bean.setUid(uid);
		bean.setUname("player");
		bean.setServerCode("s1");
		bean.setRoleId("r1");
		bean.setLoginType("efun");
		bean.setRoleLevel("30");
		bean.setSign("sign");
		bean.setTimestamp("1700000000");
		bean.setEfunRole("hero");
		bean.setRemark("");
		bean.setCreditId("r1");
		bean.setLandscape(false);
		bean.setFloatBtnCallBack(new OnCalroLiaBtnItemClickLinstener() {
			@Override
			public void onClick(String name) {
				fbClicks.add(tag + ":" + name);
			}
		});
		return bean;
	}

	/** The views the float added to the game's window manager (not the game's own window). */
	private List<View> windowViews() {
		List<View> views = new ArrayList<View>(
				((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews());
		views.remove(game.getWindow().getDecorView());
		return views;
	}

	private EfunFloatingBtn button() {
		for (View view : windowViews()) {
			if (view instanceof EfunFloatingBtn) {
				return (EfunFloatingBtn) view;
			}
		}
		return null;
	}

	private ViewGroup pop() {
		for (View view : windowViews()) {
			if (!(view instanceof EfunFloatingBtn)) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 10, 200);
		touch(view, MotionEvent.ACTION_UP, 10, 200);
	}

	/** Opens the menu with a tap on the button and taps the item whose label is efun_pd_float_<type>. */
	private void tapItem(String type) {
		tap(button());
		ViewGroup menu = (ViewGroup) pop().findViewById(R.id.circleLayout);
		String label = game.getString(game.getResources().getIdentifier("efun_pd_float_" + type, "string",
				game.getPackageName()));
		for (int i = 0; i < menu.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) menu.getChildAt(i);
			if (((TextView) item.getChildAt(1)).getText().toString().equals(label)) {
				item.performClick();
				return;
			}
		}
		throw new AssertionError("no item " + type);
	}

	@Test
	public void showAddsButtonAndHiddenMenuAndSavesParams() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "a"));
		assertEquals(2, windowViews().size());
		assertEquals(View.VISIBLE, button().getVisibility());
		assertEquals(View.GONE, pop().getVisibility());
		assertEquals("u1", GameToPlatformParamsSaveUtil.getInstanse().getUid());
		assertEquals("plcq", GameToPlatformParamsSaveUtil.getInstanse().getGameCode());
	}

	@Test
	public void dragMovesButtonAndReleaseSnapsToNearerEdge() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "a"));
		EfunFloatingBtn button = button();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
		int y0 = params.y;
		touch(button, MotionEvent.ACTION_DOWN, 50, 100);
		touch(button, MotionEvent.ACTION_MOVE, 150, 160);
		assertEquals(100, params.x);
		assertEquals(y0 + 60, params.y);
		touch(button, MotionEvent.ACTION_MOVE, 130, 160);
		touch(button, MotionEvent.ACTION_UP, 130, 160);
		assertEquals(0, params.x);
		assertEquals(y0 + 60, params.y);
		assertEquals(View.GONE, pop().getVisibility());
	}

	@Test
	public void tapOpensRoundMenuAndTouchOutsideClosesIt() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "a"));
		tap(button());
		assertEquals(View.GONE, button().getVisibility());
		assertEquals(View.VISIBLE, pop().getVisibility());
		assertEquals(5, ((ViewGroup) pop().findViewById(R.id.circleLayout)).getChildCount());
		touch(pop().getChildAt(0), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(View.GONE, pop().getVisibility());
		assertEquals(View.VISIBLE, button().getVisibility());
	}

	@Test
	public void fbItemCallsTheLatestGameCallback() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "first"));
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u2", "second"));
		assertEquals(2, windowViews().size());
		tapItem("fb");
		assertEquals("[second:" + game.getString(R.string.efun_pd_float_fb) + "]", fbClicks.toString());
	}

	@Test
	public void activityPersonAndCsItemsOpenTheirPages() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "a"));
		tapItem("activity");
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(LimitedWebActivity.class.getName(), started.getComponent().getClassName());
		tapItem("person");
		started = shadowOf(game).getNextStartedActivity();
		assertEquals(SummaryActivity.class.getName(), started.getComponent().getClassName());
		tapItem("cs");
		started = shadowOf(game).getNextStartedActivity();
		assertEquals(EfunCustomerService.class.getName(), started.getComponent().getClassName());
		EfunCustomerServiceBean cs = (EfunCustomerServiceBean) started.getSerializableExtra("EfunCustomerServiceBean");
		assertEquals("u1/s1/r1/hero", cs.getEfunUserId() + "/" + cs.getEfunServerCode() + "/" + cs.getEfunRoleId() + "/"
				+ cs.getEfunRoleName());
	}

	@Test
	public void fhideHidesButtonUntilResume() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "a"));
		tapItem("fhide");
		assertEquals(View.GONE, button().getVisibility());
		assertEquals(View.GONE, pop().getVisibility());
		EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(game);
		assertEquals(View.VISIBLE, button().getVisibility());
	}

	@Test
	public void hideResumeAndRemove() {
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, bean("u1", "a"));
		EfunFloatingBtn button = button();
		EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(game);
		assertEquals(View.GONE, button.getVisibility());
		EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(game);
		assertEquals(View.VISIBLE, button.getVisibility());
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(game);
		assertNull(button.getParent());
		assertFalse(button.isAttachedToWindow() && pop().isAttachedToWindow());
	}

	@Test
	public void hideResumeRemoveWithoutFloatAndCreateWithoutActivityAddNothing() {
		EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(game);
		EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(game);
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(game);
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(app, bean("u3", "a"));
		assertTrue(windowViews().isEmpty());
		assertEquals("u3", GameToPlatformParamsSaveUtil.getInstanse().getUid());
	}
}
