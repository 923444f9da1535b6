/*
 * Starts the Facebook invite flow: it sets the language, shows a cancelable progress dialog, and
 * requests the invite config using a preferred and a spare URL read from string resources. When
 * the config says the feature is open, it opens InviteActivity with the user and role extras.
 * Otherwise it opens EfunFansActivity flagged "NoOpen". Before the invite screen opens, a bind
 * listener is set on the FbBindCallback singleton, so a later Facebook login runs FbBindCmd and
 * reports success or failure as Handler messages. The overload that takes an EfunFBCallBack stores
 * it in FbInviteFeedCallback first and then runs the same flow.
 */
package com.talnora.invite.entry;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunInviteConfigCmd;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.invite.activity.EfunFansActivity;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.activity.base.BaseFacebookLoginActivity;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.listener.FbBindCallback;
import com.talnora.invite.listener.FbBindCallback.FbBindCallbackListener;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.invite.listener.FbInviteFeedCallback.EfunFBCallBack;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.FbBindCmd;
import com.talnora.invite.task.response.FbBindResponse;
import com.talnora.invite.utils.FBControls;

public class EfunFBInviteEntry {

	
	/**
	 * Created on the first getInstance call and then reused for the rest of the process.
	 */
	private static EfunFBInviteEntry fbInviteEntry;
	
	public static EfunFBInviteEntry getInstance(){
		if(fbInviteEntry == null){
			fbInviteEntry = new EfunFBInviteEntry();
		}
		return fbInviteEntry;
	}
	
	/**
	 * The uid, language, role and server values become InviteActivity extras; useName is used only
	 * in the isOpen check and the log line.
	 */
	public static void startFbInvite(final Context _context, final String _uid, final String _language, final String _roleid, final String _rolename,final String _servercode ,final String useName){
		FBControls.instance().setAssignLanguage(_language);
		String gameCode = EfunResConfiguration.getGameCode(_context);
		final String efundownloadPreferredUr=EfunResourceUtil.findStringByName(_context, "efundownloadPreferredUr");		
		String efundownloadSpareUrl=EfunResourceUtil.findStringByName(_context, "efundownloadSpareUrl");		
		
		// The dialog is shown before the request and dismissed at the start of the callback,
		// before the result is checked.
		final ProgressDialog dialog = new ProgressDialog(_context);
		dialog.setMessage("Loading...");
		dialog.setCancelable(true);
		dialog.show();
		
		EfunDynamicUrl.initInviteConfig(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
			    
				// The cast assumes the callback receives the EfunInviteConfigCmd created by
				// initInviteConfig.
				final InviteConfigBean bean = ((EfunInviteConfigCmd) cmd).getResult();
				dialog.dismiss();
                
				// A missing config is handled like a closed feature: the fans screen opens with
				// isFlag "NoOpen".
				if(bean == null){
					Intent intent = new Intent(_context, EfunFansActivity.class);
					Bundle b = new Bundle();
					b.putString("isFlag","NoOpen");
					intent.putExtras(b);
					_context.startActivity(intent);
					EfunLogUtil.logW("InviteConfigBean is null in response");
					return;
				}
				bean.getJumpUrl();
				String appPlatform = FBControls.instance().getEfunAppPlatform();
				String version = EfunLocalUtil.getVersionCode(_context);
				String packageName = _context.getPackageName();
				// The platform set on FBControls takes priority; the resource configuration is
				// used only when it is null or empty.
				if(TextUtils.isEmpty(appPlatform)){
					appPlatform = EfunResConfiguration.getEfunAppPlatform(_context);
				}
				 Log.i("efun", "useName:"+useName+",appPlatform:"+appPlatform+",version:"+version+",packageName:"+packageName+",JumpUrl:"+bean.getJumpUrl()+",ShareContent:"+bean.getFbShareContent()+",FbShareUrl:"+bean.getFbShareUrl()+",FbLikeUrl:"+bean.getFbLikeUrl()+",isOpen:"+bean.isOpen(appPlatform, version, packageName, useName));
				// The isOpen result depends on four values: platform, version code, package name
				// and useName.
				if(bean.isOpen(appPlatform, version, packageName, useName)){
					// The bind listener is set only on the open path, right before the invite
					// screen is started.
					initFbBind();
					Intent it = new Intent(_context, InviteActivity.class);
					Bundle bundle = new Bundle();
					it.putExtras(bundle);
					it.putExtra("uid", _uid);
					it.putExtra("language", _language);
					it.putExtra("roleid", _roleid);
					it.putExtra("rolename", _rolename);
					it.putExtra("servercode", _servercode);
					_context.startActivity(it);
				}else{
					Intent intent = new Intent(_context, EfunFansActivity.class);
					Bundle b = new Bundle();
					b.putString("isFlag","NoOpen");
					intent.putExtras(b);
					_context.startActivity(intent);
					return;
				}
			}
		}, _context, gameCode,efundownloadPreferredUr,efundownloadSpareUrl,"Fb");
	}
	
	/**
	 * Sets a listener on the FbBindCallback singleton. When a Facebook login succeeds, the
	 * listener builds an FbBindCmd from the fbid and friend data and runs it through TaskExcuter.
	 */
	private static void initFbBind(){
		FbBindCallback.getInstance().setListener(new FbBindCallbackListener() {
			
			@Override
			public void bindWhenFbLoginSuccessful(final Context _ctx,final Handler handler,String fbid, FullFriends _fullFriend) {
				EfunLogUtil.logI("fbidtest","fbidtest:"+fbid);
				EfunCommandCallBack mCallBack=new EfunCommandCallBack() {
					
					@Override
					public void cmdCallBack(EfunCommand cmd) {
						// If anything in this block throws, such as a null response or a null
						// code, the stack trace is printed and the handler gets no message.
						try {
							FbBindResponse mFbBindResponse=((FbBindCmd)cmd).mFbBindResponse;
							// The toast shows the server message whatever the code.
							Toast.makeText(_ctx, mFbBindResponse.getMessage(), Toast.LENGTH_SHORT).show();
							// The codes "1000" and "1006" both count as success; any other code
							// sends the fail message. For example, the code "1006" posts
							// RESPONSE_CODE_FB_LOGIN_SUCCESS to the handler.
							if(mFbBindResponse.getCode().equals("1000") || mFbBindResponse.getCode().equals("1006")){//FB登录成功
								handler.obtainMessage(BaseFacebookLoginActivity.RESPONSE_CODE_FB_LOGIN_SUCCESS).sendToTarget();
							}else{//FB登录失败
								handler.obtainMessage(BaseFacebookLoginActivity.RESPONSE_CODE_FB_LOGIN_FAIL).sendToTarget();
							}
						} catch (Exception e) {
								e.printStackTrace();
						}
					}
				};
				// The server reply comes back through mCallBack above, which reads the response
				// from the command's mFbBindResponse field.
				FbBindCmd cmd = new FbBindCmd(_ctx, _fullFriend, mCallBack, fbid);
				TaskExcuter excuter = new TaskExcuter(_ctx, cmd);
				excuter.asyncExcute();
			}
		});
	}
	
	/**
	 * The feed callback is stored before the flow starts, so it is in place before any screen
	 * opens.
	 */
	public static void startFbInvite(Context _context, String _uid, String _language, String _roleid, String _rolename,String _servercode ,String useName,EfunFBCallBack efunFBCallBack){
		FbInviteFeedCallback.getInstance().setEfunFBCallBack(efunFBCallBack);
		startFbInvite(_context, _uid, _language, _roleid, _rolename, _servercode, useName);
	}
}
