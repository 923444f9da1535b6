/*
 * Shows the in-game account settings dialog and finishes a Facebook account bind once its activity
 * result comes back. initClick builds one dialog around an AccountManagerInGameView and wires its
 * buttons: three open web pages, one opens a separate bind form dialog, one reports logout to the
 * caller, and one closes the dialog. The static values array links the two steps.
 * BindAccountClickListener fills it when the bind form is confirmed, and onActivityResultInGame
 * later reads its first three entries and adds the Facebook id. Because of this, the bind form
 * must have been confirmed before a Facebook bind result arrives.
 */
package com.talnora.tc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.SdkListener;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.view.cb.OnLogoutListener;

/**
 * 遊戲中的用戶設置視圖
 */
public class AccountManagerInGame {
	/**
	 * Holds the bind form strings in order account, password, confirm password, as
	 * BindAccountClickListener writes them on each confirm tap; the Facebook and Google bind
	 * callbacks read them later to build a four-entry request.
	 */
	static String[] values;
	/**
	 * The listeners created here capture context, mLogoutListener and dialog, which is why these
	 * are final; every click acts on this one dialog instance.
	 */
	public static void initClick(final Context context,
			final OnLogoutListener mLogoutListener) {
		final Dialog dialog = new Dialog(context,
		        EfunResourceUtil.findStyleIdByName(context, "efun_transparentDialog"));
		AccountManagerInGameView gameView = new AccountManagerInGameView(context);
		dialog.setContentView(gameView);
		//官方網站
		gameView.getGuanWang().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
		         intent.setAction(Intent.ACTION_VIEW);
		         // The page address is the string resource's text with the game code appended
		         // directly, with no separator added here.
		         Uri content_url = Uri.parse(EfunResourceUtil.findStringByName(context, "guanwang_url") + EfunResConfiguration.getGameCode(context));
		         intent.setData(content_url);
		         context.startActivity(intent);
		         
			}
		});
		//巴哈論壇
		gameView.getBaha().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
		         intent.setAction(Intent.ACTION_VIEW);
		         Uri content_url = Uri.parse(EfunResourceUtil.findStringByName(context, "baha_url" ) + EfunResConfiguration.getGameCode(context));
		         intent.setData(content_url);
		         context.startActivity(intent);
				
			}
		});
		//facebook
		gameView.getFacebook().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
		         intent.setAction(Intent.ACTION_VIEW);
		         // Unlike the two buttons above, this address is used as stored, with no game code
		         // appended.
		         Uri content_url = Uri.parse(EfunResourceUtil.findStringByName(context, "fb_url" ));
		         intent.setData(content_url);
		         context.startActivity(intent);
				
			}
		});
		//綁定帳號
		gameView.getBindAccount().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//顯示綁定帳號畫面
				final Dialog bindDialog = new Dialog(context,
						EfunResourceUtil.findStyleIdByName(context, "efun_transparentDialog"));
				BindView bindView = new BindView(context, true);
				bindDialog.setContentView(bindView);
				bindView.getBackIV().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						bindDialog.dismiss();
					}
				});
				// Confirm validates the form, stores it in values and sends or starts the bind for
				// the current login type.
				bindView.getConfirmBtn().setOnClickListener(new BindAccountClickListener(bindView, context));
				bindDialog.show();
			}
		});
		
		//註銷帳號
		gameView.getLogout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EfunLogUtil.logI("遊戲登出");
                // The listener is told first with code 0, and only then is the settings dialog
                // dismissed.
                mLogoutListener.onFunctionClick(0);
                dialog.dismiss();
            }
        });
		
		
		//返回事件
		gameView.getBackIV().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		dialog.show();
		
	}

	/**
	 *   綁定Facebook後的回調
	 */
	public static void onActivityResultInGame(Context context, int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so requestCode is not used; any other result code
		// returns without doing anything.
		if (resultCode == Constant.ActivityResult.BIND_FACEBOOK_LOGIN) {
			String facebookId = data.getStringExtra("data");
			// A missing or empty id skips the bind silently.
			if (facebookId != null && !"".equals(facebookId)) {
				//fb 綁定
				String[] bindValues = {values[0], values[1], values[2],facebookId};
				SdkManager sdkListener = new SdkListener();
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_FACEBOOK);
				request.setContentValues(bindValues);
				sdkListener.sdkRequest(context, request);
			}
		}
		
	}
}
