/*
 * Checks the bind form when its confirm button is tapped, then starts the bind that matches the
 * current login type. The form strings are stored in the static AccountManagerInGame.values, so
 * later callbacks can read them. Validation runs in a fixed order, and the first failing check
 * shows a toast and stops. For baha and mac the request is sent at once. For fb, FacebookActivity
 * is started, and the bind finishes in AccountManagerInGame.onActivityResultInGame. For google,
 * sign-in runs first and the request is sent from its callback with the user id added. Any other
 * type sends nothing.
 */
package com.talnora.tc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.utils.Area;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.tc.control.SdkListener;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.google.GoogleSignIn;
import com.talnora.tc.ui.FacebookActivity;
import com.talnora.tc.ui.view.cb.GoogleLoginListener;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

class BindAccountClickListener implements View.OnClickListener {
	private final BindView bindView;
	private final Context context;
	
	BindAccountClickListener(BindView bindView, Context context) {
		this.bindView = bindView;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// The form is stored before any check runs, so even rejected input replaces what a
		// previous tap left in the shared array.
		AccountManagerInGame.values = bindView.getTextContent();

		if (TextUtils.isEmpty(AccountManagerInGame.values[0])) { // 用戶名
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_empty_account"), Toast.LENGTH_LONG).show();
		} else if (!AccountManagerInGame.values[0].matches("^[a-zA-Z]\\w{5,17}$")){
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_length_not_match_account"), Toast.LENGTH_LONG).show();
		} else if (!EfunLoginHelper.verifyAccount(AccountManagerInGame.values[0], Area.HK_TW)) {
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_login_format_error"), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AccountManagerInGame.values[1])) {
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_empty_password"), Toast.LENGTH_LONG).show();
		} else if (AccountManagerInGame.values[1].length() < 6 || AccountManagerInGame.values[1].length() > 18){
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_length_not_match_password"), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AccountManagerInGame.values[2])) {
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_empty_confirm_password"), Toast.LENGTH_LONG).show();
		} else if (!AccountManagerInGame.values[1].equals(AccountManagerInGame.values[2])) {
			Toast.makeText(context, EfunResourceUtil.findStringIdByName(context, "toast_frond_behind_password_different"), Toast.LENGTH_LONG).show();
		} else {
			final SdkManager sdkListener = new SdkListener();
			final SdkManager.Request request = new SdkManager.Request();
			
			String type = EfunUiHelper.getLoginType(context);
			EfunLogUtil.logI("bind type---> " + type);
			
			if (type.equals("baha")) {
				request.setRequestType(SdkManager.Request.REQUEST_BIND_BAHA);
				request.setContentValues(AccountManagerInGame.values);
				sdkListener.sdkRequest(context, request);
			}else if (type.equals("fb")) {
				Intent it = new Intent(context, FacebookActivity.class);
				// The true bind extra is passed to FacebookActivity along with the request code
				// 4034.
				it.putExtra("bind", true);
				//綁定fb回調
				((Activity) context).startActivityForResult(it, 4034);
				
				
			}else if(type.equals("google")){
				GoogleSignIn google = new GoogleSignIn(context);
				// The listener is registered before bindSignIn is called, so it is in place when
				// sign-in completes.
				google.setGoogleLoginListener(new GoogleLoginListener() {
					@Override
					public void onLoginCompleted(String result) {
						// The Google user id is added as the fourth bind value.
						//google 綁定
						String[] bindValues = {AccountManagerInGame.values[0], AccountManagerInGame.values[1],
								AccountManagerInGame.values[2], result};
						// The callback reuses the request object created above, and it reads
						// values when sign-in finishes, so a confirm tap made in between would
						// change what is sent.
						request.setRequestType(SdkManager.Request.REQUEST_BIND_GOOGLE);
						request.setContentValues(bindValues);
						sdkListener.sdkRequest(context, request);
					}
				});
				if(google != null){
					google.bindSignIn(AccountManagerInGame.values);
				}
			} else if(type.equals("mac")) {
				request.setRequestType(SdkManager.Request.REQUEST_BIND_MAC);
				request.setContentValues(AccountManagerInGame.values);
				sdkListener.sdkRequest(context, request);
			}
		}
	}
}
