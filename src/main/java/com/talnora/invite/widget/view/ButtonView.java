/*
 * Wraps an inflated FrameLayout that holds a TextView, so a label and a background can be set on
 * that inner frame rather than on the outer LinearLayout. Both constructors run initView, which
 * inflates the layout and adds it to fill this view. setText and the background setters then
 * forward to the inner title and container, so most of them work only once initView has run.
 */
package com.talnora.invite.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

public class ButtonView extends LinearLayout {
	public static String TAG_CAP = "[ButtonView] ";
	public static String TAG = "ButtonView";
	/**
	 * Root of the inflated layout. It stays null until initView runs at the end of a constructor.
	 */
	public FrameLayout container;
	public TextView title;

	public ButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		EfunLogUtil.logD(TAG, TAG_CAP + "constructor button view xx");
		initView(context);
	}

	public ButtonView(Context context) {
		super(context);
		EfunLogUtil.logD(TAG, TAG_CAP + "constructor button view x");
		initView(context);
	}

	public void setText(String text) {
		title.setText(text);
	}

	/**
	 * This overloads View.setBackground(Drawable) rather than overriding it. The int is a color
	 * value painted on the inner frame, and this view's own background is left unchanged.
	 */
	public void setBackground(int color) {
		container.setBackgroundColor(color);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background) {
		// An XML background comes from the base constructor, before the container exists.
		if (container == null)
			super.setBackgroundDrawable(background);
		else
			container.setBackgroundDrawable(background);
	}

	@Override
	public void setBackgroundResource(int resid) {
		// This goes straight to the container, so it must only be called after construction has
		// finished.
		container.setBackgroundResource(resid);
	}

	private void initView(Context context) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root drops the layout root's own params. The MATCH_PARENT params
		// passed to addView below decide its size instead.
		container = (FrameLayout) mInflater.inflate(EfunResourceUtil
				.getResourcesIdByName(context, "layout", "efun_layout_invite_activity_tagbutton_view"), null);

		title = (TextView) container.findViewById(EfunResourceUtil.getResourcesIdByName(context, "id", "id_tv_tab_button_view_text"));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(container, params);
	}

}
