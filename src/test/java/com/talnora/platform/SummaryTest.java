/*
 * Opens SummaryActivity and polls until its fragment fills summary_guids with guide rows, ten a
 * page. It walks through three pages with the list's footer button, refreshes with a simulated
 * pull-down, and checks that tapping a row starts an external view of its page. list digs the
 * XListView out of the fragment in efun_pd_tab_content. loadMore reads the footer through the
 * HeaderViewListAdapter, and touch feeds raw motion events to the list.
 */
package com.talnora.platform;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.talnora.platform.module.summary.SummaryActivity;
import com.talnora.platform.widget.list.XListView;
import com.talnora.plcq.tw.R;
import com.talnora.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The summary list that the float menu's "person" item opens (SummaryActivity → SummaryFragment →
 * SmryEltyFragment), paging through the stand-in's 23 guides, 10 a page.
 */
public class SummaryTest extends ServerTest {

	/**
	 * Rebuilt by each test; items, list and loadMore all read this instance.
	 */
	private FragmentActivity page;

	private ViewGroup items() {
		return (ViewGroup) page.findViewById(R.id.summary_guids);
	}

	private XListView list() {
		// support-v4 wraps a fragment's view in a frame
		return (XListView) ((ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.efun_pd_tab_content)
				.getView()).getChildAt(0);
	}

	/**
	 * The footer is the adapter's last position; its view is a FrameLayout whose first child is
	 * the text button. GONE on that text means there are no more pages.
	 */
	private TextView loadMore() {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list().getAdapter();
		return (TextView) ((FrameLayout) adapter.getView(adapter.getCount() - 1, null, list())).getChildAt(0);
	}

	/**
	 * items() is checked for null because the fragment's layout may not be inflated yet when
	 * polling starts.
	 */
	private void awaitItems(final int count) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return items() != null && items().getChildCount() == count;
			}
		});
	}

	/**
	 * Down time and event time are both now, x is fixed at 50 and the meta state is 0; only the
	 * action and y vary.
	 */
	private static void touch(XListView list, int action, float y) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
	}

	@Test
	public void firstNextAndLastPageThenRefreshAndOpenItem() throws Exception {
		page = Robolectric.buildActivity(SummaryActivity.class).setup().get();
		// Pages of 10: after two taps there are 10, 20, then 23 rows, and the footer hides once
		// the last short page arrives.
		awaitItems(10);
		ViewGroup first = (ViewGroup) items().getChildAt(0);
		assertEquals("GUIDE", ((TextView) first.findViewById(R.id.summary_item_tag)).getText().toString());
		assertEquals("攻略1", ((TextView) first.findViewById(R.id.summary_item_title)).getText().toString());

		assertEquals(View.VISIBLE, loadMore().getVisibility());
		loadMore().performClick();
		awaitItems(20);
		assertEquals("攻略11", ((TextView) items().getChildAt(10).findViewById(R.id.summary_item_title)).getText()
				.toString());
		loadMore().performClick();
		awaitItems(23);
		assertEquals(View.GONE, loadMore().getVisibility());

		// pull down at the top: page 1 again, replacing the list
		touch(list(), MotionEvent.ACTION_DOWN, 10);
		touch(list(), MotionEvent.ACTION_UP, 300);
		awaitItems(10);
		assertEquals(View.VISIBLE, loadMore().getVisibility());

		// Row index 2 is the third guide, so its page is summary_3.html, opened with ACTION_VIEW
		// outside the activity.
		items().getChildAt(2).performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://127.0.0.1:" + server.port + "/page/summary_3.html", web.getDataString());
	}

	@Test
	public void returnToGameClosesThePage() throws Exception {
		page = Robolectric.buildActivity(SummaryActivity.class).setup().get();
		awaitItems(10);
		// The title bar's second child is the right-hand button, labelled with the return-to-game
		// string.
		ViewGroup title = (ViewGroup) page.findViewById(R.id.efun_pd_title);
		TextView right = (TextView) title.getChildAt(1);
		assertEquals(page.getString(R.string.efun_pd_return_game), right.getText().toString());
		right.performClick();
		assertTrue(page.isFinishing());
	}
}
