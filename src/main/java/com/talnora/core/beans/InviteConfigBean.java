/*
 * Each getter reads the server JSON on every call and returns "" when its key is missing, and
 * isOpen applies the inherited flag and whitelist rule.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * Facebook 邀请配置
 */
public class InviteConfigBean extends EfunConfigBean {

	public InviteConfigBean(JSONObject json) {
		super(json);
	}

	public String getJumpUrl() {
		return json.optString("jumpUrl");
	}

	public String getFbShareContent() {
		return json.optString("fbShareContent");
	}

	public String getFbShareUrl() {
		return json.optString("fbShareUrl");
	}

	public String getFbLikeUrl() {
		return json.optString("fbLikeUrl");
	}

	public String getFbInviteContent() {
		return json.optString("fbInviteContent");
	}
}
