/*
 * Each value is resolved by resource name at call time, so every app supplies these strings in its
 * own resources, and a missing one yields "" rather than an error.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 游戏配置，取自字符串资源 efunGameCode、efunLanguage、efunAppKey、efunAppPlatform
 */
public class EfunResConfiguration {

	public static String getGameCode(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameCode");
	}

	public static String getLanguage(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunLanguage");
	}

	public static String getAppKey(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppKey");
	}

	public static String getAppPlatform(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
	}

	public static String getEfunAppPlatform(Context context) {
		// Same value as getAppPlatform.
		return getAppPlatform(context);
	}
}
