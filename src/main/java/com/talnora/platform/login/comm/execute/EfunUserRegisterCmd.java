/*
 * Builds the user_register.shtml request from name, password, email, advertiser, partner and
 * platform values, each under its own key; any null is sent as an empty string.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 註冊帳號 */
public class EfunUserRegisterCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunUserRegisterCmd(Context context, String userName, String password, String email, String advertisersName, String partnerName, String platForm) {
		super(context);
		put("userName", userName);
		put("password", password);
		put("email", email);
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
		put("platForm", platForm);
	}

	@Override
	protected String suffix() {
		return "user_register.shtml";
	}
}
