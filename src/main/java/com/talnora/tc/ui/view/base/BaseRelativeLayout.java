/*
 * Gives RelativeLayout-based views the same screen fields as BaseLinearLayout. Each of its three
 * constructors runs initScreen right after super, so a subclass constructor can already read
 * width, height, orientation, device type, index and marginSize.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunScreenUtil;

/**
 * 标题栏等相对布局的父类，字段同 BaseLinearLayout
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

	protected Context mContext;
	protected int mWidth;
	protected int mHeight;
	protected boolean isPortrait;
	protected boolean isPhone;
	/** Constant.ViewSize 数组的下标：0 横屏，1 竖屏 */
	protected int index;
	protected int marginSize;

	public BaseRelativeLayout(Context context) {
		super(context);
		initScreen(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreen(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScreen(context);
	}

	private void initScreen(Context context) {
		mContext = context;
		EfunScreenUtil screenUtil = EfunScreenUtil.getInStance(context);
		mWidth = screenUtil.getPxWidth();
		mHeight = screenUtil.getPxHeight();
		isPortrait = screenUtil.isPortrait(context);
		isPhone = screenUtil.isPhone(context);
		index = isPortrait ? 1 : 0;
		// A twentieth of the width in whole pixels: 720 px gives 36, and 730 px also gives 36.
		marginSize = mWidth / 20;
	}
}
