/*
 * Static helpers that read setup from string resources, the current configuration and the class
 * path. Channel get and save pass through to EfunUiHelper. Native billing and alarm push are
 * switched by named string resources. The add* checks report whether a given class can be loaded.
 * setAlarmPush schedules a repeating broadcast aimed at the app's own package.
 */
package com.talnora.tc.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

/**
 * 渠道、計費方式、平台方向與插件檢測
 */
public class EfunHelper {

	/** 渠道與 EfunUiHelper 存在同一個鍵，未設置時為 "" */
	public static String getChannel(Context context) {
		return EfunUiHelper.getChannel(context);
	}

	public static void saveChannel(Context context, String channel) {
		EfunUiHelper.saveChannel(context, channel);
	}

	/** 原生Google計費（設置 efunIsNativeBilling），否則網頁支付 */
	public static boolean isNativeBilling(Context context) {
		// Only the exact string "true" turns native billing on. Because equals is called on the
		// literal, any other value, including null, gives false.
		return "true".equals(EfunResourceUtil.findStringByName(context, "efunIsNativeBilling"));
	}

	public static boolean isPlatformLandscape(Context context) {
		// Read from the live configuration, so the answer can change after rotation; an undefined
		// orientation counts as not landscape.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** 是否打包了efun平台 */
	public static boolean addEfunPlatform(Context context) {
		// Presence is decided only by whether the named class can be loaded.
		return hasClass("com.talnora.platform.entrance.EfunPlatformFloatViewManager");
	}

	public static boolean addAppflyer(Context context) {
		return hasClass("com.appsflyer.AppsFlyerLib");
	}

	public static boolean addAdWords(Context context) {
		return hasClass("com.google.ads.conversiontracking.AdWordsConversionReporter");
	}

	public static boolean addEfunPush(Context context) {
		return hasClass("com.talnora.pushnotification.task.EfunPushManager");
	}

	public static boolean addFacebook(Context context) {
		return hasClass("com.facebook.Session");
	}

	/** 兩個定時推送設置都有時才開啟 */
	public static boolean addEfunAlarmPush(Context context) {
		// Both resource values must be non-empty for alarm push to be on.
		return !EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_START").equals("")
				&& !EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_CYCLE").equals("");
	}

	/** munite 分鐘後開始，每 cycle 分鐘發一次定時推送廣播（action: 包名 + ".EFUN_ALARM_PUSH"） */
	public static void setAlarmPush(Context context, int munite, int cycle) {
		// setPackage keeps the broadcast inside this app. The action is the package name plus a
		// fixed suffix, so receivers must register that exact string.
		Intent intent = new Intent(context.getPackageName() + ".EFUN_ALARM_PUSH").setPackage(context.getPackageName());
		// Request code 0 with FLAG_UPDATE_CURRENT gives every call the same PendingIntent, so a
		// later setRepeating replaces the earlier alarm. Times use ELAPSED_REALTIME and long math:
		// munite 5 and cycle 30 first fire 300000 ms from now, then every 1800000 ms.
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(
				AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + munite * 60000L, cycle * 60000L, pending);
	}

	private static boolean hasClass(String name) {
		try {
			// Class.forName also initialises a class it finds. Only ClassNotFoundException maps to
			// false; linkage Errors still propagate.
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
