/*
 * Reads the app version through EfunLocalUtil. An empty code becomes 0, and non-numeric text makes
 * Integer.parseInt throw NumberFormatException.
 */
package com.talnora.platform.module.utils;

import android.content.Context;

import com.talnora.core.tools.EfunLocalUtil;

public class AppUtils {

	public static int getAppVersionCode(Context context) {
		String code = EfunLocalUtil.getVersionCode(context);
		return code.length() == 0 ? 0 : Integer.parseInt(code);
	}

	public static String getAppVersionName(Context context) {
		return EfunLocalUtil.getVersionName(context);
	}
}
