/*
 * Activity that turns a Facebook login into an activity result. On success it asks the Graph API
 * for the current user, then sets the result and finishes.
 */
package com.talnora.tc.ui;

import android.content.Intent;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.activity.base.BaseFacebookLoginActivity;
import com.talnora.tc.constant.Constant;

/**
 * Facebook 登入：登入成功后取得用户 id，以结果码 1002（登入）或 1003（extra "bind" 为 true 时，绑定）
 * 和 extra "data" 返回；失败时以 RESULT_CANCELED 返回
 */
public class FacebookActivity extends BaseFacebookLoginActivity {

	/**
	 * Left empty, so this activity sets no layout of its own.
	 */
	@Override
	protected void _setContentView() {
	}

	@Override
	protected void onFbLoginStateChange(int responseCode) {
		if (responseCode != RESPONSE_CODE_FB_LOGIN_SUCCESS) {
			EfunLogUtil.logI("facebook login fail: " + responseCode);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// The me request is asynchronous, so finish is called inside the callback, after the
		// result has been set.
		Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {

			@Override
			public void onCompleted(GraphUser user, Response response) {
				// A null user also returns RESULT_CANCELED, with no data.
				if (user == null) {
					setResult(RESULT_CANCELED);
				} else {
					EfunLogUtil.logI("facebook user id: " + user.getId());
					setResult(getIntent().getBooleanExtra("bind", false) ? Constant.ActivityResult.BIND_FACEBOOK_LOGIN : Constant.ActivityResult.COMMON_FACEBOOK_LOGIN,
							new Intent().putExtra("data", user.getId()));
				}
				finish();
			}
		}).executeAsync();
	}
}
