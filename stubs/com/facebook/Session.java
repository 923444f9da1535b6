/*
 * openForRead moves the state to OPENING, then on the main looper to OPENED with the returned
 * access_token, or to CLOSED_LOGIN_FAILED with an exception.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x Session (members the SDK's code calls). Opening a
 * session signs in the device's Facebook user at the Graph stand-in (string resource
 * facebook_graph_url, "oauth/access_token"); the state callbacks arrive on the main thread, as
 * the real SDK delivers them.
 */
public class Session implements Serializable {

	private static final long serialVersionUID = 1L;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {
		private List<String> permissions = new ArrayList<String>();
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public final OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public final OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	private static Session activeSession;

	private final transient Context context;
	private volatile SessionState state = SessionState.CREATED;
	private volatile String accessToken;

	public Session(Context currentContext) {
		this.context = currentContext.getApplicationContext();
	}

	public static final Session getActiveSession() {
		return activeSession;
	}

	public static final void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Nothing is ever saved into a Bundle by this stand-in, so there is nothing to restore. */
	public static final Session restoreSession(Context context, TokenCachingStrategy cachingStrategy,
			StatusCallback callback, Bundle bundle) {
		return null;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions,
			StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setPermissions(permissions).setCallback(callback));
		return session;
	}

	public final SessionState getState() {
		return state;
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final boolean isClosed() {
		return state.isClosed();
	}

	public final String getAccessToken() {
		return accessToken;
	}

	Context getContext() {
		return context;
	}

	public final void openForRead(final OpenRequest openRequest) {
		final Handler main = new Handler(Looper.getMainLooper());
		// The SDK throws when a session that is already opened is opened again, but this stub
		// makes no state check and simply starts another login.
		state = SessionState.OPENING;
		new Thread(new Runnable() {

			@Override
			public void run() {
				Exception error = null;
				String token = null;
				try {
					JSONObject reply = Request.graph(context, "GET", "oauth/access_token",
							"scope=" + android.text.TextUtils.join(",", openRequest.permissions));
					token = reply.optString("access_token", null);
					if (token == null) {
						error = new FacebookOperationCanceledException(reply.optJSONObject("error") == null
								? "login cancelled" : reply.optJSONObject("error").optString("message"));
					}
				} catch (Exception e) {
					error = new FacebookException(e);
				}
				final String newToken = token;
				final Exception exception = error;
				main.post(new Runnable() {

					@Override
					public void run() {
						accessToken = newToken;
						state = newToken == null ? SessionState.CLOSED_LOGIN_FAILED : SessionState.OPENED;
						if (openRequest.callback != null) {
							openRequest.callback.call(Session.this, state, exception);
						}
					}
				});
			}
		}).start();
	}

	/** No login Activity is involved in this stand-in: nothing to handle. */
	public final boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public String toString() {
		return "{Session state:" + state + "}";
	}
}
