/*
 * Builds the user_changePwd.shtml request carrying the user name with the old and new passwords; a
 * null argument is sent as an empty string.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 修改密碼 */
public class EfunChangePasswordCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunChangePasswordCmd(Context context, String userName, String oldPassword, String newPassword) {
		super(context);
		put("userName", userName);
		put("oldPassword", oldPassword);
		put("newPassword", newPassword);
	}

	@Override
	protected String suffix() {
		return "user_changePwd.shtml";
	}
}
