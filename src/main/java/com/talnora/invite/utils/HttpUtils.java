package com.talnora.invite.utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {

	/**
	 * One form parameter per map entry; a null value is sent as "" (EfunHttpUtil).
	 */
	public static List<NameValuePair> createHttpPostParams(Map<String, String> params) {
		// A null map throws; parameter order is the map's iteration order, which a HashMap leaves
		// unspecified.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return list;
	}
}
