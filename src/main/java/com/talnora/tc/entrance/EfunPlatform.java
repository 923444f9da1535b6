/*
 * Singleton entry point a game calls for login, Google payment, ad setup, Facebook and LINE
 * sharing, the user-center floating view, Google leaderboards and achievements, customer service
 * and the account manager. Most methods read the stored channel with EfunHelper.getChannel and
 * branch on it, treating an empty channel the same as ChannelType.Efun_Google.
 * efunSetIdentification writes that channel, so it decides which branch later calls take. The real
 * work is delegated to other SDK classes, and the overloads fill in default arguments before
 * passing everything to one full-signature method.
 */
package com.talnora.tc.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.SignatureUtil;
import com.talnora.facebook.share.activity.EfunFacebookCommonUtil;
import com.talnora.gameshare.impl.EfunGameShareImpl;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.platform.bean.EfunPlatformParamsBean;
import com.talnora.platform.entrance.EfunPlatformFloatViewManager;
import com.talnora.platform.entrance.impl.OnCalroLiaBtnItemClickLinstener;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.google.BillingActivity;
import com.talnora.tc.google.EfunWebGoogleActivity;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.ui.view.AccountManagerInGame;
import com.talnora.tc.ui.view.cb.OnLogoutListener;
import com.talnora.tc.util.EfunHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
import com.google.games.basegameutils.GoogleGameClient;

public class EfunPlatform {
	/**
	 * Created lazily by getInstance with no locking. The private constructor leaves getInstance as
	 * the only way to obtain it.
	 */
	private static  EfunPlatform egPL = null;
	private EfunPlatform(){}

	
	public static EfunPlatform getInstance(){
		if(egPL != null)
			return egPL;
		egPL = new EfunPlatform();
		return egPL;
	}
	
	/**
	 *efun用户中心登录 
	 */
	public void efunLogin(Context ctx, boolean isShowAnnouncement, OnEfunLoginListener onEfunLoginListener) 
	{
		// Packs the notice flag and callback into a login entity and hands it to EfunSDK, which
		// runs the login.
		EfunLoginEntity loginEntity = new EfunLoginEntity();
		loginEntity.setShowNotice(isShowAnnouncement);
		loginEntity.setEfunCallBack(onEfunLoginListener);
		EfunSDK.getInstance().efunLogin(ctx, loginEntity);
	}
	
	public void efunGooglePay(Context ctx,String uid,String orderId,String serverId,String roleLevel,
			String roleName,
			String cpordernumber,String senderid){
		// Each overload passes its arguments on to the 11-argument efunGooglePay. cardData
		// defaults to null, paramSku to an empty string and the wallet listener to null.
		efunGooglePay(ctx, uid, orderId, serverId, roleLevel, roleName, cpordernumber, senderid, null);
	}
	
	public void efunGooglePay(Context ctx,String uid,String orderId,String serverId,String roleLevel,
			String roleName,
			String cpordernumber,String senderid,String cardData){
		efunGooglePay(ctx, uid, orderId, serverId, roleLevel, roleName, cpordernumber, senderid, cardData, "", null);
	}
	
	/**
	 * Takes roleName before roleLevel, unlike the other overloads, and swaps them back into the
	 * full method's order.
	 */
	@Deprecated
	public void efunGooglePlay(Context ctx,String uid, String orderId,String serverId, String roleName, String roleLevel,
			String cpordernumber,String senderid, String cardData){
		efunGooglePay(ctx, uid, orderId, serverId, roleLevel, roleName, cpordernumber, senderid, cardData, "", null);
	}
	
	public void efunGooglePay(Context ctx,String uid,String orderId,String serverId,String roleLevel,
			String roleName,
			String cpordernumber,String senderid,String cardData,String paramSku){
		efunGooglePay(ctx, uid, orderId, serverId, roleLevel, roleName, cpordernumber, senderid, cardData, paramSku, null);
	}
	
	public void efunGooglePay(Context ctx,String uid,String orderId,String serverId,String roleLevel,
			String roleName,
			String cpordernumber,String senderid,String cardData,EfunWalletListener walletListeners){
	
		efunGooglePay(ctx, uid, orderId, serverId, roleLevel, roleName, cpordernumber, senderid, cardData, "", walletListeners);

	}
	
	/**
	 * An empty channel counts as Google. For any channel other than Google, Efun, ASUS or FETnet no
	 * target class is set, yet startActivity still runs with the same extras.
	 */
	public void efunGooglePay(Context ctx,String uid,String orderId,String serverId,String roleLevel,
			String roleName,
			String cpordernumber,String senderid,String cardData,String paramSku,
			EfunWalletListener walletListeners){
		EfunLogUtil.logD("cardData--->" + cardData);
		// The channel string comes from storage written by efunSetIdentification.
		String type = EfunHelper.getChannel(ctx);

		Intent intent = new Intent();
		Bundle b = new Bundle();
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString())){//Google   渠道
			// The wallet listener is registered only on this branch; every other channel ignores
			// walletListeners.
			EfunWalletService.getInstance().addWalletListeners(walletListeners);
			// Native billing opens BillingActivity with no levelType. The web route sets levelType
			// "0", the Efun_Efun branch below sets "1", and the ASUS/FETNET branch sets none.
			if(EfunHelper.isNativeBilling(ctx)){//原生
				intent.setClass(ctx, BillingActivity.class);
			}
			else {
				b.putString("levelType", "0");
				intent.setClass(ctx, EfunWebGoogleActivity.class);
			}
		}else if(type.equals(ChannelType.Efun_Efun.toString())){//efun 渠道
			intent.setClass(ctx, EfunWebGoogleActivity.class);
			b.putString("levelType", "1");
		}else if(type.equals(ChannelType.EFUN_EFD_ASUS.toString()) || type.equals(ChannelType.EFUN_EFD_FETNET.toString())){//华硕、远传渠道
			intent.setClass(ctx, EfunWebGoogleActivity.class);
		}
		//--------------入参放入Bundle------------
		b.putString("userId", uid);
		b.putString("creditId", orderId);//efun平台订单号
		b.putString("serverCode", serverId);//服务器ID
		// The roleId key carries senderid, not a separate role id parameter.
		b.putString("roleId", senderid);
		b.putString("efunLevel", roleLevel);//角色等级
		b.putString("efunRole", roleName);//玩家角色名
		// A null remark or cardData becomes an empty string, so the launched activity always finds
		// a value. paramSku is stored as given.
		b.putString("remark", cpordernumber==null?"":cpordernumber);
		b.putString("cardData", cardData==null?"":cardData);//卡信息
		b.putString("paramSku", paramSku);//PRODUCT_ID
		//--------------入参放入Bundle------------
		intent.putExtras(b);
		ctx.startActivity(intent);
	}
	/**
	 * 初始化广告
	 */
	public void efunAds(Activity activity){
		// Logs the package name, the signing SHA-1 and the hash key before initialising ads.
		Log.d("efun", "packagename : "+ activity.getPackageName());
		Log.d("efun", "sha1:"+SignatureUtil.getSignatureSHA1WithColon(activity, activity.getPackageName()));
		Log.d("efun", "hashkey:"+SignatureUtil.getHashKey(activity, activity.getPackageName()));
        //执行 初始化 EfunAdsPlatform的方法
       
		String gameCode =EfunResConfiguration.getGameCode(activity);
		//Google 渠道
		String type = EfunHelper.getChannel(activity);
		if (type.equals("") || type.equals(ChannelType.Efun_Google.toString())) 
		{
			// The Google or empty channel uses server-to-server init. The other known channels
			// pass a partner string built from the game code, e.g. game code abc on Efun_Efun
			// gives gw$$gw_abc_tw_2_apk. Any other channel initialises no ads.
			EfunAdsPlatform.initEfunAdsS2S(activity);	
		}
		//Efun平台渠道
		else if(type.equals(ChannelType.Efun_Efun.toString())){
			EfunAdsPlatform.initEfunAdsWithPartner(activity,  "gw$$gw_"+gameCode+"_tw_2_apk", "");
		}
		//华硕渠道
		else if(type.equals(ChannelType.EFUN_EFD_ASUS.toString())){
			EfunAdsPlatform.initEfunAdsWithPartner(activity,  "evatar$$evatar_"+gameCode+"_tw_2_apk_asus", "");
		}
		//FETNET渠道
		else if(type.equals(ChannelType.EFUN_EFD_FETNET.toString())){
			EfunAdsPlatform.initEfunAdsWithPartner(activity,  "evatar$$evatar_"+gameCode+"_tw_2_apk_fetnet", "");
		}
	}
	/**
	 * FB分享
	 */
	public void efunFBShare(Activity act,String link,String picture,String name,String caption,String description){
		EfunFacebookCommonUtil.efunFacebookShare(act, link, picture, name, caption, description);
	}
	
	/**
	 * 创建用户中心浮标view
	 * @param context
	 * @param uid 用户ID
	 * @param roleServerCode 服务器ID
	 * @param roleId 角色ID
	 * @param level 角色等级
	 */
	public void efunCreateFloatView(final Context context, final String uid, String roleServerCode, final String roleId, final String level) {
		// These overloads fill roleName and remark with empty strings.
		efunCreateFloatView(context, uid, roleServerCode, roleId, level, "");
	}
	
	public void efunCreateFloatView(final Context context, final String uid, String serverCode, final String roleId, final String roleLevel, final String roleName) {
		efunCreateFloatView(context, uid, serverCode, roleId, roleLevel, roleName, "");
	}
	
	public void efunCreateFloatView(final Context context, final String uid, final String serverCode, final String roleId, final String level, final String roleName, final String remark) {

		Log.i("efun", "in rl: " + level);
		// Username, login type, sign and timestamp are read through EfunUiHelper rather than taken
		// from the caller.
		final String userName = EfunUiHelper.takeUserName(context);
		final String loginType = EfunUiHelper.getLoginType(context);
		final String loginSign = EfunUiHelper.getLoginSign(context);
		final String loginTimeStamp = EfunUiHelper
				.getLoginTimeStamp(context);

		EfunLogUtil.logI("float username:" + userName + "--- float loginType:"
    			+ loginType
    			+ "--- float loginTimeStamp:" + loginTimeStamp);

		EfunPlatformParamsBean bean = new EfunPlatformParamsBean();
		bean.setUid(uid);
		bean.setUname(userName);
		bean.setServerCode(serverCode);
		bean.setRoleId(roleId);
		bean.setLoginType(loginType);
		bean.setRoleLevel(level);
		
		bean.setSign(loginSign);
		bean.setTimestamp(loginTimeStamp);
		bean.setEfunRole(roleName);
		bean.setRemark("");
		bean.setCreditId(roleId);
		
		bean.setLandscape(EfunHelper.isPlatformLandscape(context));

		// The anonymous callback captures context, uid, roleId, roleName, serverCode and userName,
		// which is why those are final. Tapping the float's button starts a Facebook invite with
		// them and the configured language.
		bean.setFloatBtnCallBack(new OnCalroLiaBtnItemClickLinstener() {
			@Override
			public void onClick(String name) {
				EfunLogUtil.logD("点击悬浮中FB按钮");
				EfunFBInviteEntry.startFbInvite(context, uid, EfunResConfiguration.getLanguage(context), roleId, roleName, serverCode, userName);
			}
		});

		bean.setLandscape(EfunHelper.isPlatformLandscape(context));

		String type = EfunHelper.getChannel(context);
		// The channel decides creation. ASUS or FETNET create nothing. Google or empty create the
		// view only when EfunHelper.addEfunPlatform is true. Efun_Efun creates it with the role
		// level cleared. Google without the platform, and any other channel, only log.
		if(type.equals(ChannelType.EFUN_EFD_ASUS.toString())
				|| type.equals(ChannelType.EFUN_EFD_FETNET.toString())){
		}else if((type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
				&& EfunHelper.addEfunPlatform(context))
		{//添加了efun平台，可以显示efun悬浮窗
        	EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(context, bean);
        }
		else {
			if(type.equals(ChannelType.Efun_Efun.toString())){
				bean.setRoleLevel("");
				EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(context, bean);
			}
			Log.i("efun", "out rl: " + level);
		}

	}
	
	
	/**
	 * 暂停并销毁用户中心浮标
	 */
	public void efunPauseAndStopFloatView(Context context) {
		// Uses the same channel split as creation, except the final else stops the view for every
		// channel other than ASUS, FETNET, Google and empty, not only for Efun_Efun.
		String type = EfunHelper.getChannel(context);
		if(type.equals(ChannelType.EFUN_EFD_ASUS.toString())
				|| type.equals(ChannelType.EFUN_EFD_FETNET.toString())){
		}else if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
		{//添加了efun平台，可以显示efun悬浮窗
			if(EfunHelper.addEfunPlatform(context))
				EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(context);
		}else{
			EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(context);
		}
	}
	
	/**
	 * 重启恢复用户中心浮标
	 * @param context
	 */
	public void efunResumeFloatView(Context context) {
		// Resumes under the same channel rules as efunPauseAndStopFloatView.
		String type = EfunHelper.getChannel(context);
		if(type.equals(ChannelType.EFUN_EFD_ASUS.toString())
				|| type.equals(ChannelType.EFUN_EFD_FETNET.toString())){
		}else if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
		{//添加了efun平台，可以显示efun悬浮窗
			if(EfunHelper.addEfunPlatform(context))
				EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(context);
		}else{
			EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(context);
		}
	}
	
	/**
	 * 销毁用户中心浮标
	 */
	public void efunDestroyFloatView(Context context) {
		// Destroys under the same channel rules as efunPauseAndStopFloatView.
		String type = EfunHelper.getChannel(context);
		if(type.equals(ChannelType.EFUN_EFD_ASUS.toString())
				|| type.equals(ChannelType.EFUN_EFD_FETNET.toString())){
		}else if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
		{//添加了efun平台，可以显示efun悬浮窗
			if(EfunHelper.addEfunPlatform(context))
				EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(context);
		}else{
			EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(context);
		}
	}
	
	/**
	 * 设置渠道号
	 * @param context
	 * @param ct
	 */
	public void efunSetIdentification(Context context,ChannelType ct) 
	{
		// ct must be non-null. Its toString value is what every channel comparison in this class
		// matches against.
		Log.i("efun", "ChannelType: " + ct.toString());
		EfunHelper.saveChannel(context,ct.toString()); 
	}
	
	/*************** 以下API为google 排行榜和成就相关API ****************/
	/**
	 * 提交成绩到排行榜
	 */
	public static void submitScore(Activity act, String leaderboaderId, long score){
		// GoogleGameClient is called only on the Google or empty channel. On any other channel,
		// this method and the leaderboard and achievement methods below do nothing.
		String type = EfunHelper.getChannel(act);
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
			GoogleGameClient.submitScore(act,leaderboaderId,score);
	}
	
	/**
	 * 显示某个排行榜
	 */
	public static void showLeaderboader(Activity act, String leaderboaderId){
		String type = EfunHelper.getChannel(act);
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
			GoogleGameClient.showLeaderboader(act, leaderboaderId);
	}

	/**
	 * 显示全部排行榜
	 */
	public static void showAllLeaderboaders(Activity act){
		String type = EfunHelper.getChannel(act);
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
			GoogleGameClient.showAllLeaderboaders(act);
	}
	
	/**
	 * 显示所有成就
	 */
    public static void showAchievement(Activity act){
    	String type = EfunHelper.getChannel(act);
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
			GoogleGameClient.showAchievement(act);
    }

	/**
	 * 达成某个特定的成就  有步骤的成就
	 */
    public static void unlockAchievementYesStep(Activity act,String achievementId){
    	String type = EfunHelper.getChannel(act);
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
			GoogleGameClient.unlockAchievementYesStep(act, achievementId);
    }

	/**
	 * 达成某个特定的成就  非步骤型成就，即点击提交就成功的成就
	 */
    public static void unlockAchievementNoStep(Activity act,String achievementId){
    	String type = EfunHelper.getChannel(act);
		if(type.equals("") || type.equals(ChannelType.Efun_Google.toString()))
			GoogleGameClient.unlockAchievementNoStep(act, achievementId);
    }
    
    /**
	 * Efun平台的客服
	 */
	public void efunCustomerService(Activity activity, 
			String efunUserId, 
			String efunServerCode, 
			String efunRoleId,
	        String efunRoleName,
	        String efunViplvl){
		// Collects the user and role details into a bean and opens customer service through
		// EfunUIFunction.
		EfunCustomerServiceBean bean = new EfunCustomerServiceBean();
		bean.setEfunRoleId(efunRoleId);
		bean.setEfunUserId(efunUserId);
		bean.setEfunServerCode(efunServerCode);
		bean.setEfunRoleName(efunRoleName);
		bean.setEfunViplvl(efunViplvl);

		EfunUIFunction.startCustomerService(activity, bean);
	}
	
	@Deprecated
	public void efunCustomerService(Activity activity, 
			String efunUserId, 
			String efunRoleId,
            String efunRoleName,
            String efunServiceCode,
            String efunServiceName,
            String efunViplvl,
            String remark){
		// Maps the older argument order onto the current overload, using efunServiceCode as the
		// server code.
		efunCustomerService(activity, efunUserId, efunServiceCode, efunRoleId, efunRoleName, efunViplvl);
	}
	

	/**
	 * LINE分享
	 * @param context
	 * @param shareMessage
	 * @param shareUrl
	 */
	public void efunLineShare(Context context, String shareMessage, String shareUrl){
		EfunGameShareImpl impl = new EfunGameShareImpl();

		// Message and URL are joined with no separator, so any space between them must be in
		// shareMessage.
		impl.shareLine(context, shareMessage + shareUrl);
	}


	/**
	 * 第三方绑定的Activity结果回调
	 * @param context
	 */
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data){
		// Forward the host activity's result here so the in-game account manager can finish
		// third-party binding.
		AccountManagerInGame.onActivityResultInGame(context, requestCode, resultCode, data);
	}
	
	/***
	 * 打开用户中心
	 * @param context
	 */
	public void startAccountManager(Context context, OnLogoutListener mLogoutListener){
		// Opens the user center and passes mLogoutListener through to EfunUIFunction.
		EfunUIFunction.startAccountManager(context, mLogoutListener);
	}
}
