/*
 * Sends the game's SDK calls on to the platform's login, payment, customer-service, ads,
 * floating-menu, share and Google Play Games modules, picking a path for each distribution
 * channel. efunChannelType stores the channel as an EfunChannelType name. efunPay, efunAds and
 * efunShowPlatform read it back through EfunUiHelper.getChannel, compare it with those names, and
 * treat an empty value like the Google channel. Callbacks carried on the entity objects are cast
 * to each module's listener type and registered before that module starts. Share results return
 * through onActivityResult, so the host activity must forward its results there.
 */
package com.talnora.sdk.entrance.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.callback.FbFeedCallback;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.SignatureUtil;
import com.talnora.facebook.share.activity.EfunFacebookCommonUtil;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.platform.bean.EfunPlatformParamsBean;
import com.talnora.platform.entrance.EfunPlatformFloatViewManager;
import com.talnora.platform.entrance.impl.OnCalroLiaBtnItemClickLinstener;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFormEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunProtocolEntity;
import com.talnora.sdk.entrance.entity.EfunRankingEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunUser;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.entrance.EfunUIFunction;
import com.talnora.tc.google.BillingActivity;
import com.talnora.tc.google.EfunWebGoogleActivity;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.ui.view.AccountManagerInGame;
import com.talnora.tc.util.EfunHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
import com.google.games.basegameutils.GoogleGameClient;

public class EfunSDKImpl extends EfunSDK {

    public EfunSDKImpl(){
        Log.d("EfunSDK", "EfunSDKImpl constructor");
    }

	/**
	 * The lifecycle overrides only pass through to the superclass; onActivityResult is the only
	 * one that adds behaviour.
	 */
	@Override
	public void onCreate(Activity mActivity, Bundle savedInstanceState) {
		super.onCreate(mActivity, savedInstanceState);
	}
	
	@Override
	public void onStart(Activity mActivity) {
		super.onStart(mActivity);
	}
	
	@Override
	public void onRestart(Activity mActivity) {
		super.onRestart(mActivity);
	}
	
	@Override
	public void onResume(Activity mActivity) {
		super.onResume(mActivity);
	}
	
	@Override
	public void onActivityResult(Activity mActivity, int requestCode,
			int resultCode, Intent mIntent) {
		super.onActivityResult(mActivity, requestCode, resultCode, mIntent);

		// makeText is static, so calling it through this local only serves to obtain a new Toast.
		Toast toast = null;
		EfunLogUtil.logE("requestCode, " + requestCode + "resultCode, " + resultCode);
		// Every activity result goes to the in-game account manager before the share check,
		// whatever the request code.
		AccountManagerInGame.onActivityResultInGame(mActivity, requestCode, resultCode, mIntent);

		// 2: Facebook 分享的请求码
		if(requestCode == EfunFacebookCommonUtil.REQUEST_CODE_SHARE){
			FbFeedCallback.FbFeedListener listener = FbFeedCallback.getInstance().getFbFeedListener();
			// A result code of exactly 10000 counts as a successful share; any other value,
			// including a cancel, reports failure. The listener is the one efunShare stored, and
			// it stays null if no callback was supplied.
			if(resultCode == 10000){
				toast = toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT);
				toast.show();
				if(listener != null){
					listener.onSuccess();
				}
				
			}else{
				toast = toast.makeText(mActivity, "分享失敗", Toast.LENGTH_SHORT);
				toast.show();
				if(listener != null){
					listener.onFail();
				}
			}
		}
			
	}

	
	@Override
	public void onPause(Activity mActivity) {
		super.onPause(mActivity);
	}
	
		
	@Override
	public void onStop(Activity mActivity) {
		super.onStop(mActivity);
	}
	
	@Override
	public void onDestroy(Activity mActivity) {
		super.onDestroy(mActivity);
	}

	@Override
	public void efunLogin(Context mActivity, EfunLoginEntity mLoginEntity) {
		super.efunLogin(mActivity, mLoginEntity);
		// The entity's callback must be an OnEfunLoginListener, otherwise this cast throws
		// ClassCastException.
		EfunUIFunction.efunLogin(mActivity, mLoginEntity.getShowNotice(),
				(OnEfunLoginListener) mLoginEntity.getEfunCallBack());
		
	
	}
	
	@Override
	public void efunLogout(Context mActivity, EfunLogoutEntity mLogoutEntity) {
		super.efunLogout(mActivity, mLogoutEntity);
		
	}
	
	
	@Override
	public void efunPay(Context mActivity, EfunPayEntity mPayEntity) {
		super.efunPay(mActivity, mPayEntity);
		// The callback is registered with the wallet service before the payment activity starts,
		// and the cast requires it to be an EfunWalletListener.
		if (mPayEntity.getEfunCallBack() != null) {
			EfunWalletService.getInstance().addWalletListeners((EfunWalletListener) mPayEntity.getEfunCallBack());	
		}
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		
		// The channel picks the payment screen. Empty or Google uses native billing when
		// EfunHelper allows it, otherwise the web activity with levelType "0". The official site
		// and CHANNEL_DA_GE_DA use the web activity with levelType "1". ASUS and FETNET use the
		// web activity with no levelType extra.
		String channelType = EfunUiHelper.getChannel(mActivity);
		if(channelType.equals("") || 
				channelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString()) ||
				channelType.equals(ChannelType.Efun_Google.toString())){
			if(EfunHelper.isNativeBilling(mActivity)){
				intent.setClass(mActivity, BillingActivity.class);
			}else {
				Bundle mWebGoogleBundle = new Bundle();
				mWebGoogleBundle.putString("levelType", "0");
				intent.setClass(mActivity, EfunWebGoogleActivity.class);
				// The outer bundle is swapped for the one holding levelType, so the shared fields
				// below are added to that same bundle and both travel together.
				bundle = mWebGoogleBundle;
			}
		}else if (channelType.equals(EfunChannelType.CHANNEL_EFUN.toString()) || 
				channelType.equals(EfunChannelType.CHANNEL_DA_GE_DA.toString())) {
			Bundle mWebGoogleBundle = new Bundle();
			mWebGoogleBundle.putString("levelType", "1");
			intent.setClass(mActivity, EfunWebGoogleActivity.class);
			bundle = mWebGoogleBundle;
		}else if (channelType.equals(EfunChannelType.CHANNEL_EFD_ASUS.toString()) ||
				channelType.equals(EfunChannelType.CHANNEL_EFD_FETNET.toString())) {
			// 华硕、远传渠道走网页支付（固定支付地址）
			intent.setClass(mActivity, EfunWebGoogleActivity.class);
		}
		
		// userId, creditId, serverCode, roleId, level and role name are passed as given, even when
		// null.
		bundle.putString("userId", mPayEntity.getUserId());
		bundle.putString("creditId", mPayEntity.getCreditId());
		bundle.putString("serverCode", mPayEntity.getServerCode());
		bundle.putString("roleId", mPayEntity.getRoleId());
		
		bundle.putString("efunLevel", mPayEntity.getRoleLevel());
		bundle.putString("efunRole", mPayEntity.getRoleName());
		
		// Only cardData, remark and paramSku are turned from null into an empty string.
		bundle.putString("cardData", mPayEntity.getPayCardData()==null? "" : mPayEntity.getPayCardData());
		bundle.putString("remark", mPayEntity.getRemark()== null ? "" : mPayEntity.getRemark());
		bundle.putString("paramSku", mPayEntity.getProductId()==null? "" : mPayEntity.getProductId());
		
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}
	
	

	@Override
	public void efunCustomerService(Context mActivity,
			EfunCustomerServiceEntity mCustomerServiceEntity) {
		super.efunCustomerService(mActivity, mCustomerServiceEntity);
		
		// Copies the entity's role, user, server and VIP fields into the customer-service bean
		// field by field; any field not set here keeps the bean's default.
		EfunCustomerServiceBean efunCustomerServiceBean = new EfunCustomerServiceBean();
		efunCustomerServiceBean.setEfunRoleId(mCustomerServiceEntity.getRoleId());
		efunCustomerServiceBean.setEfunUserId(mCustomerServiceEntity.getUserId());
		efunCustomerServiceBean.setEfunServerCode(mCustomerServiceEntity.getServerCode());
		efunCustomerServiceBean.setEfunRoleName(mCustomerServiceEntity.getRoleName());
		efunCustomerServiceBean.setEfunViplvl(mCustomerServiceEntity.getVipLevel());
		EfunUIFunction.startCustomerService(mActivity, efunCustomerServiceBean);
	}
	
	@Override
	public void efunAds(Activity mActivity) {
		super.efunAds(mActivity);
		
		// Logs the app signature's SHA-1 and hash key for the current package each time ads start.
		Log.d("efun", "sha1:"+ SignatureUtil.getSignatureSHA1WithColon(mActivity, mActivity.getPackageName()));
		Log.d("efun", "hashkey:"+ SignatureUtil.getHashKey(mActivity, mActivity.getPackageName()));
		
		// Google or an empty channel starts S2S ads. Four named channels start partner ads with a
		// partner string built as prefix, game code and channel suffix: with game code "abc", the
		// official channel passes "gw$$gw_abc_tw_2_apk". Any other channel starts no ads.
		String channelType = EfunUiHelper.getChannel(mActivity);
		if(!channelType.equals("") && !channelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString()))
		{
			if (channelType.equals(EfunChannelType.CHANNEL_EFUN.toString())) {
				
	EfunAdsPlatform.initEfunAdsWithPartner(mActivity, 
				"gw$$gw_" + EfunResConfiguration.getGameCode(mActivity) + "_tw_2_apk",
				"");
				
			}else if (channelType.equals(EfunChannelType.CHANNEL_EFD_ASUS.toString())) {

	EfunAdsPlatform.initEfunAdsWithPartner(mActivity, 
				"evatar$$evatar_" + EfunResConfiguration.getGameCode(mActivity) + "_tw_2_apk_asus",
				"");

			}else if (channelType.equals(EfunChannelType.CHANNEL_EFD_FETNET.toString())) {

	EfunAdsPlatform.initEfunAdsWithPartner(mActivity, 
				"evatar$$evatar_" + EfunResConfiguration.getGameCode(mActivity) + "_tw_2_apk_fetnet",
				"");

			}else if (channelType.equals(EfunChannelType.CHANNEL_DA_GE_DA.toString())) {
				
		EfunAdsPlatform.initEfunAdsWithPartner(mActivity, 
				"dgd$$dgd_" + EfunResConfiguration.getGameCode(mActivity) + "_tw_2_apk",
				"");
			
	
			}
			
		}else {

			EfunAdsPlatform.initEfunAdsS2S(mActivity);
			
		}
		
		
		
	}

	
	@Override
	public void efunShowPlatform(final Context mActivity,
			final EfunPlatformEntity mPlatformEntity) {
		super.efunShowPlatform(mActivity, mPlatformEntity);
		// These locals are final because the float-button callback below captures them for the
		// Facebook invite.
		final String uid = mPlatformEntity.getUserId();
		final String userName = EfunUiHelper.takeUserName(mActivity);// 用户名称
		final String serverCode = mPlatformEntity.getServerCode();// 服务器编号
		final String roleId = mPlatformEntity.getRoleId();// 角色ID
		final String loginType = EfunUiHelper.getLoginType(mActivity);
		String roleLevel = mPlatformEntity.getRoleLevel();// 角色等级
		final String timestamp = EfunUiHelper.getLoginTimeStamp(mActivity);// 时间戳
		String sign = EfunUiHelper.getLoginSign(mActivity);// 签名
		final String roleName = mPlatformEntity.getRoleName();// 角色名称
		final String remark = mPlatformEntity.getRemark();// 备注
		
		EfunPlatformParamsBean bean = new EfunPlatformParamsBean();
		bean.setUid(uid);
		bean.setUname(userName);
		bean.setServerCode(serverCode);
		bean.setRoleId(roleId);
		bean.setLoginType(loginType);
		bean.setRoleLevel(roleLevel);
		bean.setSign(sign);
		bean.setTimestamp(timestamp);
		bean.setEfunRole(roleName);
		
		bean.setRemark(remark);
		// The credit id sent to the float view is the role id, not a separate value from the
		// entity.
		bean.setCreditId(roleId);
		
		bean.setLandscape(EfunHelper.isPlatformLandscape(mActivity));
		
		// Runs when a float-menu item is clicked. It ignores the item name and always opens the
		// Facebook invite with the captured user, role and server values plus the current
		// language.
		bean.setFloatBtnCallBack(new OnCalroLiaBtnItemClickLinstener() {

			@Override
			public void onClick(String name) {
				EfunLogUtil.logD("点击悬浮中FB按钮");
				EfunFBInviteEntry.startFbInvite(mActivity, uid,
						EfunResConfiguration.getLanguage(mActivity), roleId,
						roleName, serverCode, userName);
			}
		});
		
		EfunLogUtil.logI("in rl: " + roleLevel);
		String channelType = EfunUiHelper.getChannel(mActivity);
		// ASUS and FETNET get no floating view. Google and empty show it with the role level. The
		// official site and CHANNEL_DA_GE_DA show it with the bean's level blanked. Any other
		// channel shows nothing.
		if(channelType.equals(EfunChannelType.CHANNEL_EFD_ASUS.toString()) || 
				channelType.equals(EfunChannelType.CHANNEL_EFD_FETNET.toString())){
			// 华硕、远传渠道不显示悬浮窗
		}else {
			if(channelType.equals("") ||
					channelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString())){
				EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(mActivity, bean);
			}else if (channelType.equals(EfunChannelType.CHANNEL_EFUN.toString()) || 
					channelType.equals(EfunChannelType.CHANNEL_DA_GE_DA.toString())) {
				// Only the bean's level is cleared; the local roleLevel keeps its value, so the
				// "out rl" log still prints the level that was passed in.
				bean.setRoleLevel("");
				EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(mActivity, bean);
				
			}
			EfunLogUtil.logI("out rl: " + roleLevel);
			
		}
		

	}
	
	@Override
	public void efunHiddenPlatform(Context mActivity) {
		super.efunHiddenPlatform(mActivity);
		// The hide, resume and destroy calls act on the same float-view singleton that
		// efunShowPlatform filled, so they assume it was shown first.
		EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(mActivity);
	}
	
	@Override
	public void efunResumePlatform(Context mActivity) {
		super.efunResumePlatform(mActivity);
		EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(mActivity);
	}
	
	@Override
	public void efunDestoryPlatform(Context mActivity) {
		super.efunDestoryPlatform(mActivity);
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(mActivity);
	}
	
	@Override
	public void efunShare(Context mActivity, EfunShareEntity mSharEntity) {
		super.efunShare(mActivity, mSharEntity);
		// The listener is stored in the FbFeedCallback singleton so onActivityResult can report
		// the outcome later. Without a callback, any earlier listener stays set. The listener must
		// be an FbFeedListener, and the context must be an Activity, or the casts throw.
		if (mSharEntity.getEfunCallBack() != null) {
			FbFeedCallback.getInstance().setFbFeedListener((FbFeedCallback.FbFeedListener) mSharEntity.getEfunCallBack());
		}
		
		EfunFacebookCommonUtil.efunFacebookShare((Activity) mActivity,
				mSharEntity.getShareLinkUrl(),
				mSharEntity.getSharePictureUrl(),
				mSharEntity.getServerName(),
				mSharEntity.getShareCaption(),
				mSharEntity.getShareDescrition());
	}
	
	@Override
	public void efunInvitation(Context mActivity, EfunInvitationEntity mInvitationEntity) {
		super.efunInvitation(mActivity, mInvitationEntity);
	}
	
	@Override
	public void efunRanking(Context mActivity, EfunRankingEntity mRankingEntity) {
		super.efunRanking(mActivity, mRankingEntity);
	}
	
	@Override
	public void efunChannelType(Context mActivity, EfunChannelType channelType) {
		// Stores the enum name, such as "CHANNEL_EFUN", which is the form the channel checks in
		// pay, ads and platform compare against. Unlike most overrides, it does not call the
		// superclass.
		Log.i("efun", "channelType:"+channelType.toString());
		EfunUiHelper.saveChannel(mActivity, channelType.toString());
	}
	
	@Override
	public void efunForum(Context mActivity, EfunFormEntity mFormEntity) {
		super.efunForum(mActivity, mFormEntity);
	}
	
	@Override
	public void efunProtocol(Context mActivity, EfunProtocolEntity mProtocolEntity) {
		super.efunProtocol(mActivity, mProtocolEntity);
	}
	
	
	@Override
	public EfunUser getEfunUser(Context mActivity) {
		// Returns a fresh EfunUser on every call, built without the superclass or any stored login
		// data.
		return new EfunUser();
	}
	
	@Override
	public void efunSystemSetting(Context mActivity, EfunSettingEntity efunSettingEntity) {
		super.efunSystemSetting(mActivity, efunSettingEntity);

	}

	/**
	 * The Google Play Games methods each call the superclass and then pass their arguments
	 * straight on to GoogleGameClient.
	 */
	@Override
	public void showGoogleGameAchievement(Activity mActivity) {
		super.showGoogleGameAchievement(mActivity);
		GoogleGameClient.showAchievement(mActivity);
	}

	@Override
	public void showGoogleGameAllLeaderboaders(Activity mActivity) {
		super.showGoogleGameAllLeaderboaders(mActivity);
		GoogleGameClient.showAllLeaderboaders(mActivity);
	}

	@Override
	public void showGoogleGameLeaderboader(Activity mActivity,
			String leaderboaderId) {
		super.showGoogleGameLeaderboader(mActivity, leaderboaderId);
		GoogleGameClient.showLeaderboader(mActivity, leaderboaderId);
	}

	@Override
	public void submitGoogleGameScore(Activity mActivity,
			String leaderboaderId, long score) {
		super.submitGoogleGameScore(mActivity, leaderboaderId, score);
		// The score is forwarded unchanged as a long to the named leaderboard.
		GoogleGameClient.submitScore(mActivity, leaderboaderId, score);
	}

	@Override
	public void unlockGoogleGameAchievementNoStep(Activity mActivity,
			String achievementId) {
		super.unlockGoogleGameAchievementNoStep(mActivity, achievementId);
		GoogleGameClient.unlockAchievementNoStep(mActivity, achievementId);
	}

	/**
	 * The YesStep and NoStep variants differ only in which GoogleGameClient unlock method they
	 * call.
	 */
	@Override
	public void unlockGoogleGameAchievementYesStep(Activity mActivity,
			String achievementId) {
		super.unlockGoogleGameAchievementYesStep(mActivity, achievementId);
		GoogleGameClient.unlockAchievementYesStep(mActivity, achievementId);
	}
}
