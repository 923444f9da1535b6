package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x AppEventsLogger: keeps the app ids whose activation
 * (install/launch) was reported, instead of sending it.
 */
public class AppEventsLogger {

	public static final List<String> activatedApps = Collections.synchronizedList(new ArrayList<String>());

	public static void activateApp(Context context, String applicationId) {
		activatedApps.add(applicationId);
	}
}
