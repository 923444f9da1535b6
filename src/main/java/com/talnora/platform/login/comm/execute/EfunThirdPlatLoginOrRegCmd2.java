/*
 * Builds the user_thirdPlatLoginOrReg.shtml request that logs in, or registers, by a third-party
 * id. thirdPlate carries the platform name, businessIds is passed through unchanged, and nulls
 * become empty strings.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/** 第三方（mac、fb、google、baha）登入，沒有帳號時註冊 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunBaseLoginCmd {

	private static final long serialVersionUID = 1L;

	public EfunThirdPlatLoginOrRegCmd2(Context context, String thirdPlateId, String advertisersName, String partnerName, String platForm, String thirdPlate, String businessIds) {
		super(context);
		put("thirdPlateId", thirdPlateId);
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
		put("platForm", platForm);
		put("thirdPlate", thirdPlate);
		put("businessIds", businessIds);
	}

	@Override
	protected String suffix() {
		return "user_thirdPlatLoginOrReg.shtml";
	}
}
