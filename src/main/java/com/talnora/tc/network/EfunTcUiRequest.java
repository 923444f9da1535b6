/*
 * Posts parameters to a preferred URL and falls back to a spare one.
 */
package com.talnora.tc.network;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;

import java.util.Map;

/**
 * tc 界面的请求：先请求首选地址，没有回复时再请求备用地址。
 * 不是 http(s) 的地址（例如拼在 null 上的后缀）不请求
 */
public class EfunTcUiRequest {

	public static String doEfunTcUiRequest(Map<String, String> params, String preferredUrl, String spareUrl) {
		String result = "";
		if (isHttpUrl(preferredUrl)) {
			result = HttpRequest.post(preferredUrl, params);
		}
		if ((result == null || result.length() == 0) && isHttpUrl(spareUrl)) {
			EfunLogUtil.logI("preferred url no response, try spare url: " + spareUrl);
			result = HttpRequest.post(spareUrl, params);
		}
		return result;
	}

	private static boolean isHttpUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}
}
