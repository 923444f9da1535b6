/*
 * Thin wrappers that hand form posts and GETs to HttpRequest.
 */
package com.talnora.core.http;

import org.apache.http.NameValuePair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于 HttpRequest 的请求工具
 */
public class EfunHttpUtil {

	/**
	 * 表单 POST，参数按列表顺序发送；null 值作为 ""
	 */
	public static String efunExecutePostRequest(String url, List<NameValuePair> params) {
		// LinkedHashMap keeps list order. A repeated name keeps its first position but takes the
		// last value, and null params send an empty form.
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (params != null) {
			for (NameValuePair pair : params) {
				map.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
			}
		}
		return HttpRequest.post(url, map);
	}

	public static String efunGetRequest(String url) {
		return HttpRequest.get(url);
	}
}
