/*
 * Gives a read-only view over the server's address JSON, mostly as preferred and spare pairs per
 * service. The platform and question services have only a preferred entry. Getters read the JSON
 * on every call and return "" for a missing key, so callers must check for empty before using an
 * address.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * 服务器下发的各业务地址
 */
public class UrlBean {

	private final JSONObject json;

	public UrlBean(JSONObject json) {
		this.json = json;
	}

	public String getEfunAdsPreferredUrl() {
		return json.optString("efunAdsPreferredUrl");
	}

	public String getEfunAdsSpareUrl() {
		return json.optString("efunAdsSpareUrl");
	}

	public String getEfunFbPreferredUrl() {
		return json.optString("efunFbPreferredUrl");
	}

	public String getEfunFbSpareUrl() {
		return json.optString("efunFbSpareUrl");
	}

	public String getEfunGamePreferredUrl() {
		return json.optString("efunGamePreferredUrl");
	}

	public String getEfunGameSpareUrl() {
		return json.optString("efunGameSpareUrl");
	}

	public String getEfunLoginPreferredUrl() {
		return json.optString("efunLoginPreferredUrl");
	}

	public String getEfunLoginSpareUrl() {
		return json.optString("efunLoginSpareUrl");
	}

	public String getEfunPayPreferredUrl() {
		return json.optString("efunPayPreferredUrl");
	}

	public String getEfunPaySpareUrl() {
		return json.optString("efunPaySpareUrl");
	}

	public String getEfunPlatformPreferredUrl() {
		return json.optString("efunPlatformPreferredUrl");
	}

	public String getEfunQuestionPreferredUrl() {
		return json.optString("efunQuestionPreferredUrl");
	}

	/**
	 * 预热（激活码）开关
	 */
	public boolean isQxdlSwitch() {
		// A missing key reads as false.
		return json.optBoolean("qxdlSwitch", false);
	}

	@Override
	public String toString() {
		// Returns the raw JSON, so the bean can be stored as text and rebuilt by passing new
		// JSONObject(text) to the constructor.
		return json.toString();
	}
}
