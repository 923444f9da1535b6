/*
 * Shared base for the invite and rank commands. Each instance carries its context, the player's
 * FullFriends and the callback. init() takes a snapshot of the common request fields at the moment
 * it runs, so timeStamp is fixed when init() is called, not when the request goes out. url, params
 * and response are left for subclasses to fill.
 */
package com.talnora.invite.task.cmd.base;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.FBControls;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the invite and rank server commands: holds the context and FullFriends, and init()
 * fills the values every request sends (game code, uid, app key, time stamp, language, ...).
 * Subclasses call init() from their constructors.
 */
public abstract class EfunBaseInviteCmd extends EfunCommand {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is left out when the command is serialized. A command restored that way has
	 * a null context, and init() would then stop at context.getPackageName().
	 */
	protected transient Context context;
	protected FullFriends fullFriends;
	protected String url;
	protected String response;
	protected Map<String, String> params = new HashMap<String, String>();
	protected String gamecode;
	protected String uid;
	protected String appkey;
	protected String timeStamp;
	protected String language;
	protected String thirdPlate;
	protected String packageName;
	protected String appPlatform;
	protected String versions;

	/**
	 * For commands that act for the logged-in player. setCallback hands the callback to
	 * EfunCommand, and EfunCommandExecute runs it after execute.
	 */
	protected EfunBaseInviteCmd(Context context, FullFriends fullFriends, EfunCommandCallBack callback) {
		this.context = context;
		this.fullFriends = fullFriends;
		setCallback(callback);
	}

	/**
	 * Leaves fullFriends null and sets no callback, so init() sends uid as an empty string.
	 */
	protected EfunBaseInviteCmd(Context context) {
		this.context = context;
	}

	protected void init() {
		gamecode = EfunResConfiguration.getGameCode(context);
		uid = fullFriends == null ? "" : fullFriends.getUid();
		appkey = EfunResConfiguration.getAppKey(context);
		// Milliseconds since the epoch, as decimal text. A new value is taken on each init() call.
		timeStamp = String.valueOf(System.currentTimeMillis());
		language = ConfigUtils.getLanguage(context);
		thirdPlate = "FB";
		packageName = context.getPackageName();
		// A platform set on FBControls wins. The resource configuration is only the fallback, used
		// when that value is null or empty.
		appPlatform = FBControls.instance().getEfunAppPlatform();
		if (TextUtils.isEmpty(appPlatform)) {
			appPlatform = EfunResConfiguration.getEfunAppPlatform(context);
		}
		versions = EfunLocalUtil.getVersionCode(context);
	}
}
