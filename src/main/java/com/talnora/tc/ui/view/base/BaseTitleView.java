/*
 * Builds a title bar in a RelativeLayout with a back icon pinned left, a title image centred and a
 * settings icon pinned right. init() runs from every constructor and reads the size and image-name
 * hooks, so those overrides run before subclass fields are set. Each size array holds the width
 * first, then the height. The back and settings views are protected so BaseFrameLayout, in the
 * same package, can return them.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.util.res.drawable.BitmapUtil;

/**
 * 各功能标题布局
 */
public abstract class BaseTitleView extends BaseRelativeLayout {

    protected ImageView backIV;
    private ImageView titleIV;
    protected ImageView settingIV;


    public BaseTitleView(Context context) {
	super(context);
	init(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
	super(context, attrs);
	init(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init(context);
    }

    private void init(Context context) {
	setBackgroundColor(backGroundColor());

	// back
	backIV = new ImageView(mContext);
	// The back image is resolved by name through EfunResourceUtil, while the title and settings
	// images go through BitmapUtil.createDrawable.
	backIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, getBackResName()));
	LayoutParams params = new LayoutParams(
		getBackSize()[0], getBackSize()[1]);
	params.addRule(RelativeLayout.CENTER_VERTICAL);
	// A left margin of marginSize keeps the back icon off the edge, and the settings icon mirrors
	// it on the right.
	params.setMargins(marginSize, 0, 0, 0);
	addView(backIV, params);

	titleIV = new ImageView(mContext);
	titleIV.setBackgroundResource(BitmapUtil.createDrawable(mContext, titleName()));
	LayoutParams params1 = new LayoutParams(getTitleSize()[0],
		getTitleSize()[1]);
	params1.addRule(RelativeLayout.CENTER_IN_PARENT);
	addView(titleIV, params1);
	
	settingIV = new ImageView(mContext);
	settingIV.setBackgroundResource(BitmapUtil.createDrawable(mContext, getSetResName()));
	LayoutParams params2 = new LayoutParams(getSetSize()[0],
		getSetSize()[1]);
	params2.addRule(RelativeLayout.CENTER_VERTICAL);
	params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	params2.setMargins(0, 0, marginSize, 0);
	addView(settingIV, params2);
	// The settings icon is always created and only hidden with GONE, so it takes no space, but
	// BaseFrameLayout's getSetIV still returns it.
	if (!hasSetButton()) {
		settingIV.setVisibility(View.GONE);
	}
    }

    public int backGroundColor() {
	return 0xff888888;
    }

    /* 返回按钮背景图片名称 */
	protected String getBackResName() {
		return "efun_ui_back";
	}

	public ImageView getBackIV() {
	return backIV;
    }
	
	/* 设置按钮背景图片名称 */
	public String getSetResName() {
		return "efun_ui_set_btn";
	}

    /* 标题 */
    public abstract String titleName();

    /* 标题宽高 */
    public abstract int[] getTitleSize();

    /* 返回按钮宽高 */
    public abstract int[] getBackSize();
    
    /* 是否有设置按钮 */
    public abstract boolean hasSetButton();

    /* 设置按钮宽高 */
    public abstract int[] getSetSize();
   
}
