/*
 * ListView with a fixed header hint and a footer hint. A long enough downward pull, released while
 * the first row is visible, triggers onRefresh. A tap on the footer triggers onLoadMore. Each sets
 * a busy flag that blocks repeats until the owner calls stopRefresh or stopLoadMore.
 */
package com.talnora.platform.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnora.platform.AndroidScape;

/**
 * 可下拉刷新、点底部加载更多的 ListView
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private TextView mHeaderView;
	private TextView mFooterView;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	/**
	 * Raw screen Y of the last ACTION_DOWN, the starting point for measuring a pull.
	 */
	private float mDownY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = createHint(AndroidScape.E_string.efun_pd_pull_refresh);
		// Added as a non-selectable header before any caller headers, so the positions of caller
		// headers and rows shift by one.
		addHeaderView(mHeaderView, null, false);
		mFooterView = createHint(AndroidScape.E_string.efun_pd_load_more);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored while disabled, while already loading, or without a listener.
				if (mEnablePullLoad && !mPullLoading && mListener != null) {
					mPullLoading = true;
					mFooterView.setText(AndroidScape.E_string.efun_pd_loading);
					mListener.onLoadMore();
				}
			}
		});
		// 包一层，隐藏底部时不留空白
		FrameLayout footer = new FrameLayout(context);
		footer.addView(mFooterView);
		addFooterView(footer, null, false);
	}

	private TextView createHint(int textRes) {
		TextView hint = new TextView(getContext());
		int padding = getResources().getDimensionPixelSize(AndroidScape.E_dimens.e_size_30);
		hint.setPadding(0, padding, 0, padding);
		hint.setGravity(Gravity.CENTER);
		hint.setText(textRes);
		return hint;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ACTION_DOWN records the start, and ACTION_UP compares the pull distance with e_size_70.
		// If that is 140 px, a touch down at y 300 and up at y 500 gives 200 and refreshes; up at
		// y 400 gives 100 and does not.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mEnablePullRefresh && !mPullRefreshing
				&& mListener != null && getFirstVisiblePosition() == 0
				&& ev.getRawY() - mDownY > getResources().getDimensionPixelSize(AndroidScape.E_dimens.e_size_70)) {
			// 在顶部下拉足够远，松手刷新
			mPullRefreshing = true;
			mHeaderView.setText(AndroidScape.E_string.efun_pd_loading);
			mListener.onRefresh();
		}
		// The event is always passed on to ListView, so scrolling still works during a pull.
		return super.onTouchEvent(ev);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// The flag is what gates onTouchEvent; the visibility only hides the hint.
		mHeaderView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		// Owners must call this after each refresh, even a failed one, or further pulls stay
		// blocked.
		mPullRefreshing = false;
		mHeaderView.setText(AndroidScape.E_string.efun_pd_pull_refresh);
	}

	public void stopLoadMore() {
		// Must likewise follow every load-more, or footer taps stay ignored.
		mPullLoading = false;
		mFooterView.setText(AndroidScape.E_string.efun_pd_load_more);
	}
}
