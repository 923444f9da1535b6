/*
 * Builds the user_findPwd.shtml request from a user name plus email and phone; whichever of these
 * is null is sent as an empty string.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 找回密碼：新密碼寄到綁定的手機或信箱 */
public class EfunForgetPasswordCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunForgetPasswordCmd(Context context, String userName, String email, String phone) {
		super(context);
		put("userName", userName);
		put("email", email);
		put("phone", phone);
	}

	@Override
	protected String suffix() {
		return "user_findPwd.shtml";
	}
}
