package com.talnora.tc.ui.view.cb;

/**
 * Google 绑定登入完成，得到 Google 用户 id
 */
public interface GoogleLoginListener {
	public void onLoginCompleted(String googleUserId);
}
