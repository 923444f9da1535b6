/*
 * Wraps the BahaSignIn call. bahaLogin logs the consumer key, starts sign-in with the stored
 * context and hands the resulting uid to the caller's callback.
 */
package com.talnora.tc.util.res.drawable;

import android.content.Context;

import com.gamer.signin.BahaSignIn;
import com.talnora.core.tools.EfunLogUtil;

/**
 * 巴哈姆特帳號登入，結果為巴哈 uid（失敗或取消時為 ""）
 */
public class EfunBahaLoginHelper {

	public interface BahaLoginCallback {
		public void onBahaLoginFinished(String bahaUid);
	}

	private Context context;

	public EfunBahaLoginHelper(Context context) {
		this.context = context;
	}

	public void bahaLogin(String consumerKey, final BahaLoginCallback callback) {
		EfunLogUtil.logI("baha login, consumerKey: " + consumerKey);
		BahaSignIn.signIn(context, consumerKey, new BahaSignIn.Callback() {

			@Override
			public void onSignIn(String uid) {
				EfunLogUtil.logI("baha uid: " + uid);
				// Null becomes "", so callers never get null and must treat the empty string as no
				// account.
				callback.onBahaLoginFinished(uid == null ? "" : uid);
			}
		});
	}
}
