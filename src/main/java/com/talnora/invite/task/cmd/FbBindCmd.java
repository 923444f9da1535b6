/*
 * Binds a Facebook id, sent as thirdid, to the current user by posting a signed form, then reads
 * code and message from the reply into mFbBindResponse. The id is passed to the constructor and
 * stored after the base init has run. Unlike the claim commands, execute catches nothing itself,
 * so errors from the request propagate to its caller.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.FbBindResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FbBindCmd extends EfunBaseInviteCmd {

	private static String TAG = FbBindCmd.class.getSimpleName();
	private static String FB_INVITE_BIND_API = "invite_banding.shtml";
	public FbBindResponse mFbBindResponse;

	/**
	 * Stays empty until the constructor stores the id it was given.
	 */
	private String fbid = "";

	public FbBindCmd(Context _context, FullFriends _fullFriends,
			EfunCommandCallBack callback, String fbid) {
		super(_context, _fullFriends, callback);
		init(fbid);
	}

	/**
	 * This is a private overload that runs the base init and then keeps the id; it does not
	 * override the no-argument init.
	 */
	private void init(String fbid) {
		super.init();
		this.fbid = fbid;
	}

	@Override
	public String getResponse() {
		return this.response;
	}

	@Override
	public void execute() throws Exception {

		EfunLogUtil.logI(TAG, "FbBindCmd execute");
		if (EfunStringUtil.isEmpty(url)) {
			url = ConfigUtils.getFbBindUrl(context);
		}

		String site = url + FB_INVITE_BIND_API;

		EfunLogUtil.logI(TAG, "FbBindCmd execute + site:" + site);

		// An exception here or in makeParams skips parseResponse, so mFbBindResponse keeps its
		// previous value, which is null on the first run.
		response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());

		EfunLogUtil.logI(TAG, "FbBindCmd execute + response:" + response);

		parseResponse(response);

	}

	private void parseResponse(String response) {

		// The object is created before the empty check, so after a normal execute it is never
		// null, though code and message stay unset when the body is empty.
		mFbBindResponse = new FbBindResponse();

		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject mJsonObject = new JSONObject(response);

				mFbBindResponse.setCode(mJsonObject.optString("code"));
				mFbBindResponse.setMessage(mJsonObject.optString("message"));
			}
		} catch (JSONException e) {

			// Only JSON errors are logged and swallowed here; network errors have already left
			// execute.
			EfunLogUtil.logI(TAG, "FbBindCmd parseResponse exception");
			e.printStackTrace();
		}

	}

	private List<NameValuePair> makeParams() {

		params.put("gameCode", gamecode);
		params.put("userid", uid);
		params.put("thirdid", fbid);
		params.put("signature", this.makeSignature());
		params.put("language", language);
		params.put("timestamp", timeStamp);

		return HttpUtils.createHttpPostParams(params);
	}

	private String makeSignature() {
		// The hash input is appkey, user id, fbid and timestamp, in that order; for example, "k",
		// "u1", "f9" and "123" hash "ku1f9123".
		return EfunStringUtil.toMd5(appkey + uid + fbid + timeStamp, false);
	}

}
