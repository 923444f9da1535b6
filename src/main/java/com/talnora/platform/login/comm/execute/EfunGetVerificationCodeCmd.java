/*
 * Builds the user_getAuthCode.shtml request from user name, password, phone and email, so one
 * command serves both the phone and the email case. Nulls become empty strings.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 取得手機驗證碼（信箱則寄出驗證信） */
public class EfunGetVerificationCodeCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunGetVerificationCodeCmd(Context context, String userName, String password, String phone, String email) {
		super(context);
		put("userName", userName);
		put("password", password);
		put("phone", phone);
		put("email", email);
	}

	@Override
	protected String suffix() {
		return "user_getAuthCode.shtml";
	}
}
