package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' ConnectionResult (members the SDK calls): the outcome of a
 * PlusClient connect. A result that needs the user's sign-in starts the account picker for a
 * result; the picker is not part of this stand-in.
 */
public class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;
	public static final String ACTION_SIGN_IN = "com.google.android.gms.common.SIGN_IN";

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "ConnectionResult{errorCode=" + errorCode + "}";
	}

	/**
	 * Starts a plain Intent, unlike Play services, which sends the result's resolution
	 * PendingIntent.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
	}
}
