/*
 * Lays out, left to right, a square checkbox drawn only by the protocol checkbox background and a
 * small grey text label, both centred vertically; size() and text() are read once during
 * construction.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 协议使用
 */
public abstract class BaseRadioButton extends BaseLinearLayout {

	/**
	 * Orientation is set before initView() so the box and text are placed side by side.
	 */
	public BaseRadioButton(Context context) {
		super(context);

		setOrientation(LinearLayout.HORIZONTAL);
		initView();
	}

	private void initView() {
		// Radio
		CheckBox rb = new CheckBox(mContext);
		// An empty drawable hides the default check mark so only the protocol checkbox background
		// shows.
		rb.setButtonDrawable(new BitmapDrawable());
		rb.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
						"efun_ui_protocol_checkbox"));
		// The box is size() pixels square, with a quarter of marginSize between it and the label.
		LayoutParams rp = new LayoutParams(size(), size());
		rp.rightMargin = marginSize / 4;
		rp.gravity = Gravity.CENTER_VERTICAL;
		addView(rb, rp);
		// text
		TextView tv = new TextView(mContext);
		tv.setText(text());
		tv.setTextColor(0xff888888);
		tv.setTextSize(12);
		LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		tp.gravity = Gravity.CENTER_VERTICAL;
		addView(tv, tp);
	}

	/* radio大小 */
	protected abstract int size();

	/* 文字 */
	protected abstract String text();
}
