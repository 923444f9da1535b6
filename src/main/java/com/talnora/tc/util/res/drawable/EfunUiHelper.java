/*
 * Keeps login state for the SDK as simple entries in the "Efun.db" store: channel, account name
 * and password, user name, login type, sign, timestamp, a boolean flag, an activation code and an
 * operation type. Account name, password and user name pass through EfunCipher on the way in and
 * out; every other value is stored as given. selectLoginActivity writes the operation type that
 * sendLaunchStatistic later reads, and the account info it checks can come from
 * StartGameConnection. A separate parser turns a login response JSON into LoginParameters.
 */
package com.talnora.tc.util.res.drawable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunJSONUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.tc.command.LaunchStatisticCmd;
import com.talnora.tc.ui.AutoLoginActivity;
import com.talnora.tc.ui.PageContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunUiHelper {
	
	private static final String IS_YURE_OPEN = "EUFN_YURE";
	private static final String EUFN_USER_NAME = "EUFN_USER_NAME";
	private static final String EUFN_LOGIN_TYPE = "EUFN_LOGIN_TYPE";
	private static final String EUFN_LOGIN_SIGN = "EUFN_LOGIN_SIGN";
	private static final String EUFN_LOGIN_TIMESTAMP = "EUFN_LOGIN_TIMESTAMP";
	private static final String ACTIVATION_CODE = "ACTIVATION_CODE";
	private static final String OPERATIONTYPE = "OPERATIONTYPE";
	private static final String EFUN_CHANNEL_KEY = "CHANNEL_KEY";
	
	public static final int YURE_UNKNOW = 0;
	public static final int YURE_VERIFIED = 1;
	public static final int YURE_UNVERIFIED = 2;
	
	
	/**
	 * Returns null when the response is null or empty, when a code is passed as the first extra
	 * argument, when EfunJSONUtil.efunVerificationRequest rejects the object, or on a
	 * JSONException. Fields that are missing or empty become null; for example
	 * {"code":"1000","userid":""} gives code "1000" and a null userId. A non-numeric timestamp or
	 * userid throws NumberFormatException, which this catch does not handle.
	 */
	public static LoginParameters StrToLoginParameters(String response, Object... objects) {
		LoginParameters params = null;
		String code = null;
		if (null != response && !"".equals(response)) {
			String message = null;

			// Only the first extra argument is read, and it must be a String. A non-null code here
			// skips parsing entirely, so the result stays null.
			if (objects.length > 0) {
				code = (String) objects[0];
			}

			try {
				if (code == null) {
					JSONObject jsonObject = new JSONObject(response);
					if (EfunJSONUtil.efunVerificationRequest(jsonObject)) {
						params = new LoginParameters();
						code = jsonObject.optString("code", "");
						message = jsonObject.optString("message", "");
						String sign = jsonObject.optString("sign", "");
						String timestamp = jsonObject.optString("timestamp", "");
						String userid = jsonObject.optString("userid", "");

						params.setCode((code.equals("")) ? null : code);
						params.setMessage((message.equals("")) ? null : message);
						params.setSign((sign.equals("")) ? null : sign);
						params.setTimestamp(timestamp.equals("") ? null : Long.parseLong(timestamp));
						params.setUserId(userid.equals("") ? null : Long.parseLong(userid));

						EfunLogUtil.logI("code: " + code + "    message:" + message);

					}
				}
			} catch (JSONException e) {
				EfunLogUtil.logI("jsonObject exception");
				e.printStackTrace();
			}
		}

		return params;
	}

	/**
	 * The channel is stored unencrypted under CHANNEL_KEY and is read back by getChannel.
	 */
	public static void saveChannel(Context context, String channel){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", EFUN_CHANNEL_KEY, channel);
	}
	
	public static String getChannel(Context context){
		return EfunDatabase.getSimpleString(context, "Efun.db",EFUN_CHANNEL_KEY);
	}
	
	/**
	 * 保存帳號密碼
	 * @param mContext
	 * @param userName
	 * @param password
	 */
	public static void saveAccountInfo(Context mContext,String userName,String password){
		EfunLogUtil.logI("saveAccountInfo before encrypt --> userName : "+userName);
		// Values are encrypted before checkNull, so a null cipher result is stored as an empty
		// string rather than null.
		userName = EfunCipher.encryptEfunData(userName);
		password = EfunCipher.encryptEfunData(password);
		userName = checkNull(userName);
		password = checkNull(password);
		EfunLogUtil.logI("saveAccountInfo after encrypt --> userName : "+userName);
		
		EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_USERNAME", userName);
		EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_PASSWORD", password);
	}
	
	/**
	 * 獲取用戶名和密碼
	 * @param context
	 * @return
	 */
	public static String [] getAccountInfo(Context context){
		// Reads the LOGIN_USERNAME and LOGIN_PASSWORD entries that saveAccountInfo wrote, in
		// encrypted form. After decrypting and applying checkNull, index 0 holds the name and
		// index 1 the password, and neither is null.
		String userName = EfunDatabase.getSimpleString(context,"Efun.db", "LOGIN_USERNAME");
		String password = EfunDatabase.getSimpleString(context,"Efun.db", "LOGIN_PASSWORD");
		EfunLogUtil.logI("getAccountInfo before decrypt --> userName : "+userName);
		userName = EfunCipher.decryptEfunData(userName);
		password = EfunCipher.decryptEfunData(password);
		userName = checkNull(userName);
		password = checkNull(password);
		String [] info = new String []{userName,password};
		EfunLogUtil.logI("getAccountInfo after decrypt --> userName : "+info[0]);
		return info;
	}
	
	/**
	 * Uses its own key, EUFN_USER_NAME, which is separate from the LOGIN_USERNAME entry written by
	 * saveAccountInfo.
	 */
	public static void saveUserName(Context context,String userName){
		EfunLogUtil.logI("saveUserName before encrypt --> "+userName);
		userName = EfunCipher.encryptEfunData(userName);
		userName = checkNull(userName);
		EfunLogUtil.logI("saveUserName after encrypt --> "+userName);
		EfunDatabase.saveSimpleInfo(context, "Efun.db", EUFN_USER_NAME, userName);
	}
	
	public static String takeUserName(Context context){
		String userName = EfunDatabase.getSimpleString(context, "Efun.db", EUFN_USER_NAME);
		EfunLogUtil.logI("takeUserName before decrypt --> "+userName);
		userName = EfunCipher.decryptEfunData(userName);
		userName = checkNull(userName);
		EfunLogUtil.logI("takeUserName after decrypt --> "+userName);
		return userName;
	}
	
	/**
	 * The getters and setters from here to getOperationType store their values as plain,
	 * unencrypted entries, each under its own key.
	 */
	public static void saveLoginType(Context context,String type){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", EUFN_LOGIN_TYPE, type);
	}
	
	public static String getLoginType(Context context){
		return EfunDatabase.getSimpleString(context, "Efun.db", EUFN_LOGIN_TYPE);
	}
	
	public static void saveLoginSign(Context context,String sign){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", EUFN_LOGIN_SIGN, sign);
	}
	
	public static String getLoginSign(Context context){
		return EfunDatabase.getSimpleString(context, "Efun.db", EUFN_LOGIN_SIGN);
	}
	
	public static void saveLoginTimeStamp(Context context,String timeStamp){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", EUFN_LOGIN_TIMESTAMP, timeStamp);
	}
	
	public static String getLoginTimeStamp(Context context){
		return EfunDatabase.getSimpleString(context, "Efun.db", EUFN_LOGIN_TIMESTAMP);
	}
	
	public static void saveYuReOpen(Context context,boolean isOpen){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", IS_YURE_OPEN, isOpen);
	}
	
	public static boolean getYuReOpen(Context context){
		return EfunDatabase.getSimpleBoolean(context, "Efun.db", IS_YURE_OPEN);
 	}
	
	public static void saveActivationCode(Context context,int activationCode){
		EfunDatabase.saveSimpleInteger(context, "Efun.db", ACTIVATION_CODE, activationCode);
	}
	
	public static int getActivationCode(Context context){
		return EfunDatabase.getSimpleInteger(context, "Efun.db", ACTIVATION_CODE);
 	}
	
	public static void saveOperationType(Context context,String operationType){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", OPERATIONTYPE, operationType);
	}
	
	public static String getOperationType(Context context){
		return EfunDatabase.getSimpleString(context, "Efun.db", OPERATIONTYPE);
	}
	
	/**
	 * Sends nothing unless the stored operation type is "loginFromAPP". When it is, the type is
	 * reported as "loginFromAPP" only if the given account and password both match the stored
	 * ones; otherwise it is reported as "loginFromSDK".
	 */
	public static void sendLaunchStatistic(Context mContext,final String userid,String account,String password){
		String loginType=null;
		if(getOperationType(mContext).equals("loginFromAPP")){
			// Each getAccountInfo call reads and decrypts both stored values again.
			if(account.equals(EfunUiHelper.getAccountInfo(mContext)[0])&&password.equals(EfunUiHelper.getAccountInfo(mContext)[1])){
				loginType="loginFromAPP";
			}else{
				loginType="loginFromSDK";
			}
			EfunLogUtil.logI("loginType --->"+loginType);
			LaunchStatisticCmd cmd=new LaunchStatisticCmd(mContext, userid, loginType);
			// The command's preferred URL comes from the string resource named "efunServiceUrl".
			cmd.setPreferedUrl(EfunResourceUtil.findStringByName(mContext, "efunServiceUrl"));
			cmd.setCallback(new EfunCommandCallBack() {		
				@Override
				public void cmdCallBack(EfunCommand efunCommand) {		
					EfunLogUtil.logI("sendLaunchStatistic result ---> "+efunCommand.getResponse());
				}
			});
			// Runs asynchronously, and the callback only logs the response, so the caller never
			// gets a result.
			EfunCommandExecute.getInstance().asynExecute(mContext, cmd);
		}
	}
	
	/**
	 * An empty stored login type means no login has happened inside the game yet. There are three
	 * outcomes: no type and no credentials opens PageContainer with "loginFromSDK"; no type but
	 * platform credentials saves type "efun" and "loginFromAPP" and then opens AutoLoginActivity;
	 * an existing type saves "loginFromSDK" and opens AutoLoginActivity.
	 */
	public static void selectLoginActivity(Context context){
		String account;
		String pw;
		
		if(EfunUiHelper.getLoginType(context).equals("")){
			account = EfunUiHelper.getAccountInfo(context)[0];
			pw= EfunUiHelper.getAccountInfo(context)[1];
			EfunLogUtil.logI("獲取平台賬號 ---》 "+account);		
			if(TextUtils.isEmpty(account)||TextUtils.isEmpty(pw)){
				//未系統內登陸過 確實當前無任何賬號在登陸中
				EfunLogUtil.logD("未登陆过，进入一般登陆界面");
				EfunUiHelper.saveOperationType(context, "loginFromSDK");
				Intent it = new Intent(context.getApplicationContext(),PageContainer.class);
				context.startActivity(it);
				// Returning here stops AutoLoginActivity from also being started below.
				return;
			}else{
				//平台存在賬號密碼 系統存儲中不存在  說明是從平台啟動的未登陸過遊戲
				EfunLogUtil.logD("未登陆过，且获取到平台账号密码，自动登陆");
				EfunUiHelper.saveLoginType(context, "efun");
				EfunUiHelper.saveOperationType(context, "loginFromAPP");
			}
			
		}else{
			EfunUiHelper.saveOperationType(context, "loginFromSDK");
			
			EfunLogUtil.logD("登陆过，进入自动登陆界面");
		}
		Intent i = new Intent(context.getApplicationContext(),AutoLoginActivity.class);
		context.startActivity(i);
	}
	
	/**
	 * Turns null into "" and returns any other string unchanged.
	 */
	public static String checkNull(String str){
		return str == null ? "" : str;
	}
}
