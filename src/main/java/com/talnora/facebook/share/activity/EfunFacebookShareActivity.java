/*
 * Builds on the Facebook login base activity and waits for its login result. A failed login
 * finishes at once, while a successful one opens the feed dialog with the intent extras as its
 * parameters. The dialog's outcome becomes this activity's result.
 */
package com.talnora.facebook.share.activity;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.activity.base.BaseFacebookLoginActivity;

/**
 * 登入 Facebook 后打开分享框；发布成功返回 10000，否则 10001
 */
public class EfunFacebookShareActivity extends BaseFacebookLoginActivity {

	/**
	 * No layout is set; the activity only hosts the login and the dialog.
	 */
	@Override
	protected void _setContentView() {
	}

	@Override
	protected void onFbLoginStateChange(int responseCode) {
		if (responseCode != RESPONSE_CODE_FB_LOGIN_SUCCESS) {
			finishShare(false);
			return;
		}
		Bundle params = new Bundle();
		// Only non-null extras go into the bundle, so missing fields are left out of the dialog
		// instead of being sent empty.
		for (String key : new String[] { "link", "picture", "name", "caption", "description" }) {
			String value = getIntent().getStringExtra(key);
			if (value != null) {
				params.putString(key, value);
			}
		}
		new WebDialog.FeedDialogBuilder(this, Session.getActiveSession(), params)
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {
						EfunLogUtil.logI("share result: " + values + " error: " + error);
						// The share counts as done only when there is no error and the returned
						// values carry a post_id; any other outcome, such as values without
						// post_id, reports failure.
						finishShare(error == null && values != null && values.getString("post_id") != null);
					}
				}).build().show();
	}

	private void finishShare(boolean shared) {
		// The login result codes are reused as the share result codes.
		setResult(shared ? RESPONSE_CODE_FB_LOGIN_SUCCESS : RESPONSE_CODE_FB_LOGIN_FAIL);
		finish();
	}
}
