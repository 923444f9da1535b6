package com.talnora.ads.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talnora.ads.callback.S2SListener;

/**
 * Stand-in for the game maker's ad SDK (server-to-server install tracking). It does what the app
 * relies on: keeps the partner and advertiser names of the partner string ("partner$$advertiser")
 * in Efun.db for the login requests, and runs the app's S2SListener (class named by the
 * "sdklistener" meta-data): s2sResultRunOnlyOne once per install, s2sRunEvery on each start.
 * It sends nothing to an ad server.
 */
public class EfunAdsPlatform {

	private static int requestId;

	public static void initEfunAdsS2S(Activity activity) {
		runListener(activity);
	}

	public static void initEfunAdsWithPartner(Activity activity, String partner, String extra) {
		String[] names = partner.split("\\$\\$", 2);
		activity.getSharedPreferences("Efun.db", Context.MODE_PRIVATE).edit()
				.putString("ADS_PARTNER_NAME", names[0])
				.putString("ADS_ADVERTISERS_NAME", names.length > 1 ? names[1] : "")
				.commit();
		runListener(activity);
	}

	private static void runListener(Activity activity) {
		S2SListener listener;
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			String name = info.metaData == null ? null : info.metaData.getString("sdklistener");
			if (name == null) {
				return;
			}
			listener = (S2SListener) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("sdklistener meta-data does not name an S2SListener", e);
		}
		Context context = activity.getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences("efun_ads", Context.MODE_PRIVATE);
		if (!prefs.getBoolean("installReported", false)) {
			prefs.edit().putBoolean("installReported", true).commit();
			listener.s2sResultRunOnlyOne(context);
		}
		listener.s2sRunEvery(context, new Intent(), ++requestId);
	}
}
