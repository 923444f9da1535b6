/*
 * Game-side callback that receives the LoginParameters when the login flow ends.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * 登入流程結束（成功、或按返回時 code 1101）時回調遊戲
 */
public interface OnEfunLoginListener {
	public void onFinishLoginProcess(LoginParameters params);
}
