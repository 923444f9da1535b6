/*
 * Takes numbered requests from the login UI, turns each into an account command or a dialog, and
 * reports results through the login listener inherited from SdkManager. sdkRequest saves the
 * context and request and sets a PageContainer code. It then forwards the request to
 * startSdkRequest at once or only when the phone/storage permission check passes. startSdkRequest
 * refreshes screen info, the advertiser and partner names and the preferred and spare server URLs,
 * then switches on the request type. Most branches build a command, give it both URLs and run it
 * asynchronously; its callback parses the reply into LoginParameters, saves account or platform
 * info on success, and calls sdkNotifyChange. The helpers read preLoginUrl and spaLoginUrl, so
 * they depend on startSdkRequest having set them first.
 */
package com.talnora.tc.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBindCmd;
import com.talnora.platform.login.comm.execute.EfunBindEmailPhoneCmd;
import com.talnora.platform.login.comm.execute.EfunChangePasswordCmd;
import com.talnora.platform.login.comm.execute.EfunForgetPasswordCmd;
import com.talnora.platform.login.comm.execute.EfunGetVerificationCodeCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;
import com.talnora.tc.command.EfunActivationCmd;
import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.ui.view.ActivationCodeView;
import com.talnora.tc.ui.view.AnnouncementView;
import com.talnora.tc.util.res.drawable.EfunBahaLoginHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkListener extends SdkManager {
	/**
	 * Held in a field, not a local, so that a later request 20 can find and dismiss the dialog
	 * that request 15 showed.
	 */
	private Dialog announceDialog; 
	/**
	 * Recomputed in startSdkRequest and again in createDialog; here only createDialog reads it,
	 * together with isPhone, to pick its box size.
	 */
	protected boolean isPortrait;
	protected boolean isPhone;
	/**
	 * Reloaded on every startSdkRequest and passed to every command, each of which gets both a
	 * preferred and a spare address.
	 */
	private String preLoginUrl;
	private String spaLoginUrl;
	private EfunScreenUtil screenUtil;
	/**
	 * Loaded from Efun.db only while it is empty, so the first non-empty value is kept for the
	 * life of this object.
	 */
	private String partnerName;
	private String advertisersName;
	/**
	 * Only request 20 sets this, and nothing in this class clears it. After that, a later request
	 * 15 still builds the dialog and its listeners but never calls show().
	 */
	boolean isDestroy = false;//为true时不再显示公告页

	/**
	 *	sdk接收请求
	 */
	@Override
	public void sdkRequest(Context context, Request request){
		// Saved before the permission check, so both are stored whether or not the request is
		// forwarded below.
		this.tempContext = context;
		this.tempRequest = request;

		// Only types 2 and 8 get a nonzero code (30 and 31). Every other type resets it to 0, so a
		// code left by an earlier request does not carry over.
		switch(request.getRequestType()){
			case 2:
				PageContainer.request_permission_function = 30;
				break;
			case 8:
				PageContainer.request_permission_function = 31;
				break;
			default:
				PageContainer.request_permission_function = 0;
				break;
		}

		int requestType = request.getRequestType();
		// The listed types skip the permission check. Because || short-circuits,
		// requestPermissions_PHONE_STORAGE, with request code 21, is called only for the other
		// types, and those are forwarded only when it returns true. For example, type 1 without
		// the permission stops here. The cast means the context must be an Activity.
		if(requestType == 18
				|| requestType == 15
				|| requestType == 20
				|| requestType == 10
				|| requestType == 3
				|| requestType == 13
				|| requestType == 9
				|| requestType == 14 ||
				PermissionUtil.requestPermissions_PHONE_STORAGE((Activity)context, 21)) {
			startSdkRequest(context,request);
		}

	}

	/**
	 *	开始一个请求
	 */
	@Override
	protected void startSdkRequest(Context context,Request request){
		// Refreshed on every request because orientation and screen size can change between calls.
		// The casts again require an Activity context.
		screenUtil = EfunScreenUtil.getInStance((Activity)context);
		isPortrait = screenUtil.isPortrait((Activity) context);
		isPhone = screenUtil.isPhone(context);
		// Both names come from the same Efun.db store that efunThirdPlatformLoginOrReg2 reads for
		// business ids.
		if(TextUtils.isEmpty(advertisersName)){
			advertisersName = EfunDatabase.getSimpleString(context, "Efun.db", "ADS_ADVERTISERS_NAME");
		}
		if(TextUtils.isEmpty(partnerName)){
			partnerName = EfunDatabase.getSimpleString(context, "Efun.db", "ADS_PARTNER_NAME");
		}
		preLoginUrl = EfunDynamicHelper.getEfunLoginPreferredUrl(context);
		spaLoginUrl = EfunDynamicHelper.getEfunLoginSpareUrl(context);
		// values may be null here. The cases below that index it do so without a null check, so
		// each caller must supply enough entries: type 6 needs 4, types 21 needs 5, and types 22
		// and 26 read index 5, so they need 6.
		String[] values = request.getContentValues();
		if(values!=null) {
			// 只记录数量，不记录账号密码等内容
			EfunLogUtil.logI("values count --> "+ values.length);
		}
		switch(request.getRequestType()){
		
		// Expects the user name at index 0 and the password at index 1; both go to efunLogin along
		// with the cached advertiser and partner names.
		case 1:						//efun 登入
				String username = values[0];
				String password = values[1];
				loginWithEfun(context, username, password);
			break;
		// Reads no values; the device MAC address serves as the third-party id with platform
		// "mac".
		case 2:					//mac 登入
				loginWithMac(context);
			break;
		// Goes through efunThirdPlatformLoginOrReg2, which also sends the stored business ids and
		// records the id as the fb id on success.
		case 3:			//FaceBook 登入
				String id = values[0];
				loginWithFacebook(context, id);
			break;
		// register hands cofirmPassword, not password_efun, to efunRegister, and always passes an
		// empty email.
		case 5:					//註冊
				String userName_efun = values[0];
				String password_efun = values[1];
				String cofirmPassword_efun = values[2];
				register(context, userName_efun, password_efun, cofirmPassword_efun, "");
			break;
		// Takes four values, but resetPassword passes only the user name, old password and new
		// password on, so the confirmation value goes no further.
		case 6:					//重置密码
			String userName_reset = values[0];
				String oldPassword = values[1];
				String NewPassword = values[2];
				String cofirmNewPassword = values[3];
				resetPassword(context, userName_reset, oldPassword, NewPassword, cofirmNewPassword);
			break;
		// The array order is name, phone code, email, while retrievePassword takes name, email,
		// phone code; the call swaps them back into that order.
		case 7:				//获取密码
			String userName_retrievePwd = values[0];
				String phoneCode = values[1];
				String email = values[2];
				retrievePassword(context, userName_retrievePwd, email, phoneCode);
			break;
		// Binds the account in values[0..2] to this device's MAC address under platform "mac".
		case 8:					//绑定mac
			String userName_bind = values[0];
				String password_bind = values[1];
				String cofirmPassword_bind = values[2];
				bindAccount(context, "mac", EfunLocalUtil.getLocalMacAddress(context),userName_bind, password_bind, cofirmPassword_bind, "");
			break;
		// Same shape as type 8, but the third-party id comes from values[3] and the platform is
		// "fb".
		case 9:				//绑定FaceBook
			String userName_bind_2 = values[0];
				String password_bind_2 = values[1];
				String cofirmPassword_bind_2 = values[2];
				String thirdPlateId = values[3];
				bindAccount(context, "fb", thirdPlateId, userName_bind_2, password_bind_2, cofirmPassword_bind_2, "");
			break;
		case 10:			//返回
			back(context);
			break;
		case 13:				//Google登入
			String ID_GOOGLE = values[0];
			loginWithGoogle(context,ID_GOOGLE);
			break;

		// Same shape as type 9, with platform "google".
		case 14:			//GOOGLE绑定
				String user_name_google_bind = values[0];
				String user_pwd_google_bind = values[1];
				String user_confirm_pwd_google_bind = values[2];
				String ID_GOOGLE_bind = values[3];
				bindAccount(context,"google", ID_GOOGLE_bind,user_name_google_bind, user_pwd_google_bind,user_confirm_pwd_google_bind,"");

			break;
		case 15:			//显示公告页

			// An empty notice URL skips the dialog and goes straight to login selection. Otherwise
			// the dialog is 90% of the screen width by 80% of its height; for a 1080x1920 px
			// screen that is 972x1536.
			final String noticeUrl = EfunDynamicHelper.getNoticeUrl(context);
			if(!TextUtils.isEmpty(noticeUrl)){
				try {
				int mWidth = (int) (screenUtil.getPxWidth() * 0.9);
				int mHight = (int) (screenUtil.getPxHeight() * 0.8);

				// The dialog style is looked up by name at runtime from the app's resources.
				announceDialog = new Dialog(context, EfunResourceUtil.findStyleIdByName(context, "efun_transparentDialog"));
				announceDialog.setCanceledOnTouchOutside(true);
				announceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				/*
				 * 添加dialog
				 */
				LinearLayout.LayoutParams dialogP = new LinearLayout.LayoutParams(mWidth, mHight);
				//context或dialog为空时不显示
				if(context !=null && announceDialog != null) {
					// The view is handed noticeUrl; its own confirm button is wired below.
					final AnnouncementView v = new AnnouncementView(context, noticeUrl);
					announceDialog.addContentView(v, dialogP);
					// Content and listeners are still attached when isDestroy is true; only the
					// show() step is skipped.
					if(!isDestroy){
						announceDialog.show();
					}

					/*
				 	* 确定按钮监听
				 	*/
					v.getSureBtn().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Dismissing here fires the OnDismissListener below, so this button
							// leads to login selection.
							announceDialog.dismiss();
						}
					});
				// Runs on every dismissal: the confirm button, a touch outside, the back key, or
				// request 20. Each of these moves on to selectLoginActivity.
				announceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							EfunUiHelper.selectLoginActivity(context);
						}
					});
				}
				} catch (NullPointerException e) {
					// A null anywhere in the dialog setup is only logged, and then neither the
					// dialog nor login selection appears.
					EfunLogUtil.logE("NullPointerException");
				}
			} else {
				EfunLogUtil.logI("Notice Url is empty");
				EfunUiHelper.selectLoginActivity(context);
			}
		break;
		// The baha helper runs its own sign-in first. Only a non-empty uid leads to bindAccount
		// with values[0..2]; an empty uid ends silently, with no toast and no listener call.
		case 16:			//巴哈绑定
			EfunBahaLoginHelper bahaBindHelper = new EfunBahaLoginHelper(context);
			bahaBindHelper.bahaLogin(EfunResourceUtil.findStringByName(context,"efunBahaConsumerKey"),
					new com.talnora.tc.util.res.drawable.EfunBahaLoginHelper.BahaLoginCallback() {
						@Override
						public void onBahaLoginFinished(String baha_uid) {
							if(!TextUtils.isEmpty(baha_uid)) {
								String user_name_baha_bind = values[0];
								String user_pwd_baha_bind = values[1];
								String user_confirm_pwd_baha_bind = values[2];

								bindAccount(context, "baha", baha_uid, user_name_baha_bind, user_pwd_baha_bind, user_confirm_pwd_baha_bind, "");
							}
						}
					});
			break;
		// Like type 16, but a non-empty uid logs in through the third-party route, with no
		// business ids, instead of binding.
		case 17:         //巴哈登陆入口适配
			EfunBahaLoginHelper bahaLoginHelper = new EfunBahaLoginHelper(context);
			bahaLoginHelper.bahaLogin(EfunResourceUtil.findStringByName(context,"efunBahaConsumerKey"),
					new com.talnora.tc.util.res.drawable.EfunBahaLoginHelper.BahaLoginCallback() {
						@Override
						public void onBahaLoginFinished(String baha_uid) {

							if(!TextUtils.isEmpty(baha_uid)) {
								loginWithBaha(context,baha_uid);
							}
						}
					});
			break;
		case 18:
			// The full-screen dialog cannot be cancelled by touch or by default back handling, so
			// the back key and the back image below are the only ways out. Both dismiss it and
			// call back().
			final Dialog localDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

			final ActivationCodeView localActivationCodeView = new ActivationCodeView(context);
			localDialog.setContentView(localActivationCodeView);
			localDialog.setCancelable(false);
			localDialog.setCanceledOnTouchOutside(false);
			localDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
					// Checking a repeat count of 0 acts only on the first back event. The listener
					// returns false, but setCancelable(false) keeps the default handling from
					// dismissing the dialog a second time.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						localDialog.dismiss();
						back(context);
					}
					return false;
				}
			});
			localDialog.show();
			localActivationCodeView.getBackIV().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					localDialog.dismiss();
					back(context);
				}
			});
			localActivationCodeView.getJihuo().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// getActivationEditText is read as text; a null or empty code is only logged
					// and sends no request.
					if ((localActivationCodeView.getActivationEditText() != null) && (!TextUtils
							.isEmpty(localActivationCodeView.getActivationEditText()))) {
						EfunActivationCmd localEfunActivationCmd = new EfunActivationCmd(
								context, localActivationCodeView.getActivationEditText());
						localEfunActivationCmd.setCommandMsg("Loading...");
						localEfunActivationCmd.setPreferedUrl(preLoginUrl);
						localEfunActivationCmd.setSpareUrl(spaLoginUrl);
						localEfunActivationCmd.setCallback(new EfunCommandCallBack() {
							@Override
							public void cmdCallBack(EfunCommand paramEfunCommand) {
								if (paramEfunCommand != null) {
									String str1 = paramEfunCommand.getResponse();
									if (!EfunStringUtil.isEmpty(str1)) {
										EfunLogUtil.logI("yure : " + str1);
										try {
											JSONObject localJSONObject = new JSONObject(str1);
											String code = localJSONObject.optString("code", "");
											EfunLogUtil.logW("code : " + code);
											// Only code 1000 saves the activation flag and closes
											// the dialog. This dismissal does not call back(), so
											// the login listener is not notified on this path. Any
											// other code shows the server message and leaves the
											// dialog open for another try.
											if (code.equals("1000")) {
												Toast.makeText(context, localJSONObject.optString("message"), Toast.LENGTH_SHORT).show();
												//激活码激活成功后存入本地
												EfunUiHelper.saveActivationCode(context, 1);
												localDialog.dismiss();
												EfunLogUtil.logI("yure : " + str1);
											} else {
												Toast.makeText(context, localJSONObject.optString("message"), Toast.LENGTH_SHORT).show();
											}
										} catch (JSONException localJSONException) {
											// A reply that is not valid JSON is only printed, and
											// the dialog stays as it is.
											localJSONException.printStackTrace();
										}
									}
								}
							}
						});
						EfunCommandExecute.getInstance().asynExecute(context, localEfunActivationCmd);
					} else {
						EfunLogUtil.logE("et null or activationCode empty！！");
					}
				}
			});
			break;
			// isDestroy is set even when no dialog exists, so it still blocks later announcements.
			// Dismissing a showing dialog also triggers its OnDismissListener, which opens login
			// selection.
			case 20:
				isDestroy = true;
				if(announceDialog != null && announceDialog.isShowing()){
					EfunLogUtil.logE("announceDialog.isShowing() : " + announceDialog.isShowing());
					announceDialog.dismiss();
				}
				break;
		case 21: {
			// Five values are read. efunBindPhone receives the password, but the command it builds
			// takes only the user name, auth code, phone and email.
			String userName = values[0];
			String password_bindPhone = values[1];
			String phoneNumber = values[2];
			String email_bindPhone = values[3];
			String authCode = values[4];
			efunBindPhone(context, userName, password_bindPhone, phoneNumber, email_bindPhone, authCode);
			break;
		}
		case 22:
			String userName2 = values[0];
			String password2 = values[1];
			String phoneNumber2= values[2];
			String email2 = values[3];
			// Index 4 is not read; type comes from index 5. efunGetAuthCode accepts type but does
			// not pass it to its command.
			String type = values[5];
			efunGetAuthCode(context, userName2, password2, phoneNumber2, email2, type);
			break;

		case 23:  //fb直接登录
			// Types 23 to 25 read no values. The id comes from the user name saved through
			// EfunUiHelper, and it is sent through the matching login route.
			String FBID = EfunUiHelper.takeUserName(context);
			loginWithFacebook(context,FBID);
			break;
		case 24:   //google引导成功直接登录
			String googleID = EfunUiHelper.takeUserName(context);
			loginWithGoogle(context,googleID);
			break;
		case 25:  //巴哈引导登录成功，直接调登陆接口
			String bahaId = EfunUiHelper.takeUserName(context);
			loginWithBaha(context,bahaId);
			break;
		case 26:
			// Reads the same indexes and makes the same call as type 22.
			String userName_authCode_invalid = values[0];
			String password_authCode_invalid = values[1];
			String phoneNumber_authCode_invalid= values[2];
			String email_authCode_invalid = values[3];
			String type_authCode_invalid = values[5];
			efunGetAuthCode(context, userName_authCode_invalid, password_authCode_invalid, phoneNumber_authCode_invalid, email_authCode_invalid, type_authCode_invalid);
			break;

		}
	}

	//通知登入或注册失败后跳回的界面
	private void back(Context context) {
		// The result carries only code 1101. sdkNotifyChange runs before the listener is told, the
		// same order the success paths use.
		LoginParameters loginParameters = new LoginParameters();
		loginParameters.setCode("1101");
		sdkNotifyChange();
		SdkManager.getEfunLoginListener().onFinishLoginProcess(loginParameters);
	}

	//巴哈登录
	private void loginWithBaha(Context context,String baha_id){
		// Uses the route that sends an empty business-ids value, unlike the facebook route.
		efunThirdPlatformLoginOrReg(context,baha_id,advertisersName,partnerName,"android","baha");
	}

	//商城登入(序号1)
	private void loginWithEfun(Context context, String username, String password){
		efunLogin(context, username, password, advertisersName, partnerName);
	}

	//mac登入(序号2)
	private void loginWithMac(Context context){
		// The MAC address is read again at call time, not cached.
		efunThirdPlatformLoginOrReg(context, EfunLocalUtil.getLocalMacAddress(context),advertisersName,partnerName,"android","mac");
	}

	//facebook登入(序号3)
	private void loginWithFacebook(Context context, String id){
		efunThirdPlatformLoginOrReg2(context,id,advertisersName,partnerName,"android","fb");
	}

	//注册(序号5)
	private void register(final Context context, String username, String password,String cofirmPassword, String email){
		// The password argument is dropped; cofirmPassword is what efunRegister receives as the
		// password, and efunRegister saves that value on success.
		efunRegister(context, username,cofirmPassword,email,advertisersName,partnerName,"android");
	}

	//重置密码(序号6)
	private void resetPassword(final Context context, String username, String oldPassword, String newPassword, String cofirmNewPassword){
		// cofirmNewPassword is not checked or forwarded here.
		efunResetPassword(context, username, oldPassword, newPassword);
	}

	//获取密码(序号7)
	private void retrievePassword(Context context, String username, String email, String phoneCode){
		efunRetrievePassword(context, username, email, phoneCode);
	}

	//绑定(mac,fb)(序号8&9)
	private void bindAccount(final Context mContext, String platform,String thirdPlatId,final String username, final String password,String confirm, String email){
		// confirm is dropped; thirdPlatId and platform pick which external identity the account
		// named by username is tied to.
		efunBindMacOrAccount(mContext,thirdPlatId,username,password,email,platform,"android",advertisersName,partnerName);
	}

	//google登入(序号13)
	private void loginWithGoogle(Context context,String thirdId) { efunThirdPlatformLoginOrReg(context,thirdId,advertisersName,partnerName,"android","google");
	}

	/**
	 * 功能描述:绑定mac或account(序号8&9)
	 *
	 * @param mContext
	 * @param thirdPlateId
	 * @param name
	 * @param password
	 * @param email
	 * @param thirdPlate
	 * @param platForm
	 * @param advertisersName
	 * @param partnerName
	 */

	private void efunBindMacOrAccount(final Context mContext, String thirdPlateId, final String name, final String password,
									  String email, String thirdPlate, String platForm, String advertisersName, String partnerName) {
		// On code 1000 the name and password are saved and sdkNotifyChange runs. The server
		// message is shown as a toast whatever the code, and the login listener is never called
		// from this method.
		EfunBindCmd efunCommon = new EfunBindCmd(mContext, thirdPlateId,
				name, password, email, thirdPlate,platForm,advertisersName,partnerName);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		// The callback catches every exception and only prints it, so a parse failure gives the
		// user no feedback.
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							EfunUiHelper.saveAccountInfo(mContext, name,
									password);
							sdkNotifyChange();
						}
						Toast.makeText(mContext, resultMessage,
								Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 功能描述:重置密码(序号6)
	 *
	 * @param mContext
	 * @param userName
	 * @param password
	 * @param newPassword
	 */
	private void efunResetPassword(final Context mContext, final String userName,
								   String password, final String newPassword) {
		// The command carries the old and new passwords; on success the new one replaces the saved
		// password.
		EfunChangePasswordCmd efunCommon = new EfunChangePasswordCmd(mContext,
				userName, password, newPassword);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							EfunUiHelper.saveAccountInfo(mContext, userName,
									newPassword);
							sdkNotifyChange();
						}
						Toast.makeText(mContext, resultMessage,
								Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * @param mContext
	 * @param userName
	 * @param password
	 * @Description: 账户登录
	 */
	private void efunLogin(final Context mContext, final String userName,
						   final String password, String advertisersName, String partnerName) {
		// Unlike the bind and reset callbacks, this one also rejects a null code. On code 1000 the
		// order is: launch statistic, saved credentials, platform info under "efun", the listener,
		// then sdkNotifyChange. Any other code only shows the server message and leaves the
		// listener uninformed.
		final EfunUserLoginCmd efunCommon = new EfunUserLoginCmd(mContext,
				userName, password, advertisersName, partnerName);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							EfunUiHelper.sendLaunchStatistic(mContext, loginParameters.getUserId() + "", userName, password);
							EfunUiHelper.saveAccountInfo(mContext, userName,
									password);
							savePlatformInfo(mContext, userName,"efun",loginParameters.getTimestamp()+"",loginParameters.getSign());
							getEfunLoginListener().onFinishLoginProcess(
									loginParameters);

							sdkNotifyChange();
						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 功能描述:第三方平台登录注册
	 *
	 * @param mContext
	 * @param thirdPlateId  第三方平台id
	 * @param thirdPlate    第三方平台
	 * @param advertisersName  广告主名字
	 * @param partnerName  合作伙伴
	 * @param platForm     平台
	 */
	private void efunThirdPlatformLoginOrReg(final Context mContext,
											 final String thirdPlateId, String advertisersName,
											 String partnerName, String platForm, final String thirdPlate) {
		// Passes "" as business ids. Codes 1000 and 1006 both count as success; the id is saved
		// under the given platform name and set on the result before the listener receives it.
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(
				mContext, thirdPlateId, advertisersName, partnerName,
				platForm, thirdPlate, "");
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						// Statistics are sent with empty name and password because third-party
						// sign-in has no local credentials.
						if ("1000".equals(resultCode)
								|| "1006".equals(resultCode)) {
							savePlatformInfo(mContext, thirdPlateId,thirdPlate,loginParameters.getTimestamp()+"",loginParameters.getSign());
							//后台统计
							EfunUiHelper.sendLaunchStatistic(mContext, loginParameters.getUserId() + "", "", "");
							loginParameters.setThirdPlateId(thirdPlateId);
							getEfunLoginListener().onFinishLoginProcess(
									loginParameters);

							sdkNotifyChange();
						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}
	/**
	 * 功能描述:第三方平台登录注册(序号3)
	 *
	 * @param mContext
	 * @param thirdPlateId  第三方平台id
	 * @param thirdPlate    第三方平台
	 * @param advertisersName  广告主名字
	 * @param partnerName  合作伙伴
	 * @param platForm     平台
	 */
	private void efunThirdPlatformLoginOrReg2(final Context mContext,
											 final String thirdPlateId, String advertisersName,
											 String partnerName, String platForm, final String thirdPlate) {
		// Same flow as efunThirdPlatformLoginOrReg, except that business ids are read from Efun.db
		// and the id is also set as the fb id before the listener gets the result.
		String bussessIds = EfunDatabase.getSimpleString(mContext, "Efun.db", "EFUN_APP_BUSINESS_IDS");
		EfunLogUtil.logD("bid from login cmd: " + bussessIds);
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(
				mContext, thirdPlateId, advertisersName, partnerName,
				platForm, thirdPlate, bussessIds);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)
								|| "1006".equals(resultCode)) {
							loginParameters.setThirdPlateId(thirdPlateId);
							loginParameters.setFbId(thirdPlateId);
							savePlatformInfo(mContext, thirdPlateId,thirdPlate,loginParameters.getTimestamp()+"",loginParameters.getSign());
							//后台统计
							EfunUiHelper.sendLaunchStatistic(mContext, loginParameters.getUserId() + "", "", "");
							getEfunLoginListener().onFinishLoginProcess(
									loginParameters);

							sdkNotifyChange();
						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}
	/**
	 * 功能描述:获取密码(序号7)
	 *
	 * @param mContext
	 * @param userName
	 * @param email
	 * @param phone
	 */
	private void efunRetrievePassword(Context mContext, final String userName, String email,
									  String phone) {
		// On code 1000 the user name is saved with an empty password, which drops any stored one;
		// the server message is toasted in every case.
		EfunForgetPasswordCmd efunCommon = new EfunForgetPasswordCmd(mContext,
				userName, email, phone);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							EfunUiHelper.saveAccountInfo(mContext, userName,
									"");
							sdkNotifyChange();
						}
						Toast.makeText(mContext, resultMessage,
								Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 功能描述:注册(序号5)
	 *
	 * @param mContext
	 * @param userName        用户名
	 * @param password        密码
	 * @param email           邮箱
	 * @param advertisersName 广告主名字
	 * @param partnerName     合作伙伴
	 * @param platForm        平台
	 */
	private void efunRegister(final Context mContext, String userName,
							  final String password, final String email, String advertisersName,
							  String partnerName, String platForm) {
		// The success path matches efunLogin and also sends an AppsFlyer "registration" event
		// before the listener is called.
		final EfunUserRegisterCmd efunCommon = new EfunUserRegisterCmd(mContext,
				userName, password, email, advertisersName, partnerName,
				platForm);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							EfunUiHelper.saveAccountInfo(mContext, userName,
									password);
							savePlatformInfo(mContext, userName,"efun",loginParameters.getTimestamp()+"",loginParameters.getSign());
							EfunLogUtil.logI("appflyer追踪efun注册 ：registration");
							AppsFlyerLib.sendTrackingWithEvent(mContext, "registration", "");
							getEfunLoginListener().onFinishLoginProcess(
									loginParameters);

							sdkNotifyChange();
						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);

	}

	/**
	 * 功能描述:绑定手机或邮箱(序号21)
	 *
	 * @param mContext
	 * @param userName
	 * @param password
	 * @param phoneNumber
	 * @param email
	 * @param authCode
	 */
	private void efunBindPhone(Context mContext, String userName,
							   String password, String phoneNumber, String email, String authCode) {
		// The password argument is not used; success only triggers sdkNotifyChange and a toast,
		// with nothing saved.
		EfunBindEmailPhoneCmd efunCommon = new EfunBindEmailPhoneCmd(
				mContext, userName, authCode, phoneNumber, email);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							sdkNotifyChange();
						}
						Toast.makeText(mContext, resultMessage,
								Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 功能描述:请求验证码(序号22&26)
	 *
	 * @param mContext
	 * @param userName
	 * @param password
	 * @param phone
	 * @param email
	 * @param type
	 */
	private void efunGetAuthCode(Context mContext, String userName,String password, String phone, String email,
								 String type) {
		// On code 1000 the server message appears in a modal box from createDialog instead of a
		// toast. The type argument is not used.
		EfunGetVerificationCodeCmd efunCommon = new EfunGetVerificationCodeCmd(mContext, userName,
				password, phone, email);
		efunCommon.setCommandMsg(mContext
				.getString(EfunResourceUtil.findStringIdByName(mContext,
						"progress_msg")));
		efunCommon.setPreferredUrl(preLoginUrl);
		efunCommon.setSparedUrl(spaLoginUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {

			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunUiHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						if ("1000".equals(resultCode)) {
							createDialog(mContext, resultMessage);
							sdkNotifyChange();
						} else {
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 功能描述:保存平台信息
	 *
	 * @param mContext
	 * @param userName
	 * @param logintype
	 * @param timestamp
	 * @param sign
	 */
	private void savePlatformInfo(Context mContext, String userName, String logintype, String timestamp, String sign) {
		// Saves the user name, login type, timestamp and sign through EfunUiHelper, called only
		// after a successful login or registration.
		EfunUiHelper.saveUserName(mContext, userName);
		EfunUiHelper.saveLoginType(mContext, logintype);
		EfunUiHelper.saveLoginTimeStamp(mContext, timestamp);
		EfunUiHelper.saveLoginSign(mContext, sign);
	}

	private void showToastSysError(Context mContext) {
		// The int resource id selects the Toast.makeText overload that loads the string resource
		// itself.
		Toast.makeText(
				mContext,
				EfunResourceUtil.findStringIdByName(mContext,
						"notify_internet_time_out"), Toast.LENGTH_SHORT).show();
	}

	@Override
	public String sdkClauseContent(Context context) {
		// Looks up the resource by name, so a missing "efun_protocol" string fails here at
		// runtime.
		return context.getString(EfunResourceUtil.findStringIdByName(context, "efun_protocol"));
	}

	private Dialog createDialog(Context context, String msg) {

		final Dialog dialog;
		// The screen fields are recomputed because this runs inside an async callback, after
		// orientation may have changed.
		screenUtil = EfunScreenUtil.getInStance((Activity)context);
		isPortrait = screenUtil.isPortrait((Activity) context);
		isPhone = screenUtil.isPhone(context);
		int mWidth;
		int mHight;
		// Size depends on orientation and device class. A 1920x1080 landscape phone gives 960x324.
		// The message row is (int)(324*0.6)=194 and the button row (int)(324*0.4)=129, which with
		// the 1px line adds up to exactly 324.
		if (isPortrait) {
			if (isPhone) {
				mWidth = (int) (screenUtil.getPxWidth() * 0.8);
				mHight = (int) (screenUtil.getPxHeight() * 0.2);
			} else {
				mWidth = (int) (screenUtil.getPxWidth() * 0.5);
				mHight = (int) (screenUtil.getPxHeight() * 0.15);
			}
		} else {
			if (isPhone) {
				mWidth = (int) (screenUtil.getPxWidth() * 0.5);
				mHight = (int) (screenUtil.getPxHeight() * 0.3);
			} else
			{
				mWidth = (int) (screenUtil.getPxWidth() * 0.4);
				mHight = (int) (screenUtil.getPxHeight() * 0.2);
			}
		}

		// Uses the context's default dialog theme, not the transparent style of the announcement.
		dialog = new Dialog(context);
		LinearLayout dialogView = new LinearLayout(context);
		dialogView.setOrientation(LinearLayout.VERTICAL);
		dialogView.setBackgroundColor(Color.WHITE);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		TextView message = new TextView(context);
		message.setText(msg);
		message.setTextColor(Color.BLACK);
		message.setTextSize(isPhone?18:20);
		message.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams msgP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (mHight * 0.6));

		View lineView = new View(context);
		lineView.setBackgroundColor(Color.DKGRAY);
		LinearLayout.LayoutParams lineP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);

		Button confirm = new Button(context);
		confirm.setText(EfunResourceUtil.findStringByName(context, "hint_confirm"));
		confirm.setTextSize(20);
		confirm.setTextColor(Color.BLUE);
		confirm.setBackgroundColor(Color.WHITE);
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams conP = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (mHight * 0.4));

		LinearLayout.LayoutParams dialogP = new LinearLayout.LayoutParams(
				mWidth, mHight);

		conP.gravity = Gravity.CENTER_HORIZONTAL;
		dialogView.addView(message, msgP);
		dialogView.addView(lineView, lineP);
		dialogView.addView(confirm, conP);

		// Size comes from dialogP; the rows inside share its height 60/40 around the divider.
		dialog.addContentView(dialogView, dialogP);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The dialog is already showing and can dismiss itself; efunGetAuthCode ignores this
		// return value.
		return dialog;
	}
}
