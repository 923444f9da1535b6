/*
 * Three tracking start-ups: AppsFlyer tracking, an AdWords conversion report and a Facebook app
 * activation. Each is a static call that looks up its key by string resource name every time it
 * runs and hands the key to its library.
 */
package com.talnora.tc.ads;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * 廣告統計：AppsFlyer 啟動、AdWords 轉化、Facebook 安裝激活（各自的 key 在字符串資源中）
 */
public class AdvertUtil {

	public static class AdsAppflyer {

		public static void appFlyer(Context context) {
			AppsFlyerLib.setAppsFlyerKey(EfunResourceUtil.findStringByName(context, "efunAppsFlyerKey"));
			AppsFlyerLib.sendTracking(context);
			EfunLogUtil.logI("appsflyer tracking sent");
		}
	}

	public static void adsAdWords(Context context) {
		// The conversion id and the label come from two separate string resources; the fixed "0"
		// and false are passed through unchanged.
		AdWordsConversionReporter.reportWithConversionId(context,
				EfunResourceUtil.findStringByName(context, "efunAdWordsConversionId"),
				EfunResourceUtil.findStringByName(context, "efunAdWordsLabel"), "0", false);
	}

	public static class AdsFacebook {

		public static void facebook(Context context) {
			AppEventsLogger.activateApp(context, EfunResourceUtil.findStringByName(context, "efunFacebookAppId"));
		}
	}
}
