/*
 * Command that asks which login ways this package offers. The constructor fixes the game code,
 * package name, version name and platform. Callers set the preferred and spare base URLs, call
 * execute, and read the raw reply from getResponse.
 */
package com.talnora.tc.command;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.constant.ParamsConstant;
import com.talnora.tc.network.EfunTcUiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 查詢本遊戲包開放的登入方式（loginWays，逗號分隔）
 */
public class EfunCheckThirdLoginCmd extends EfunCommand implements ParamsConstant {

	private static final long serialVersionUID = 1L;

	private String preferedUrl;

	private String spareUrl;

	private String response;

	private Map<String, String> params;

	public EfunCheckThirdLoginCmd(Context context) {
		params = new HashMap<String, String>();
		params.put("gameCode", EfunResConfiguration.getGameCode(context));
		params.put("packageName", context.getPackageName());
		params.put("versionName", EfunLocalUtil.getVersionName(context));
		params.put("platform", Constant.PLAT_FORM);
		EfunLogUtil.logI("EfunCheckThirdLoginCmd params:" + params.toString());
	}

	@Override
	public void execute() throws Exception {
		// No empty check is made here. When both URLs are empty, withSuffix turns each into "",
		// the helper posts nothing, and response becomes "".
		response = EfunTcUiRequest.doEfunTcUiRequest(params, withSuffix(preferedUrl), withSuffix(spareUrl));
	}

	/**
	 * Same join as the activation command but with the third-login path; a base with or without a
	 * trailing slash gives the same URL.
	 */
	private static String withSuffix(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		return (url.endsWith("/") ? url : url + "/") + Constant.EfunTcUiDomainSuffix.CHECK_THIRD_LOGIN;
	}

	@Override
	public String getResponse() {
		return response;
	}

	public void setPreferedUrl(String preferedUrl) {
		this.preferedUrl = preferedUrl;
	}

	public void setSpareUrl(String spareUrl) {
		this.spareUrl = spareUrl;
	}
}
