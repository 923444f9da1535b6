package com.talnora.invite.listener;

import android.content.Context;
import android.os.Handler;

import com.talnora.invite.entity.FullFriends;

/**
 * Holds the listener that binds the Facebook id to the game account once the Facebook login in
 * InviteActivity succeeds. EfunFBInviteEntry installs it before it starts InviteActivity.
 */
public class FbBindCallback {

	/**
	 * Created on first use and kept in a static field, so the listener set here stays until it is
	 * replaced.
	 */
	private static FbBindCallback callback;
	private FbBindCallbackListener listener;

	public static FbBindCallback getInstance() {
		if (callback == null) {
			callback = new FbBindCallback();
		}
		return callback;
	}

	/**
	 * Null until setListener is called, so callers need a null check before binding.
	 */
	public FbBindCallbackListener getListener() {
		return listener;
	}

	public void setListener(FbBindCallbackListener listener) {
		this.listener = listener;
	}

	/**
	 * The handler gets what 10000 when the bind succeeds, 10001 when it fails.
	 */
	public interface FbBindCallbackListener {
		public void bindWhenFbLoginSuccessful(Context context, Handler handler, String fbid, FullFriends fullFriends);
	}
}
