/*
 * Vertical list of summary entries built without an adapter. loadedData discards the old rows and
 * inflates one row per bean from the item layout. It fills the tag, title and time, and wires a
 * click that reports the row's index.
 */
package com.talnora.platform.module.summary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.platform.AndroidScape;
import com.talnora.platform.module.base.impl.OnEfunItemClickListener;
import com.talnora.platform.module.summary.bean.SummaryItemBean;
import com.talnora.platform.module.summary.utils.SummaryUtil;
import com.talnora.platform.module.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 摘要条目的竖排容器：每条用 setItemLayout 的布局显示标签、标题和时间
 */
public class SummCommContainer extends LinearLayout {

	/**
	 * Must be set through setItemLayout before loadedData; the default 0 names no layout.
	 */
	private int mItemLayout;
	private OnEfunItemClickListener mListener;

	public SummCommContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setItemLayout(int layoutResId) {
		mItemLayout = layoutResId;
	}

	public void setOnEfunItemClickListener(OnEfunItemClickListener listener) {
		mListener = listener;
	}

	public void loadedData(ArrayList<SummaryItemBean> beans) {
		// Clearing first means repeated loads replace the rows instead of adding to them.
		removeAllViews();
		for (int i = 0; i < beans.size(); i++) {
			View item = ViewUtils.createView(getContext(), mItemLayout);
			SummaryUtil.displaySummaryHeader((TextView) item.findViewById(AndroidScape.E_id.summary_item_tag),
					beans.get(i).getType());
			((TextView) item.findViewById(AndroidScape.E_id.summary_item_title)).setText(beans.get(i).getTitle());
			((TextView) item.findViewById(AndroidScape.E_id.summary_item_time)).setText(beans.get(i).getTime());
			// Copied into a final local so each row's listener keeps its own index, which equals
			// the bean's position in the list given.
			final int position = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checked at click time, so a listener set after loading still receives
					// clicks.
					if (mListener != null) {
						mListener.onItemClick(position);
					}
				}
			});
			addView(item);
		}
	}
}
