/*
 * Wraps a valid reply in a UrlBean; getResult returns null when neither address gave a valid
 * reply, so check it before reading addresses.
 */
package com.talnora.core.task.command.impl;

import android.content.Context;

import com.talnora.core.beans.UrlBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * 取动态地址
 */
public class EfunDynamicUrlCmd extends EfunConfigCmd {

	private static final long serialVersionUID = 1L;

	public EfunDynamicUrlCmd(Context context, String preUrl, String spaUrl, String suffix,
			Map<String, String> params, String saveKey) {
		super(context, preUrl, spaUrl, suffix, params, saveKey);
	}

	public UrlBean getResult() {
		JSONObject json = getResultJson();
		return json == null ? null : new UrlBean(json);
	}
}
