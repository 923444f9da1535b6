package com.talnora.tc.ui.view.cb;

import android.app.Dialog;

/**
 * 客服页与其宿主（Activity 或 Dialog）之间的回调
 */
public interface CustomServiceCallback {

	/* 网页弹窗交给宿主显示 */
	public void onShow(Dialog dialog);

	/* 关闭客服页 */
	public void finish();
}
