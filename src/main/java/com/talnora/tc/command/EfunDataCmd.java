/*
 * Command that fetches the phone area code list for this game and language from a single base URL;
 * execute fills response and getResponse returns it.
 */
package com.talnora.tc.command;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.constant.ParamsConstant;
import com.talnora.tc.network.EfunTcUiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 取得手機區號列表（result: [{key:區號, value:地區名}]）
 */
public class EfunDataCmd extends EfunCommand implements ParamsConstant {

	private static final long serialVersionUID = 1L;

	private String preferedUrl;

	private String response;

	private Map<String, String> params;

	public EfunDataCmd(Context context) {
		params = new HashMap<String, String>();
		params.put("gameCode", EfunResConfiguration.getGameCode(context));
		params.put("language", EfunResConfiguration.getLanguage(context));
	}

	@Override
	public void execute() throws Exception {
		// Without a base URL nothing is sent, and response stays null.
		if (TextUtils.isEmpty(preferedUrl)) {
			return;
		}
		String url = (preferedUrl.endsWith("/") ? preferedUrl : preferedUrl + "/")
				+ Constant.EfunTcUiDomainSuffix.CHECK_PHONE_AREA;
		// The spare URL is "", which the helper treats as not http, so no second attempt is made.
		response = EfunTcUiRequest.doEfunTcUiRequest(params, url, "");
	}

	@Override
	public String getResponse() {
		return response;
	}

	public void setPreferedUrl(String preferedUrl) {
		this.preferedUrl = preferedUrl;
	}
}
