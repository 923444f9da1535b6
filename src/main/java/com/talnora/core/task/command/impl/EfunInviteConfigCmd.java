/*
 * Wraps a valid reply in an InviteConfigBean; getResult returns null when no valid reply came, so
 * check it before calling isOpen.
 */
package com.talnora.core.task.command.impl;

import android.content.Context;

import com.talnora.core.beans.InviteConfigBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * 取邀请配置
 */
public class EfunInviteConfigCmd extends EfunConfigCmd {

	private static final long serialVersionUID = 1L;

	public EfunInviteConfigCmd(Context context, String preUrl, String spaUrl, String suffix,
			Map<String, String> params, String saveKey) {
		super(context, preUrl, spaUrl, suffix, params, saveKey);
	}

	public InviteConfigBean getResult() {
		JSONObject json = getResultJson();
		return json == null ? null : new InviteConfigBean(json);
	}
}
