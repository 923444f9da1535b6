/*
 * Builds the user_login.shtml request for name-and-password login, adding advertiser and partner
 * names; null arguments are sent as empty strings.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 帳號密碼登入 */
public class EfunUserLoginCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunUserLoginCmd(Context context, String userName, String password, String advertisersName, String partnerName) {
		super(context);
		put("userName", userName);
		put("password", password);
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
	}

	@Override
	protected String suffix() {
		return "user_login.shtml";
	}
}
