/*
 * Reads server-supplied addresses from the dynamic URL configuration kept by EfunDynamicUrl, and
 * starts the requests that fill it. The typed getters go through getUrlBean and return an empty
 * string when the bean or the field is missing; the key-based getters ask EfunDynamicUrl directly
 * by key. checkDynamicUrl fetches the URL config and the game notice config. Its URL callback also
 * sets the stored activation state, running an activation check against the login URLs when the
 * server turns that switch on. getNoticeUrl combines the notice config with the stored account
 * name to decide whether a notice address is returned.
 */
package com.talnora.tc.util.res.drawable;

import android.content.Context;

import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.tc.command.EfunCheckActivationCmd;

public class EfunDynamicHelper {

	/**
	 * Every typed getter calls this afresh, so each one reads whatever EfunDynamicUrl holds at
	 * that moment. Each getter checks the result for null and falls back to an empty string.
	 */
	private static UrlBean getUrlBean(Context con) {
		return EfunDynamicUrl.getUrlBean(con);
	}

	/**
	 * The getters below all follow the same pattern. Each one logs and returns its field only when
	 * the bean exists and the field is not empty; otherwise it returns "".
	 */
	public static String getEfunAdsPreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunAdsPreferredUrl())) {
			EfunLogUtil.logD("AdsPreferredUrl : " + urlBean.getEfunAdsPreferredUrl());
			Url = urlBean.getEfunAdsPreferredUrl();
		}
		return Url;
	}

	public static String getEfunAdsSpareUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunAdsSpareUrl())) {
			EfunLogUtil.logD("getEfunAdsSpareUrl : " + urlBean.getEfunAdsSpareUrl());
			Url = urlBean.getEfunAdsSpareUrl();
		}
		return Url;
	}

	public static String getEfunFbPreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunFbPreferredUrl())) {
			EfunLogUtil.logD("getEfunFbPreferredUrl : " + urlBean.getEfunFbPreferredUrl());
			Url = urlBean.getEfunFbPreferredUrl();
		}
		return Url;
	}

	public static String getEfunFbSpareUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunFbSpareUrl())) {
			EfunLogUtil.logD("getEfunFbSpareUrl : " + urlBean.getEfunFbSpareUrl());
			Url = urlBean.getEfunFbSpareUrl();
		}
		return Url;
	}

	public static String getEfunGamePreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunGamePreferredUrl())) {
			EfunLogUtil.logD("getEfunGamePreferredUrl : " + urlBean.getEfunGamePreferredUrl());
			Url = urlBean.getEfunGamePreferredUrl();
		}
		return Url;
	}

	public static String getEfunGameSpareUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunGameSpareUrl())) {
			EfunLogUtil.logD("getEfunGameSpareUrl : " + urlBean.getEfunGameSpareUrl());
			Url = urlBean.getEfunGameSpareUrl();
		}
		return Url;
	}

	public static String getEfunLoginPreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunLoginPreferredUrl())) {
			EfunLogUtil.logD("getEfunLoginPreferredUrl : " + urlBean.getEfunLoginPreferredUrl());
			Url = urlBean.getEfunLoginPreferredUrl();
		}
		return Url;
	}

	public static String getEfunLoginSpareUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunLoginSpareUrl())) {
			EfunLogUtil.logD("getEfunLoginSpareUrl : " + urlBean.getEfunLoginSpareUrl());
			Url = urlBean.getEfunLoginSpareUrl();
		}
		return Url;
	}

	public static String getEfunPayPreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunPayPreferredUrl())) {
			EfunLogUtil.logD("getEfunPayPreferredUrl : " + urlBean.getEfunPayPreferredUrl());
			Url = urlBean.getEfunPayPreferredUrl();
		}
		return Url;
	}

	public static String getEfunPaySpareUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunPaySpareUrl())) {
			EfunLogUtil.logD("getEfunPaySpareUrl : " + urlBean.getEfunPaySpareUrl());
			Url = urlBean.getEfunPaySpareUrl();
		}
		return Url;
	}

	public static String getEfunPlatformPreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunPlatformPreferredUrl())) {
			EfunLogUtil.logD("getEfunPlatformPreferredUrl : " + urlBean.getEfunPlatformPreferredUrl());
			Url = urlBean.getEfunPlatformPreferredUrl();
		}
		return Url;
	}

	public static String getEfunQuestionPreferredUrl(Context con) {
		String Url = "";
		UrlBean urlBean = getUrlBean(con);
		if (urlBean != null && !EfunStringUtil.isEmpty(urlBean.getEfunQuestionPreferredUrl())) {
			EfunLogUtil.logD("getEfunQuestionPreferredUrl : " + urlBean.getEfunQuestionPreferredUrl());
			Url = urlBean.getEfunQuestionPreferredUrl();
		}
		return Url;
	}
	
	/**
	 * 从EfunDynamicUrl获取服务器返回的客服地址
	 */
	public static String getEfunPlatFormQuestionPreferredUrl(Context con) {
		// Looks the address up in EfunDynamicUrl by the key "PlatFormQuestionPreferredUrl" rather
		// than through a UrlBean field.
		String Url = EfunDynamicUrl.getDynamicUrl(con, "PlatFormQuestionPreferredUrl", "");
		EfunLogUtil.logD("getEfunPlatFormQuestionPreferredUrl--> " + Url);
		return Url;
	}

	/**
	 * 获取使用条款地址
	 */
	public static String getEfunUsetermsUrl(Context con) {
		// This is the same key-based lookup, using the key "useterms". The result is logged and
		// returned as it is.
		String usetermsUrl = EfunDynamicUrl.getDynamicUrl(con, "useterms", "");
		EfunLogUtil.logD("getEfunUsetermsUrl--> " + usetermsUrl);
		return usetermsUrl;
	}

	/**
	 * 獲取隱私權聲明地址
	 */
	public static String getEfunPrivacypolicyUrl(Context con) {
		String privacypolicy = EfunDynamicUrl.getDynamicUrl(con, "privacypolicy", "");
		EfunLogUtil.logD("getEfunPrivacypolicyUrl-->" + privacypolicy);
		return privacypolicy;
	}


	/**
	 * Starts two fetches that share the game code and the preferred and spare dynamic addresses
	 * read from string resources. Only the first fetch acts on its result.
	 */
	public static void checkDynamicUrl(final Context context) {
		EfunDynamicUrl.initDynamicUrl(
				context,
				EfunResConfiguration.getGameCode(context),
				EfunResourceUtil.findStringByName(context, "efunDynamicPreUrl"),
				EfunResourceUtil.findStringByName(context, "efunDynamicSpaUrl"),
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand command) {
						EfunDynamicUrlCmd cmd = (EfunDynamicUrlCmd) command;
						UrlBean urlbean = cmd.getResult();
						// A null result only logs a warning and leaves the stored activation code
						// unchanged.
						if (urlbean != null) {
							EfunLogUtil.logI("urlbean : " + urlbean.toString());
							// There are three cases. If the switch is on and the stored code is 0,
							// the activation check runs. If the switch is off, the code is reset
							// to 0. If the switch is on with any other stored code, nothing
							// happens, so a saved result is not checked again here.
							if (urlbean.isQxdlSwitch()
									&& EfunUiHelper.getActivationCode(context) == 0) {

								// The activation command reuses the login preferred and spare
								// addresses from the same response. It runs asynchronously, so the
								// saved code may change after checkDynamicUrl returns.
								EfunCheckActivationCmd checkActCmd = new EfunCheckActivationCmd(
										context);
								String prURL = urlbean
										.getEfunLoginPreferredUrl();
								checkActCmd.setPreferedUrl(prURL);
								checkActCmd.setSpareUrl(urlbean
										.getEfunLoginSpareUrl());
								checkActCmd
										.setCallback(new EfunCommandCallBack() {

													@Override
													public void cmdCallBack(
															EfunCommand command) {
														EfunCheckActivationCmd checkCmd = (EfunCheckActivationCmd) command;
														String resultCode = checkCmd
																.getResult();
														// An empty result code returns early without saving
														// anything. The stored code therefore stays 0, and
														// the next checkDynamicUrl call tries the check
														// again.
														if (EfunStringUtil
																.isEmpty(resultCode)) {
															return;
														}
														// Only "00000" counts as success; any other code
														// saves "unverified", so login asks for a code.
														if (resultCode
																.equals("00000")) {
															EfunLogUtil
																	.logI("Activation success");
															EfunUiHelper
																	.saveActivationCode(
																			context,
																			1);
														} else {
															EfunLogUtil
																	.logW("Activation resCode: "
																			+ resultCode);
															EfunLogUtil
																	.logW("EfunCheckActivationCmd error!");
															EfunUiHelper.saveActivationCode(context,
																	EfunUiHelper.YURE_UNVERIFIED);
														}
													}
												});
								EfunCommandExecute.getInstance()
										.asynExecute(context, checkActCmd);
							} else if (!urlbean.isQxdlSwitch()) {
								// Resetting to 0 while the switch is off means that if the server
								// later turns the switch on, the activation check runs again.
								EfunUiHelper.saveActivationCode(context, 0);

							}
						} else {
							EfunLogUtil.logW("urlbean is null in response");
						}
					}
				});

		// This callback is empty. getNoticeUrl reads the notice config later through
		// getGameNoticeConfigBean.
		EfunDynamicUrl.initGameNoticeConfig(new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand command) {

					}
				}, context, EfunResConfiguration.getGameCode(context),
				EfunResourceUtil.findStringByName(context, "efunDynamicPreUrl"),
				EfunResourceUtil.findStringByName(context, "efunDynamicSpaUrl"));

	}

	// 获取公告配置
	private static GameNoticeConfigBean getGameNoticeConfigBean(Context context) {
		return EfunDynamicUrl
				.getGameNoticeConfigBean(context);
	}

	/**
	 * Returns the notice address only when a config exists and its isOpen check passes for this
	 * platform, app version name, package name and stored user name. Otherwise it returns "", and
	 * a closed notice is logged.
	 */
	public static String getNoticeUrl(Context context) {
        boolean isNoticeOpen = false;
        String noticeUrl = "";
        GameNoticeConfigBean noticeBean = getGameNoticeConfigBean(context);
        if (noticeBean != null) {
            // The user name is element 0 of getAccountInfo. It is read only when a notice config
            // exists.
            String userName = EfunUiHelper.getAccountInfo(context)[0];
            isNoticeOpen = noticeBean.isOpen(EfunResConfiguration.getAppPlatform(context), EfunLocalUtil.getVersionName(context), context.getPackageName(), userName);
            if (isNoticeOpen) {
                noticeUrl = noticeBean.getGameUrl();
            } else {
                EfunLogUtil.logI("efun notice", "公告已關閉");
            }
        }
        EfunLogUtil.logI("efun noticeUrl--> " + noticeUrl);
        return noticeUrl;
    }
}
