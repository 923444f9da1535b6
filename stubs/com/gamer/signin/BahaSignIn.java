package com.gamer.signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Bahamut (gamer.com.tw) account sign-in that EfunBahaLoginHelper wraps. The
 * device's signed-in Bahamut member is the static deviceUid; signIn answers with it on the main
 * thread, or with "" when no member is signed in (deviceUid null) or the app gives no consumer key.
 */
public class BahaSignIn {

	public interface Callback {
		void onSignIn(String uid);
	}

	public static volatile String deviceUid = "baha_player01";

	public static void signIn(Context context, final String consumerKey, final Callback callback) {
		final String uid = deviceUid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				callback.onSignIn(TextUtils.isEmpty(consumerKey) || uid == null ? "" : uid);
			}
		});
	}
}
