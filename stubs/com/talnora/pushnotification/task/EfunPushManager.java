package com.talnora.pushnotification.task;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game maker's push SDK: keeps the configuration it is given and marks the push
 * as started in the log; no push server or notification service is reached.
 */
public class EfunPushManager {

	private static EfunPushManager instance;

	private String notificationIcon;
	private String gameCode;
	private String preUrl;
	private String spareUrl;
	private String pushHost;
	private String appPlatform;

	public static synchronized EfunPushManager getInstance() {
		if (instance == null) {
			instance = new EfunPushManager();
		}
		return instance;
	}

	public EfunPushManager setNotifitionIcon(Context context, String drawableName) {
		notificationIcon = drawableName;
		return this;
	}

	public EfunPushManager setGameCode(Context context, String gameCode) {
		this.gameCode = gameCode;
		return this;
	}

	public EfunPushManager setPreUrl(Context context, String preUrl) {
		this.preUrl = preUrl;
		return this;
	}

	public EfunPushManager setSpareUrl(Context context, String spareUrl) {
		this.spareUrl = spareUrl;
		return this;
	}

	public EfunPushManager setPushConfig(Context context, String host, String extra) {
		this.pushHost = host;
		return this;
	}

	public EfunPushManager setAppPlatform(Context context, String appPlatform) {
		this.appPlatform = appPlatform;
		return this;
	}

	public void startPush(Context context) {
		Log.i("EfunPush", "push started: " + gameCode + " " + appPlatform + " " + preUrl + " " + spareUrl + " "
				+ pushHost + " icon " + notificationIcon);
	}
}
