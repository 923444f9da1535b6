/*
 * Builds a vertical screen layout: an optional title bar followed by a container LinearLayout that
 * subclasses fill with content. Every constructor runs init(), which asks overridable hooks for
 * colours, backgrounds, title height, bottom margin and container size. Those overrides therefore
 * run before any subclass constructor body and must not depend on subclass fields. The title comes
 * from getTitleView(), and getBackIV and getSetIV reach into that title's buttons.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.tc.constant.Constant;

/**
 * <p>
 * 大小依据不是按照比例算
 * <p>
 * 各功能界面的父类（ 请认真重写父类方法）需计算各模块的高度及margin
 */
public abstract class BaseFrameLayout extends BaseLinearLayout {

    /**
     * Reused by init(): it first holds the title bar's params, then is replaced by the container's
     * params, which it keeps afterwards.
     */
    protected LinearLayout.LayoutParams params = null;
    private BaseTitleView mTitleView;
    protected LinearLayout mContainerLayout;
    /* 是否在游戏中 */
    protected boolean inGameFlag;

    public BaseFrameLayout(Context context) {
	super(context);
	init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs,
	    boolean inGameFlag) {
	super(context, attrs);
	// Assigned before init() so hooks called during setup can read it; the constructors without
	// the flag leave it false.
	this.inGameFlag = inGameFlag;
	init();
    }
    
    public BaseFrameLayout(Context context, boolean inGameFlag) {
	super(context);
	this.inGameFlag = inGameFlag;
	init();
    }
    
    /* 依据各项属性调整标题栏和容器的位置 */
    private void init() {
	// super
	setBackgroundColor(getBackGroundColor());
	// A non-zero resource replaces the colour set just above.
	if (getBaseBackgroundRes() != 0) {
	    setBackgroundResource(getBaseBackgroundRes());
	}
	setOrientation(LinearLayout.VERTICAL);
	// container
	mContainerLayout = new LinearLayout(mContext);
	mContainerLayout.setOrientation(VERTICAL);
	if (getContainerLayoutBackgroundResource() != 0) {
	    mContainerLayout.setBackgroundResource(getContainerLayoutBackgroundResource());
	}
	// title layout height
	int height = getTitleHeight();
	params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
	int margin = getTitleMargins();
	// Only the bottom margin is set, spacing the title from the container.
	params.setMargins(0, 0, 0, margin);
	mTitleView = getTitleView();
	// A null title view skips the bar, so the container becomes the first child.
	if (mTitleView != null) {
	    addView(mTitleView, params);
	}
	// container params
	int width = getLayoutSize()[0];
	height = getLayoutSize()[1];
	params = new LayoutParams(width, height);
	params.gravity = Gravity.CENTER_HORIZONTAL;
	addView(mContainerLayout, params);
    }

    // title
    public ImageView getBackIV() {
	// Returns null when getTitleView() gave no title.
	return mTitleView != null ? mTitleView.backIV : null;
    }

    public ImageView getSetIV() {
	return mTitleView != null ? mTitleView.settingIV : null;
    }

    protected int getBackGroundColor() {
	return 0xffffffff;
    }
    
    protected int getContainerLayoutBackgroundResource() {
	return 0;
    }
    
    /* mContainer大小 */
    protected int[] getLayoutSize() {
	return new int[] { LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT };
    }

    protected int getTitleHeight() {
	return (int) (mHeight * Constant.ViewSize.TITLE_HEIGHT[index]);
    }
    
    protected int getTitleMargins() {
	return marginSize;
    }
    
    /* 最外层背景，为0时不设置 */
    protected int getBaseBackgroundRes() {
	return 0;
    }
    
    /* 自定义标题栏 */
    public abstract BaseTitleView getTitleView();

}
