/*
 * Builds the user_bind.shtml request that links a third-party account to a name, password and
 * email. Each argument is stored under its own key, and a null is sent as an empty string.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 把第三方帳號綁定成 efun 帳號 */
public class EfunBindCmd extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunBindCmd(Context context, String thirdPlateId, String name, String password, String email, String thirdPlate, String platForm, String advertisersName, String partnerName) {
		super(context);
		put("thirdPlateId", thirdPlateId);
		put("userName", name);
		put("password", password);
		put("email", email);
		put("thirdPlate", thirdPlate);
		put("platForm", platForm);
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
	}

	@Override
	protected String suffix() {
		return "user_bind.shtml";
	}
}
