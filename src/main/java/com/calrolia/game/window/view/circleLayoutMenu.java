/*
 * Each setter requests layout, so a change takes effect on the next pass. The radius depends only
 * on the child count and childSize, and measuring makes the view a square just big enough for that
 * circle plus one child, whatever size the parent offers. Children are added with their click
 * listener through addItem.
 */
package com.calrolia.game.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 圆形菜单：子项从 mFromDegrees 到 mToDegrees 均匀排在一个圆上（0 度在右，顺时针），每项 childSize 见方
 */
public class circleLayoutMenu extends ViewGroup {

	private float mFromDegrees;
	private float mToDegrees;
	private int mChildSize;

	public circleLayoutMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmFromDegrees(float fromDegrees) {
		this.mFromDegrees = fromDegrees;
		requestLayout();
	}

	public void setmToDegrees(float toDegrees) {
		this.mToDegrees = toDegrees;
		requestLayout();
	}

	public void setChildSize(int childSize) {
		this.mChildSize = childSize;
		requestLayout();
	}

	public void addItem(View item, OnClickListener listener) {
		item.setOnClickListener(listener);
		addView(item);
	}

	/**
	 * 半径取相邻两项刚好不重叠的大小
	 */
	private int getRadius() {
		int count = getChildCount();
		// Neighbours of count points on a full circle are 2r·sin(π/count) apart; setting that to
		// childSize gives r, e.g. 4 children of 100 px: 100 / (2 · 0.707) → 70, so the view
		// measures 2·70 + 100 = 240. Fewer than 2 children returns 0, avoiding division by sin(π),
		// which is nearly 0.
		return count < 2 ? 0 : (int) (mChildSize / (2 * Math.sin(Math.PI / count)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childSpec = MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childSpec, childSpec);
		}
		int size = 2 * getRadius() + mChildSize;
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int radius = getRadius();
		// Dividing by count - 1 puts the first and last child exactly on the two bounding angles,
		// e.g. 0 to 270 with 4 children gives 0, 90, 180, 270; a single child would divide by
		// zero, so step is 0.
		float step = count < 2 ? 0 : (mToDegrees - mFromDegrees) / (count - 1);
		for (int i = 0; i < count; i++) {
			double angle = Math.toRadians(mFromDegrees + i * step);
			int x = (r - l) / 2 + (int) (radius * Math.cos(angle)) - mChildSize / 2;
			// Child centres sit radius away from the view centre, e.g. in a 240 px view with
			// radius 70 and 100 px children, the child at 90 degrees gets x = 120 + 0 - 50 = 70
			// and y = 120 + 70 - 50 = 140.
			int y = (b - t) / 2 + (int) (radius * Math.sin(angle)) - mChildSize / 2;
			getChildAt(i).layout(x, y, x + mChildSize, y + mChildSize);
		}
	}
}
