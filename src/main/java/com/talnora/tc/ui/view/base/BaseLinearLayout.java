/*
 * A base for LinearLayout screens that fills screen-derived fields before any subclass constructor
 * body runs, so subclasses can size their children inside their own constructors. Both
 * constructors call initScreen. It reads pixel size, orientation and phone-or-not from
 * EfunScreenUtil, then derives index and marginSize. onActivityResult is an empty hook.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunScreenUtil;

/**
 * 各界面的父类：构造时即算好屏幕宽高、横竖屏、是否手机和边距，子类构造中可直接使用
 */
public abstract class BaseLinearLayout extends LinearLayout {

	protected Context mContext;
	protected int mWidth;
	protected int mHeight;
	protected boolean isPortrait;
	protected boolean isPhone;
	/** Constant.ViewSize 数组的下标：0 横屏，1 竖屏 */
	protected int index;
	protected int marginSize;

	public BaseLinearLayout(Context context) {
		super(context);
		initScreen(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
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
		// Integer division gives a twentieth of the screen width: 1080 px wide gives 54.
		marginSize = mWidth / 20;
	}

	/** 界面所在 Activity 的结果，需要的子类重写 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
