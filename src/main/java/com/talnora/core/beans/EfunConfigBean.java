/*
 * isOpen is false when the flag is missing. Each of the four lists must also admit its value, so a
 * single failing list closes the feature.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * 带开放规则的配置：总开关 isOpen，加上平台、版本、包名、用户名白名单（逗号分隔，空表示不限）
 */
public abstract class EfunConfigBean {

	protected final JSONObject json;

	protected EfunConfigBean(JSONObject json) {
		this.json = json;
	}

	public boolean isOpen(String appPlatform, String version, String packageName, String userName) {
		return json.optBoolean("isOpen", false)
				&& allowed("platforms", appPlatform)
				&& allowed("versions", version)
				&& allowed("packageNames", packageName)
				&& allowed("userNames", userName);
	}

	/**
	 * Items are trimmed and compared exactly, e.g. " android, ios " admits "ios" but not "IOS",
	 * and a null value matches only an empty or missing list.
	 */
	private boolean allowed(String key, String value) {
		String list = json.optString(key, "").trim();
		if (list.length() == 0) {
			return true;
		}
		for (String item : list.split(",")) {
			if (item.trim().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
