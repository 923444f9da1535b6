/*
 * Abstract front door of the SDK. getInstance lazily builds one EfunSDKImpl and keeps it in a
 * static field, so all callers share that object. Every lifecycle hook and entry point here has an
 * empty body, so a call does real work only where a subclass overrides it. efunChannelType and
 * getEfunUser are abstract and must be written by the subclass. Host code forwards its lifecycle
 * and activity results through the matching hooks.
 */
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.talnora.sdk.entrance.impl.EfunSDKImpl;

/**
 * SDK 入口：getInstance 返回唯一的 EfunSDKImpl。游戏在各生命周期与 onActivityResult 中转调
 */
public abstract class EfunSDK {

	/**
	 * Set once by getInstance and never reset here, so the same object lives for the whole
	 * process.
	 */
	private static EfunSDK instance;

	/**
	 * Synchronized so that two threads calling for the first time at once cannot each create an
	 * instance.
	 */
	public static synchronized EfunSDK getInstance() {
		if (instance == null) {
			instance = new EfunSDKImpl();
		}
		return instance;
	}

	/**
	 * Default no-op; a call reaches real work only when the subclass overrides it.
	 */
	public void onCreate(Activity mActivity, Bundle savedInstanceState) {
	}

	public void onStart(Activity mActivity) {
	}

	public void onRestart(Activity mActivity) {
	}

	public void onResume(Activity mActivity) {
	}

	public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent mIntent) {
	}

	public void onPause(Activity mActivity) {
	}

	public void onStop(Activity mActivity) {
	}

	public void onDestroy(Activity mActivity) {
	}

	public void efunLogin(Context mActivity, EfunLoginEntity mLoginEntity) {
	}

	public void efunLogout(Context mActivity, EfunLogoutEntity mLogoutEntity) {
	}

	public void efunPay(Context mActivity, EfunPayEntity mPayEntity) {
	}

	public void efunCustomerService(Context mActivity, EfunCustomerServiceEntity mCustomerServiceEntity) {
	}

	public void efunAds(Activity mActivity) {
	}

	public void efunShowPlatform(Context mActivity, EfunPlatformEntity mPlatformEntity) {
	}

	public void efunHiddenPlatform(Context mActivity) {
	}

	public void efunResumePlatform(Context mActivity) {
	}

	public void efunDestoryPlatform(Context mActivity) {
	}

	public void efunShare(Context mActivity, EfunShareEntity mSharEntity) {
	}

	public void efunInvitation(Context mActivity, EfunInvitationEntity mInvitationEntity) {
	}

	public void efunRanking(Context mActivity, EfunRankingEntity mRankingEntity) {
	}

	/**
	 * Abstract, so every concrete SDK must decide how a channel type is handled.
	 */
	public abstract void efunChannelType(Context mActivity, EfunChannelType channelType);

	public void efunForum(Context mActivity, EfunFormEntity mFormEntity) {
	}

	public void efunProtocol(Context mActivity, EfunProtocolEntity mProtocolEntity) {
	}

	/**
	 * Abstract; the subclass supplies the current user for the given context.
	 */
	public abstract EfunUser getEfunUser(Context mActivity);

	public void efunSystemSetting(Context mActivity, EfunSettingEntity efunSettingEntity) {
	}

	public void showGoogleGameAchievement(Activity mActivity) {
	}

	public void showGoogleGameAllLeaderboaders(Activity mActivity) {
	}

	public void showGoogleGameLeaderboader(Activity mActivity, String leaderboaderId) {
	}

	/**
	 * The score is a long and is paired with a leaderboard id; the base version ignores both.
	 */
	public void submitGoogleGameScore(Activity mActivity, String leaderboaderId, long score) {
	}

	public void unlockGoogleGameAchievementNoStep(Activity mActivity, String achievementId) {
	}

	public void unlockGoogleGameAchievementYesStep(Activity mActivity, String achievementId) {
	}
}
