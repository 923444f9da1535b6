/*
 * Builds the user_bindEmailPhone.shtml request from user name, verification code, phone and email.
 * The phone number goes under the key phone, and nulls are sent as empty strings.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 用驗證碼綁定手機或信箱 */
public class EfunBindEmailPhoneCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunBindEmailPhoneCmd(Context context, String userName, String authCode, String phoneNumber, String email) {
		super(context);
		put("userName", userName);
		put("authCode", authCode);
		put("phone", phoneNumber);
		put("email", email);
	}

	@Override
	protected String suffix() {
		return "user_bindEmailPhone.shtml";
	}
}
