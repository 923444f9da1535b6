/*
 * Drives Google+ sign-in through PlusClient for two uses: a plain login, and binding a Google
 * account to an existing one. Both entry points show a progress dialog, rebuild the client and
 * connect. A failed connection starts Play services resolution, and the hosting activity must pass
 * its results to handleActivityResult so that a successful resolution reconnects. On connection,
 * the person id becomes a login or bind request sent through the SdkManager of the PageContainer
 * that the context is cast to. The exception is a bind with a GoogleLoginListener set, where the
 * listener receives the id instead. The context therefore has to be an Activity that is also a
 * PageContainer.
 */
package com.talnora.tc.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.ui.view.cb.GoogleLoginListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.plus.PlusClient;

public class GoogleSignIn implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		PlusClient.OnAccessRevokedListener {
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
	private static final int REQUEST_CODE_SIGN_IN = 1;
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
	private PlusClient mPlusClient;
	private ConnectionResult mConnectionResult;
	private Context context;
	private ProgressDialog mConnectionProgressDialog;
	/**
	 * Chooses between bind and login in onConnected. It is set by whichever of startSignIn or
	 * bindSignIn ran last.
	 */
	private boolean isBind = false;
	/**
	 * Account values for a bind. onConnected keeps the first three and appends the Google id as
	 * the fourth, but only when exactly four values were given.
	 */
	private String[] values;
	private GoogleLoginListener loginListener;

	public GoogleSignIn(Context context) {
		this.context = context;
	}

	public void startSignIn() {
		initDialog().show();
		isBind = false;
		EfunLogUtil.logI("Start Google SignIn");
		if (mPlusClient != null)
			mPlusClient.disconnect();
		// A new client is built on every call, with this instance as both callback targets. Any
		// previous client is disconnected first so it stops delivering callbacks.
		mPlusClient = new PlusClient.Builder(context, this, this)
				.setActions(MomentUtil.ACTIONS)
				.setScopes(Scopes.PLUS_LOGIN).build();
		mPlusClient.disconnect();
		mPlusClient.connect();
	}

	public void bindSignIn(String[] values) {
		initDialog().show();
		isBind = true;
		EfunLogUtil.logI("Start Google Bind SignIn");
		this.values = values;
		if (mPlusClient != null)
			mPlusClient.disconnect();
		mPlusClient = new PlusClient.Builder(context, this, this)
				.setActions(MomentUtil.ACTIONS)
				.setScopes(Scopes.PLUS_LOGIN).build();
		mPlusClient.disconnect();
		mPlusClient.connect();
	}

	private void startResolution() {
		// Resolution is tried only when Play services is available. Otherwise a toast is shown,
		// and the progress dialog is not dismissed on this path.
		int available = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(context);
		if (available == ConnectionResult.SUCCESS) {
			try {
				if (mConnectionResult!= null) {
					// The cast requires the context to be an Activity. The outcome comes back to
					// that activity's onActivityResult under REQUEST_CODE_SIGN_IN, which
					// handleActivityResult checks for.
					mConnectionResult.startResolutionForResult((Activity) context,
							REQUEST_CODE_SIGN_IN);
				}
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
				dimissDialog();
			}
		} else {
			Toast.makeText(context, "Google play services is not available",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAccessRevoked(ConnectionResult status) {
		Log.d("efun", "onAccessRevoked");
		if (mPlusClient != null) {
			mPlusClient.disconnect();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionresult) {
		Log.d("efun", "onConnectionFailed");
		// Stored so that startResolution can launch the resolution this failure carries.
		mConnectionResult = connectionresult;
		startResolution();
	}

	@Override
	public void onConnected(Bundle connectionHintBundle) {
		String currentPersonName = "";
		String userId = "";
		Log.d("efun", "onConnected");
		dimissDialog();
		if (mPlusClient == null) {
			EfunLogUtil.logE(
					"PlusClient is null, return from GoogleSignIn.onConnected.");
		} else {
			// If there is no current person, both name and id stay empty, and an empty id ends the
			// method without sending any request.
			if (mPlusClient.getCurrentPerson() != null)
				currentPersonName = mPlusClient.getCurrentPerson()
				.getDisplayName();
			if (mPlusClient.getCurrentPerson() != null)
				userId = mPlusClient.getCurrentPerson().getId();
			EfunLogUtil.logD("currentPersonName:" + currentPersonName + " userId:"
					+ userId);
			if (!TextUtils.isEmpty(userId)) {
				SdkManager.Request request = new SdkManager.Request();
				// If a listener is set during a bind, only the listener gets the id and no bind
				// request is sent. Example: values {a, b, c, x} produce the bind content {a, b, c,
				// id}. A bind with any other number of values falls through to a plain login
				// request.
				if (isBind && values.length == 4) {
					if (loginListener != null) {
						loginListener.onLoginCompleted(userId);
						return;
					}
					String[] currentStrings = new String[] { values[0],
							values[1], values[2], userId };
					request.setContentValues(currentStrings);
					request.setRequestType(SdkManager.Request.REQUEST_BIND_GOOGLE);
				} else {
					String[] currentStrings = new String[] { userId };
					request.setContentValues(currentStrings);
					request.setRequestType(SdkManager.Request.REQUEST_LOGIN_GOOGLE);
				}
				// When the device has more than one account, the default account is cleared before
				// the request is sent, so the next sign-in can pick again.
				Account[] account = AccountManager.get(context).getAccounts();
				Log.d("efun", "account:" + account.length);
				if (account.length > 1) {
					mPlusClient.clearDefaultAccount();
				}
				((PageContainer) context).getSdkManager().sdkRequest(context,
						request);
			}
		}

	}

	@Override
	public void onDisconnected() {
		Log.d("efun", "onDisconnected");
	}

	public void handleActivityResult(Context context, int requestCode,
			int responseCode, Intent intent) {
		if (mPlusClient != null) {
			// Only this class's request codes are handled. With RESULT_OK the client reconnects,
			// unless it is already connected or connecting, and the reconnect ends in onConnected
			// or onConnectionFailed again.
			if (requestCode == REQUEST_CODE_SIGN_IN
					|| requestCode == REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES) {
				if (responseCode == Activity.RESULT_OK
						&& !mPlusClient.isConnected()
						&& !mPlusClient.isConnecting()) {
					mPlusClient.connect();
				} else if (responseCode == Activity.RESULT_CANCELED) {
					// A cancel ends the attempt quietly, closing only the progress dialog.
					EfunLogUtil.logI("用戶取消G+登入");
					dimissDialog();
				} else {
					Toast.makeText(context, "error code : " + responseCode,
							Toast.LENGTH_SHORT).show();
					dimissDialog();
				}
			}
		}
	}

	public void handleActivityDestroy(Context context) {
		// Clears the default account when there are several accounts on the device, then
		// disconnects, but only if the client is still connected or connecting.
		if (mPlusClient != null && (mPlusClient.isConnected() || mPlusClient.isConnecting())) {
			Account[] account = AccountManager.get(context).getAccounts();
			Log.d("efun", "account:" + account.length);
			if (account.length > 1) {
				mPlusClient.clearDefaultAccount();
			}
			mPlusClient.disconnect();
		}
	}
	
	/**
	 * 設置監聽器
	 * @param listener
	 */
	public void setGoogleLoginListener(GoogleLoginListener listener) {
	    // Read only on the bind path of onConnected.
	    loginListener = listener ;
	}
	public GoogleLoginListener getGoogleLoginListener(){
	    return loginListener;
	}
	
	private ProgressDialog initDialog() {
		// Each call replaces the field with a new dialog, so dimissDialog only reaches the most
		// recent one.
		mConnectionProgressDialog = new ProgressDialog(context);
		mConnectionProgressDialog.setMessage("Loading...");
		mConnectionProgressDialog.setCancelable(true);
		// Back can cancel the dialog, but touching outside it cannot.
		mConnectionProgressDialog.setCanceledOnTouchOutside(false);
		return mConnectionProgressDialog;
	}

	private void dimissDialog() {
		// Does nothing until a sign-in has created a dialog.
		if (mConnectionProgressDialog != null) {
			EfunLogUtil.logI("dimiss dialog in G+ login when login success");
			mConnectionProgressDialog.dismiss();
		}
	}
}
