/*
 * Exercises the float button through EfunSDK, with one case through the older EfunPlatform entry,
 * under Robolectric. It reads the views the float added to the game Activity's window manager
 * through ShadowWindowManagerImpl. Setup opens a game Activity and saves an earlier login through
 * EfunUiHelper. Teardown destroys the float so its views do not carry into the next test. Helpers
 * find the button and its menu container among those views and drive them with MotionEvents
 * dispatched straight to the view.
 */
package com.talnora.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrolia.game.window.view.EfunFloatingBtn;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.platform.bean.EfunPlatformParamsBean;
import com.talnora.platform.module.activity.LimitedWebActivity;
import com.talnora.platform.module.summary.SummaryActivity;
import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;
import com.talnora.plcq.tw.R;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.service.EfunCustomerService;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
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
 * The float user-centre button, started as a game starts it: EfunSDK.efunShowPlatform / efunHiddenPlatform /
 * efunResumePlatform / efunDestoryPlatform (one case through the legacy EfunPlatform), after a login has
 * left the user name, login type, sign and timestamp in Efun.db.
 */
public class FloatViewTest extends ServerTest {

	private Activity game;

	@Before
	public void openGameAfterLogin() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// showAddsButtonAndHiddenMenuAndSavesParams later reads these values back as login type,
		// sign and timestamp.
		EfunUiHelper.saveUserName(app, "player");
		EfunUiHelper.saveLoginType(app, "efun");
		EfunUiHelper.saveLoginSign(app, "sign");
		EfunUiHelper.saveLoginTimeStamp(app, "1700000000");
	}

	@After
	public void removeFloat() {
		// Runs even when a test never showed the float; hideResumeRemoveWithoutFloat... shows
		// destroy is allowed then.
		EfunSDK.getInstance().efunDestoryPlatform(game);
	}

	private static void show(Context context, String uid) {
		// Every show uses server s1, role r1, level 30 and name hero; only the uid varies between
		// calls.
		EfunPlatformEntity entity = new EfunPlatformEntity();
		entity.setUserId(uid);
		entity.setServerCode("s1");
		entity.setRoleId("r1");
		entity.setRoleLevel("30");
		entity.setRoleName("hero");
		EfunSDK.getInstance().efunShowPlatform(context, entity);
	}

	/** The views the float added to the game's window manager (not the game's own window). */
	private List<View> windowViews() {
		List<View> views = new ArrayList<View>(
				((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews());
		// Removing the game's own decor view leaves only what the float added: the button and the
		// menu container.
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

	/**
	 * The menu container is any window view that is not the button. The tests that use it first
	 * assert two window views in all, so there is exactly one.
	 */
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
		// Down time and event time are both now; the final 0 is the meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static void tap(View view) {
		// A down and an up at the same point, with no move between them, is what the float treats
		// as a tap.
		touch(view, MotionEvent.ACTION_DOWN, 10, 200);
		touch(view, MotionEvent.ACTION_UP, 10, 200);
	}

	/** Opens the menu with a tap on the button and taps the item whose label is efun_pd_float_<type>. */
	private void tapItem(String type) {
		tap(button());
		ViewGroup menu = (ViewGroup) pop().findViewById(R.id.circleLayout);
		// The label is looked up by resource name, so the test follows whatever text the app's
		// string resources give. Each menu item holds its label as its second child.
		String label = game.getString(game.getResources().getIdentifier("efun_pd_float_" + type, "string",
				game.getPackageName()));
		for (int i = 0; i < menu.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) menu.getChildAt(i);
			if (((TextView) item.getChildAt(1)).getText().toString().equals(label)) {
				item.performClick();
				return;
			}
		}
		// Fails when no menu item carries that label, for example after a string resource is
		// renamed.
		throw new AssertionError("no item " + type);
	}

	@Test
	public void showAddsButtonAndHiddenMenuAndSavesParams() {
		show(game, "u1");
		// Two window views: the button, visible, and the menu container, added but GONE until a
		// tap.
		assertEquals(2, windowViews().size());
		assertEquals(View.VISIBLE, button().getVisibility());
		assertEquals(View.GONE, pop().getVisibility());
		assertEquals("u1", GameToPlatformParamsSaveUtil.getInstanse().getUid());
		// show passes no game code, so plcq comes from elsewhere in the app's setup.
		assertEquals("plcq", GameToPlatformParamsSaveUtil.getInstanse().getGameCode());
		EfunPlatformParamsBean user = GameToPlatformParamsSaveUtil.getInstanse().getUser();
		// Login type, sign and timestamp come from the values saved in openGameAfterLogin; role
		// level 30 comes from show.
		assertEquals("efun/sign/1700000000/30",
				user.getLoginType() + "/" + user.getSign() + "/" + user.getTimestamp() + "/" + user.getRoleLevel());
	}

	@Test
	public void dragMovesButtonAndReleaseSnapsToNearerEdge() {
		show(game, "u1");
		EfunFloatingBtn button = button();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
		int y0 = params.y;
		// Moving from (50, 100) to (150, 160) shifts the window params by the same deltas: x ends
		// at 100 and y grows by 60.
		touch(button, MotionEvent.ACTION_DOWN, 50, 100);
		touch(button, MotionEvent.ACTION_MOVE, 150, 160);
		assertEquals(100, params.x);
		assertEquals(y0 + 60, params.y);
		// Moving back to x 130 and releasing snaps x to 0, the left edge. y keeps its dragged
		// value, and the menu stays hidden because a drag is not a tap.
		touch(button, MotionEvent.ACTION_MOVE, 130, 160);
		touch(button, MotionEvent.ACTION_UP, 130, 160);
		assertEquals(0, params.x);
		assertEquals(y0 + 60, params.y);
		assertEquals(View.GONE, pop().getVisibility());
	}

	@Test
	public void tapOpensRoundMenuAndTouchOutsideClosesIt() {
		show(game, "u1");
		// A tap swaps visibility: the button becomes GONE and the menu VISIBLE, with five items in
		// circleLayout.
		tap(button());
		assertEquals(View.GONE, button().getVisibility());
		assertEquals(View.VISIBLE, pop().getVisibility());
		assertEquals(5, ((ViewGroup) pop().findViewById(R.id.circleLayout)).getChildCount());
		// A down event on the menu container's first child closes the menu and brings the button
		// back.
		touch(pop().getChildAt(0), MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(View.GONE, pop().getVisibility());
		assertEquals(View.VISIBLE, button().getVisibility());
	}

	@Test
	public void fbItemStartsTheInviteForTheLatestPlayer() throws Exception {
		show(game, "u1");
		// A second show with a new uid still leaves two window views, and the invite later starts
		// with u2's data.
		show(game, "u2");
		assertEquals(2, windowViews().size());
		tapItem("fb");
		// The invite start waits on server calls, hence await; the empty queue afterwards shows
		// that one tap started exactly one activity.
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(InviteActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("u2/r1/hero/s1", started.getStringExtra("uid") + "/" + started.getStringExtra("roleid") + "/"
				+ started.getStringExtra("rolename") + "/" + started.getStringExtra("servercode"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void activityPersonAndCsItemsOpenTheirPages() {
		show(game, "u1");
		// These three items start their activities straight away, so each intent is read right
		// after the tap, with no await.
		tapItem("activity");
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(LimitedWebActivity.class.getName(), started.getComponent().getClassName());
		tapItem("person");
		started = shadowOf(game).getNextStartedActivity();
		assertEquals(SummaryActivity.class.getName(), started.getComponent().getClassName());
		tapItem("cs");
		started = shadowOf(game).getNextStartedActivity();
		assertEquals(EfunCustomerService.class.getName(), started.getComponent().getClassName());
		// The customer-service intent carries the player's uid, server, role id and role name in a
		// serializable bean keyed EfunCustomerServiceBean.
		EfunCustomerServiceBean cs = (EfunCustomerServiceBean) started.getSerializableExtra("EfunCustomerServiceBean");
		assertEquals("u1/s1/r1/hero", cs.getEfunUserId() + "/" + cs.getEfunServerCode() + "/" + cs.getEfunRoleId() + "/"
				+ cs.getEfunRoleName());
	}

	@Test
	public void fhideHidesButtonUntilResume() {
		show(game, "u1");
		// The fhide item hides both the button and the menu; efunResumePlatform then brings the
		// button back.
		tapItem("fhide");
		assertEquals(View.GONE, button().getVisibility());
		assertEquals(View.GONE, pop().getVisibility());
		EfunSDK.getInstance().efunResumePlatform(game);
		assertEquals(View.VISIBLE, button().getVisibility());
	}

	@Test
	public void hideResumeAndRemove() {
		show(game, "u1");
		// The reference is kept because button() cannot find the view once destroy has removed it
		// from the window manager.
		EfunFloatingBtn button = button();
		EfunSDK.getInstance().efunHiddenPlatform(game);
		assertEquals(View.GONE, button.getVisibility());
		EfunSDK.getInstance().efunResumePlatform(game);
		assertEquals(View.VISIBLE, button.getVisibility());
		EfunSDK.getInstance().efunDestoryPlatform(game);
		assertNull(button.getParent());
		assertFalse(button.isAttachedToWindow() && pop().isAttachedToWindow());
	}

	@Test
	public void legacyFrontDoorShowsHidesResumesAndRemoves() {
		// Sets the channel before creating the float. With that channel, the saved login type read
		// back is efun, the value stored in openGameAfterLogin.
		EfunPlatform.getInstance().efunSetIdentification(game, ChannelType.Efun_Google);
		EfunPlatform.getInstance().efunCreateFloatView(game, "u1", "s1", "r1", "30", "hero");
		EfunFloatingBtn button = button();
		assertEquals("u1/efun", GameToPlatformParamsSaveUtil.getInstanse().getUid() + "/"
				+ GameToPlatformParamsSaveUtil.getInstanse().getLoginType());
		// Pause, resume and destroy on this entry match efunHiddenPlatform, efunResumePlatform and
		// efunDestoryPlatform: GONE, VISIBLE, then no parent.
		EfunPlatform.getInstance().efunPauseAndStopFloatView(game);
		assertEquals(View.GONE, button.getVisibility());
		EfunPlatform.getInstance().efunResumeFloatView(game);
		assertEquals(View.VISIBLE, button.getVisibility());
		EfunPlatform.getInstance().efunDestroyFloatView(game);
		assertNull(button.getParent());
	}

	@Test
	public void hideResumeRemoveWithoutFloatAndShowOnAsusOrWithoutActivityAddNothing() {
		// Hide, resume and destroy with no float shown must not throw.
		EfunSDK.getInstance().efunHiddenPlatform(game);
		EfunSDK.getInstance().efunResumePlatform(game);
		EfunSDK.getInstance().efunDestoryPlatform(game);
		// Under the CHANNEL_EFD_ASUS channel, show adds no window views.
		EfunSDK.getInstance().efunChannelType(game, EfunChannelType.CHANNEL_EFD_ASUS);
		show(game, "u4");
		assertTrue(windowViews().isEmpty());
		EfunSDK.getInstance().efunChannelType(game, EfunChannelType.CHANNEL_GOOGLE);
		// Showing with the application context instead of an Activity adds no window views but
		// still saves uid u3.
		show(app, "u3");
		assertTrue(windowViews().isEmpty());
		assertEquals("u3", GameToPlatformParamsSaveUtil.getInstanse().getUid());
	}
}
