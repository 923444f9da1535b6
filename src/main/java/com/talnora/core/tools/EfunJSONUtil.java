/*
 * JSON helpers for server replies and request bodies.
 */
package com.talnora.core.tools;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EfunJSONUtil {

	/**
	 * 服务器返回的 json 带有 code 才算有效
	 */
	public static boolean efunVerificationRequest(JSONObject json) {
		// Only the presence of code is checked, not its value.
		return json != null && json.has("code");
	}

	public static String map2jsonString(Map<String, String> map) throws JSONException {
		JSONObject json = new JSONObject();
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// org.json's put removes the key for a null value, so null entries are left out,
				// and a null map gives "{}".
				json.put(entry.getKey(), entry.getValue());
			}
		}
		return json.toString();
	}
}
