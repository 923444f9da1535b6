package com.talnora.invite.listener;

/**
 * Holds the game's callback for the Facebook invite (set by the 8-argument startFbInvite).
 */
public class FbInviteFeedCallback {

	private static FbInviteFeedCallback callback;
	private EfunFBCallBack efunFBCallBack;

	/**
	 * Created on first use; the game's callback stays here until it is replaced.
	 */
	public static FbInviteFeedCallback getInstance() {
		if (callback == null) {
			callback = new FbInviteFeedCallback();
		}
		return callback;
	}

	/**
	 * Null unless the game set a callback, so check it before calling onInviteFinished.
	 */
	public EfunFBCallBack getEfunFBCallBack() {
		return efunFBCallBack;
	}

	public void setEfunFBCallBack(EfunFBCallBack efunFBCallBack) {
		this.efunFBCallBack = efunFBCallBack;
	}

	/**
	 * Told after friends were invited through the requests dialog, with their Facebook ids.
	 */
	public interface EfunFBCallBack {
		public void onInviteFinished(java.util.List<String> invitedFbids);
	}
}
