/*
 * A rank label drawn on top of an optional highlight image. Both children fill the frame, and the
 * highlight is added first so the text paints over it. Callers set the rank text, choose the image
 * through one of three setters, and show it with setHighligtVisiable.
 */
package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The rank of a friend row: the rank text over a highlight image (hidden until asked for).
 */
public class RankView extends FrameLayout {

	private TextView text;
	private ImageView highlight;

	public RankView(Context context) {
		super(context);
		initView(context);
	}

	public RankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		highlight = new ImageView(context);
		// GONE rather than INVISIBLE, so a hidden highlight is also skipped when the frame
		// measures itself.
		highlight.setVisibility(View.GONE);
		addView(highlight, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setText(String rank) {
		text.setText(rank);
	}

	public void setTextSize(float size) {
		text.setTextSize(size);
	}

	public void setTextColor(int color) {
		text.setTextColor(color);
	}

	/**
	 * true shows the image; false returns it to the GONE state set in initView.
	 */
	public void setHighligtVisiable(boolean visible) {
		highlight.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setHighlightDrawable(Drawable drawable) {
		highlight.setImageDrawable(drawable);
	}

	public void setHighlightBitmap(Bitmap bitmap) {
		highlight.setImageBitmap(bitmap);
	}

	public void setHighlightResource(int resId) {
		highlight.setImageResource(resId);
	}
}
