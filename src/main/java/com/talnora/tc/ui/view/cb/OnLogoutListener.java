package com.talnora.tc.ui.view.cb;

/**
 * 切换账号监听事件
 */
public interface OnLogoutListener {
	/* 点击事件 */
	public void onFunctionClick(int function);

	/* 切换账号的常量 */
	public static final int CODE_LOGOUT = 0;
}
