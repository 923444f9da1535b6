/*
 * Runs LimitedWebActivity under Robolectric against the test server, the way the float menu opens
 * it. open saves the player's uid, the server code s1 and the orientation through
 * GameToPlatformParamsSaveUtil, builds the activity, and polls until the event nav for that
 * orientation has buttons. The tests check four cases: the portrait row with arrow paging,
 * selection and loading; the landscape column; a very small screen; and replies that build no
 * buttons. The small helpers read the nav containers, the portrait buttons and the web view's last
 * loaded URL. eventUrl builds the address each assertion compares against.
 */
package com.talnora.platform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.platform.bean.EfunPlatformParamsBean;
import com.talnora.platform.module.activity.LimitedWebActivity;
import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;
import com.talnora.plcq.tw.R;
import com.talnora.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LimitedWebActivity as the float menu's "activity" item starts it, with the params the float saved.
 */
public class LimitedWebActivityTest extends ServerTest {

	/**
	 * The activity under test. open and assertNoButtons replace it, so every helper reads the one
	 * built most recently.
	 */
	private LimitedWebActivity page;

	/**
	 * Must run before any helper. The params are saved before the activity is built so they are in
	 * place when setup runs. navId picks the container to wait on: landscape fills
	 * limited_nav_land and leaves limited_nav empty, so waiting on the wrong one never succeeds.
	 */
	private void open(boolean landscape, final int navId) throws Exception {
		EfunPlatformParamsBean bean = new EfunPlatformParamsBean();
		bean.setUid("u1");
		bean.setServerCode("s1");
		bean.setLandscape(landscape);
		GameToPlatformParamsSaveUtil.getInstanse().setParams(app, bean);
		page = Robolectric.buildActivity(LimitedWebActivity.class).setup().get();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return nav(navId).getChildCount() > 0;
			}
		});
	}

	private ViewGroup nav(int id) {
		return (ViewGroup) page.findViewById(id);
	}

	/**
	 * Always reads the portrait row; landscape assertions go through nav(R.id.limited_nav_land)
	 * instead.
	 */
	private TextView event(int i) {
		return (TextView) nav(R.id.limited_nav).getChildAt(i);
	}

	private String loadedUrl() {
		return shadowOf((android.webkit.WebView) page.findViewById(R.id.limited_webView)).getLastLoadedUrl();
	}

	/**
	 * For n = 2 this gives .../page/limited_plcq-E2.html?serverCode=s1, whose server code matches
	 * the one open saved. Button index i loads event i + 1.
	 */
	private String eventUrl(int n) {
		return "http://127.0.0.1:" + server.port + "/page/limited_plcq-E" + n + ".html?serverCode=s1";
	}

	@Test
	public void portraitRowShowsEventsLoadsOpenOnePagesAndSwitches() throws Exception {
		open(false, R.id.limited_nav);
		assertEquals(5, nav(R.id.limited_nav).getChildCount());
		assertEquals("活動1", event(0).getText().toString());
		// With the server's default open event, the second button starts selected and its page E2
		// is the one loaded.
		assertTrue(event(1).isSelected());
		assertEquals(eventUrl(2), loadedUrl());
		assertEquals(View.GONE, nav(R.id.limited_l_nav).getVisibility());

		// the row shows as many buttons as fit; the right arrow pages to the others
		int shown = 0;
		// Counts the visible buttons from the left and stops at the first hidden one, which is how
		// many fit on this screen.
		while (shown < 5 && event(shown).getVisibility() == View.VISIBLE) {
			shown++;
		}
		assertTrue(shown > 0 && shown < 5);
		View left = page.findViewById(R.id.limited_left_btn);
		View right = page.findViewById(R.id.limited_right_btn);
		assertEquals(View.INVISIBLE, left.getVisibility());
		// Each right click hides the leftmost visible button and shows the next one. With shown =
		// 3 there are two clicks: the first hides 0 and shows 3, the second hides 1 and shows 4,
		// and then the right arrow goes INVISIBLE. One left click then shows index 4 - 3 = 1 again
		// and hides 4.
		for (int i = 0; i < 5 - shown; i++) {
			assertEquals(View.VISIBLE, right.getVisibility());
			right.performClick();
			assertEquals(View.GONE, event(i).getVisibility());
			assertEquals(View.VISIBLE, event(shown + i).getVisibility());
		}
		assertEquals(View.INVISIBLE, right.getVisibility());
		left.performClick();
		assertEquals(View.VISIBLE, event(4 - shown).getVisibility());
		assertEquals(View.GONE, event(4).getVisibility());

		// Index 3 loads E4; the selection moves to it and leaves the button that was open.
		event(3).performClick();
		assertEquals(eventUrl(4), loadedUrl());
		assertTrue(event(3).isSelected());
		assertFalse(event(1).isSelected());

		page.findViewById(R.id.limited_close).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void landscapeColumnAndFirstEventWhenNoneIsOpen() throws Exception {
		// -1 means no event is open, so the first button is selected and E1 is loaded.
		server.platform.openEvent = -1;
		open(true, R.id.limited_nav_land);
		assertEquals(5, nav(R.id.limited_nav_land).getChildCount());
		assertEquals(0, nav(R.id.limited_nav).getChildCount());
		assertEquals(View.GONE, nav(R.id.limited_h_nav).getVisibility());
		assertTrue(nav(R.id.limited_nav_land).getChildAt(0).isSelected());
		assertEquals(eventUrl(1), loadedUrl());
	}

	@Test
	@Config(qualifiers = "w150dp-h150dp")
	public void narrowOrShortScreenStillShowsOneEvent() throws Exception {
		open(false, R.id.limited_nav);
		assertEquals(View.VISIBLE, event(0).getVisibility());
		assertEquals(View.GONE, event(1).getVisibility());
		open(true, R.id.limited_nav_land);
		assertEquals(View.VISIBLE, nav(R.id.limited_nav_land).getChildAt(0).getVisibility());
		assertEquals(View.GONE, nav(R.id.limited_nav_land).getChildAt(1).getVisibility());
	}

	/**
	 * No buttons ever arrive here, so this cannot wait on the nav. It waits on the web view, read
	 * through nav() as a ViewGroup, and then checks that no URL was loaded.
	 */
	private void assertNoButtons() throws Exception {
		page = Robolectric.buildActivity(LimitedWebActivity.class).setup().get();
		// the loading view inside the web view goes when the reply is in
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return nav(R.id.limited_webView).getChildCount() == 0;
			}
		});
		assertEquals(0, nav(R.id.limited_nav).getChildCount());
		assertNull(loadedUrl());
	}

	@Test
	public void emptyOrRefusedReplyBuildsNoButtons() throws Exception {
		// An empty event list first, then a reply refused because the game plcq is removed from
		// the dynamic config.
		server.platform.events.clear();
		assertNoButtons();
		server.dynamic.games.remove("plcq");
		assertNoButtons();
	}
}
