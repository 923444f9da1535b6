/*
 * URLs that are empty or blank are skipped, so a command with only a preferred address still
 * works. When neither reply is valid, response stays null and any value saved earlier under
 * saveKey is left as it was. Subclasses turn the kept response into a bean through getResultJson.
 */
package com.talnora.core.task.command.impl;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * 取一份服务器配置：先请求首选地址，没有有效回复再请求备用地址；
 * 有效回复（code 为 1000）保存在 Efun.db 的 saveKey 下，供之后的调用和启动读取
 */
public class EfunConfigCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	private final transient Context context;
	private final String[] urls;
	private final String suffix;
	private final Map<String, String> params;
	private final String saveKey;
	private String response;

	public EfunConfigCmd(Context context, String preUrl, String spaUrl, String suffix,
			Map<String, String> params, String saveKey) {
		// Only the application context is kept, so the command does not hold the caller's Activity
		// while it runs.
		this.context = context.getApplicationContext();
		this.urls = new String[] { preUrl, spaUrl };
		this.suffix = suffix;
		this.params = params;
		this.saveKey = saveKey;
	}

	@Override
	public void execute() throws Exception {
		for (String url : urls) {
			if (EfunStringUtil.isEmpty(url)) {
				continue;
			}
			// The base and suffix are joined with exactly one slash: "base" and "base/" with
			// suffix "cfg" both give "base/cfg".
			String result = HttpRequest.post((url.endsWith("/") ? url : url + "/") + suffix, params);
			if (isSuccess(result)) {
				response = result;
				EfunDatabase.saveSimpleInfo(context, "Efun.db", saveKey, result);
				return;
			}
			EfunLogUtil.logW(suffix + " failed at " + url);
		}
	}

	private static boolean isSuccess(String result) {
		try {
			// optString also turns a numeric 1000 into "1000", and text that will not parse counts
			// as failure.
			return "1000".equals(new JSONObject(result).optString("code"));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	/**
	 * 本次请求得到的配置，失败时为 null
	 */
	protected JSONObject getResultJson() {
		try {
			return response == null ? null : new JSONObject(response);
		} catch (Exception e) {
			return null;
		}
	}
}
