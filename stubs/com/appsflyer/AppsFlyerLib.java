package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AppsFlyer SDK's old static tracking API (members the SDK calls): it keeps the
 * launches and in-app events the app reports, in order, as "event:value", instead of sending them.
 */
public class AppsFlyerLib {

	public static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());

	private static String appsFlyerKey;

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
	}

	/** The app's launch (install on the first one), kept as "launch:<dev key>". */
	public static void sendTracking(Context context) {
		trackedEvents.add("launch:" + appsFlyerKey);
	}

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		trackedEvents.add(eventName + ":" + eventValue);
	}
}
