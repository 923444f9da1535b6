/*
 * Base for login-service commands. Each subclass fills the shared parameter map in its constructor
 * and names an endpoint suffix. execute posts the map to the preferred base plus that suffix, with
 * the spare base as fallback, and keeps the raw reply for getResponse. Both bases must be set
 * before execute runs.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.network.EfunTcUiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 登入服務的請求：參數 POST 到 首選地址+後綴，沒有回復時到 備用地址+後綴
 */
public abstract class EfunBaseLoginCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	private String preferredUrl;
	private String sparedUrl;
	private String response;
	/**
	 * Filled only through put; the base constructor adds gameCode and language before a subclass
	 * adds its own keys.
	 */
	protected Map<String, String> params = new HashMap<String, String>();

	protected EfunBaseLoginCmd(Context context) {
		put("gameCode", EfunResConfiguration.getGameCode(context));
		put("language", EfunResConfiguration.getLanguage(context));
	}

	/** 接口後綴，例如 user_login.shtml */
	protected abstract String suffix();

	protected void put(String key, String value) {
		// Null values become empty strings, so the map never holds null.
		params.put(key, value == null ? "" : value);
	}

	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(getClass().getSimpleName() + " url: " + preferredUrl + " , " + sparedUrl);
		response = EfunTcUiRequest.doEfunTcUiRequest(params, withSuffix(preferredUrl), withSuffix(sparedUrl));
	}

	private String withSuffix(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// A base without a trailing slash gets one, so api and api/ both become
		// api/user_login.shtml for the login command. An empty or null base yields an empty string
		// instead.
		return (url.endsWith("/") ? url : url + "/") + suffix();
	}

	@Override
	public String getResponse() {
		return response;
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}
}
