/*
 * Fetches three JSON configurations asynchronously: the dynamic URLs, the game notice and the
 * invite configuration, each from a pre URL and spare URL pair plus its own page suffix. Each init
 * method builds the shared gameCode and packageName parameters, wraps them in a command with the
 * suffix and a storage key, attaches the callback and hands the command to the shared executor.
 * The getters read the same keys back from the Efun.db simple string store through saved(). They
 * return null, or the caller's default, until a parseable value sits under the key.
 */
package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.impl.EfunConfigCmd;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.task.command.impl.EfunInviteConfigCmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态地址、公告配置、邀请配置：从服务器取得后保存，之后的调用与启动都从保存的值读取
 */
public class EfunDynamicUrl {

	/**
	 * Page suffixes are passed to the command together with preUrl and spaUrl; the command decides
	 * how they are combined.
	 */
	private static final String DYNAMIC_URL_SUFFIX = "dynamic_urlConfig.shtml";
	private static final String GAME_NOTICE_SUFFIX = "dynamic_noticeConfig.shtml";
	private static final String INVITE_CONFIG_SUFFIX = "dynamic_inviteConfig.shtml";

	/**
	 * Each key is given to its fetch command and is also the key saved() reads, so the two sides
	 * must use the same constant.
	 */
	private static final String DYNAMIC_URL_KEY = "EFUN_DYNAMIC_URL";
	private static final String GAME_NOTICE_KEY = "EFUN_GAME_NOTICE_CONFIG";
	private static final String INVITE_CONFIG_KEY = "EFUN_INVITE_CONFIG";

	public static void initDynamicUrl(Context context, String gameCode, String preUrl, String spaUrl,
			EfunCommandCallBack callBack) {
		execute(context, new EfunDynamicUrlCmd(context, preUrl, spaUrl, DYNAMIC_URL_SUFFIX,
				params(context, gameCode), DYNAMIC_URL_KEY), callBack);
	}

	public static void initGameNoticeConfig(EfunCommandCallBack callBack, Context context, String gameCode,
			String preUrl, String spaUrl) {
		execute(context, new EfunConfigCmd(context, preUrl, spaUrl, GAME_NOTICE_SUFFIX,
				params(context, gameCode), GAME_NOTICE_KEY), callBack);
	}

	public static void initInviteConfig(EfunCommandCallBack callBack, Context context, String gameCode,
			String preUrl, String spaUrl, String type) {
		Map<String, String> params = params(context, gameCode);
		// A null type is sent as an empty string, so the parameter map never holds a null value.
		params.put("type", type == null ? "" : type);
		execute(context, new EfunInviteConfigCmd(context, preUrl, spaUrl, INVITE_CONFIG_SUFFIX,
				params, INVITE_CONFIG_KEY), callBack);
	}

	public static UrlBean getUrlBean(Context context) {
		JSONObject json = saved(context, DYNAMIC_URL_KEY);
		// Null means nothing usable is stored yet, either because no fetch has saved it or because
		// the stored text did not parse.
		return json == null ? null : new UrlBean(json);
	}

	public static String getDynamicUrl(Context context, String key, String def) {
		JSONObject json = saved(context, DYNAMIC_URL_KEY);
		// Falls back to def twice: when nothing is stored, and through optString when the stored
		// JSON lacks the key.
		return json == null ? def : json.optString(key, def);
	}

	public static GameNoticeConfigBean getGameNoticeConfigBean(Context context) {
		JSONObject json = saved(context, GAME_NOTICE_KEY);
		return json == null ? null : new GameNoticeConfigBean(json);
	}

	public static InviteConfigBean getInviteConfigBean(Context context) {
		JSONObject json = saved(context, INVITE_CONFIG_KEY);
		return json == null ? null : new InviteConfigBean(json);
	}

	/**
	 * The callback is attached before asynExecute so it is in place before the command can run.
	 */
	private static void execute(Context context, EfunConfigCmd cmd, EfunCommandCallBack callBack) {
		cmd.setCallback(callBack);
		EfunCommandExecute.getInstance().asynExecute(context, cmd);
	}

	private static Map<String, String> params(Context context, String gameCode) {
		Map<String, String> params = new HashMap<String, String>();
		// A null gameCode is sent as an empty string; packageName always comes from the context.
		params.put("gameCode", gameCode == null ? "" : gameCode);
		params.put("packageName", context.getPackageName());
		return params;
	}

	/**
	 * Any exception while reading or parsing gives null, so an empty value and a corrupt value
	 * look the same to callers as a value that was never fetched.
	 */
	private static JSONObject saved(Context context, String key) {
		String value = EfunDatabase.getSimpleString(context, "Efun.db", key);
		try {
			return value.length() == 0 ? null : new JSONObject(value);
		} catch (Exception e) {
			return null;
		}
	}
}
