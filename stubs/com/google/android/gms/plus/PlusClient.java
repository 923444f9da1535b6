/*
 * connect marks the client as connecting, then on the main looper either builds the Person and
 * calls onConnected or reports failure. isConnected just tests whether a Person is set.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in for Google Play services' PlusClient (Google+ sign-in; members the SDK calls). The
 * device's Google account is the static deviceAccountId / deviceAccountName; connect signs it in
 * and calls back on the main thread, or fails with SIGN_IN_REQUIRED when the device has no account
 * (deviceAccountId null).
 */
public class PlusClient {

	public interface OnAccessRevokedListener {
		void onAccessRevoked(ConnectionResult status);
	}

	public static volatile String deviceAccountId = "109876543210";
	public static volatile String deviceAccountName = "Google Player";

	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connecting;
	private Person person;

	PlusClient(GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public static class Builder {
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setActions(String... actions) {
			return this;
		}

		public Builder setScopes(String... scopes) {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(callbacks, failedListener);
		}
	}

	public void connect() {
		connecting = true;
		handler.post(new Runnable() {

			@Override
			public void run() {
				connecting = false;
				final String id = deviceAccountId;
				if (id == null) {
					failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
					return;
				}
				final String name = deviceAccountName;
				person = new Person() {

					@Override
					public String getDisplayName() {
						return name;
					}

					@Override
					public String getId() {
						return id;
					}
				};
				callbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		if (person != null) {
			person = null;
			callbacks.onDisconnected();
		}
	}

	public boolean isConnected() {
		return person != null;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public Person getCurrentPerson() {
		return person;
	}

	/**
	 * This is empty here, so the next connect signs the same device account in again, whereas the
	 * library clears the default account.
	 */
	public void clearDefaultAccount() {
	}
}
