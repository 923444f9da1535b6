/*
 * Sets up ad tracking and push without any UI, driven by service callbacks. On each s2sRunEvery
 * call it first refreshes the dynamic CDN address. Then, only when the channel is empty or one of
 * the two Google channel constants, it starts AppsFlyer and AdWords tracking if those plugins are
 * present. Push setup and the alarm broadcast run for every channel whenever their plugins are
 * present. s2sResultRunOnlyOne applies the same channel test before starting Facebook tracking.
 */
package com.talnora.tc.ads;

import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pushnotification.task.EfunPushManager;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.util.EfunHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;

/**
 *
 * 廣告無介面組件類
 *
 */
public class S2SAdvert implements S2SListener {

	@Override
	public void s2sonStopServic(Context context, Intent intent) {
		String mChannelType = EfunHelper.getChannel(context);
		if(mChannelType.equals("") || mChannelType.equals(ChannelType.Efun_Google.toString()) || mChannelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString())){
			
		}
	}

	@Override
	public void s2sonDestroy(Context context) {
		String mChannelType = EfunHelper.getChannel(context);
		if(mChannelType.equals("") || mChannelType.equals(ChannelType.Efun_Google.toString()) || mChannelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString())){
			
		}
	}

	@Override
	public void s2sRunEvery(Context context, Intent intent, int requestId) {

		//cdn刷新
		EfunDynamicHelper.checkDynamicUrl(context);
		//初始化广告的相关信息
		String mChannelType = EfunHelper.getChannel(context);
		// An empty channel passes this test along with either Google constant, so a package with
		// no channel set still gets the trackers. Any other channel skips both.
		if(mChannelType.equals("") || mChannelType.equals(ChannelType.Efun_Google.toString()) || mChannelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString())){
			//如果包含appflyer
			if(EfunHelper.addAppflyer(context)){
				AdvertUtil.AdsAppflyer.appFlyer(context);
			}
			//如果包含adwords
			if(EfunHelper.addAdWords(context)){
				AdvertUtil.adsAdWords(context);
			}
		}
		//检测是否包含push插件,sdk接入push检测
		if(EfunHelper.addEfunPush(context)){
			//进行push的初始化
			EfunPushManager.getInstance().setNotifitionIcon(context, "efun_pushnotification");
			// The chain ends in startPush. By then the game code, push config, platform, and the
			// preferred and spare URLs are all set. The URLs are read from EfunDynamicHelper after
			// the refresh at the top of this method.
			EfunPushManager.getInstance().setGameCode(context, EfunResConfiguration.getGameCode(context))
					.setPreUrl(context,EfunDynamicHelper.getEfunGamePreferredUrl(context))
					.setSpareUrl(context,EfunDynamicHelper.getEfunGameSpareUrl(context))
					.setPushConfig(context, "push.gameservice.example","")
					.setAppPlatform(context, EfunResConfiguration.getAppPlatform(context))
					.startPush(context);

		}
		if(EfunHelper.addEfunAlarmPush(context)){
			// Both resource strings must hold plain integers. A null or non-numeric value makes
			// Integer.parseInt throw NumberFormatException, and setAlarmPush is then never
			// reached.
			int munite = Integer.parseInt(EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_START"));
			int cycle = Integer.parseInt(EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_CYCLE"));
			EfunLogUtil.logI("定時推送广播开始分鐘 --> "+munite);
			EfunLogUtil.logI("定時推送广播周期 --> "+cycle);
			EfunHelper.setAlarmPush(context, munite, cycle);
		}
		
	}

	@Override
	public void onlyOnceForADS(Context context, Intent intent, int requestId) {
		
	}

	@Override
	public void s2sResultRunOnlyOne(Context context) {

		//初始化廣告的相關資訊
		String mChannelType = EfunHelper.getChannel(context);
		// This is the same channel test as in s2sRunEvery, so Facebook tracking starts only for an
		// empty or Google channel.
		if(mChannelType.equals("") || mChannelType.equals(ChannelType.Efun_Google.toString()) || mChannelType.equals(EfunChannelType.CHANNEL_GOOGLE.toString())){
			EfunLogUtil.logI("start ads main");
			//如果包含facebook
			if(EfunHelper.addFacebook(context)){
				AdvertUtil.AdsFacebook.facebook(context);
			}
		}
		
	}

}
