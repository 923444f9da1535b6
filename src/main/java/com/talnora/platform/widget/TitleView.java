/*
 * Title bar built in code. It has two white text buttons pinned left and right, both vertically
 * centered. Both share one listener that finishes the hosting activity.
 */
package com.talnora.platform.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.platform.AndroidScape;

/**
 * 平台页面的标题栏：左边返回，右边文字按钮；两者都关闭所在的页面
 */
public class TitleView extends RelativeLayout {

	private TextView mLeftView;
	private TextView mRightView;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		OnClickListener close = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes only when the view's context is an Activity; otherwise a tap does
				// nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		};
		mLeftView = addText(ALIGN_PARENT_LEFT, close);
		mLeftView.setText(AndroidScape.E_string.efun_pd_back);
		// The right button has no text until setTitleRightTextRes is called.
		mRightView = addText(ALIGN_PARENT_RIGHT, close);
	}

	private TextView addText(int rule, OnClickListener listener) {
		TextView textView = new TextView(getContext());
		int padding = getResources().getDimensionPixelSize(AndroidScape.E_dimens.e_size_30);
		// Horizontal padding is the full e_size_30 dimension and vertical padding is half of it,
		// which enlarges the tap area.
		textView.setPadding(padding, padding / 2, padding, padding / 2);
		textView.setTextColor(Color.WHITE);
		textView.setOnClickListener(listener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(rule);
		params.addRule(CENTER_VERTICAL);
		addView(textView, params);
		return textView;
	}

	public void setTitleLeftStatus(int visibility) {
		mLeftView.setVisibility(visibility);
	}

	public void setTitleRightTextRes(int resId) {
		mRightView.setText(resId);
	}
}
