/*
 * Sends a gift from the current player to one chosen friend by POSTing both players' ids, the game
 * and activity codes and an MD5 signature to a configured endpoint. init, called from the
 * constructor, captures me and to from fullFriends and builds activityCode from gamecode and a
 * rank activity resource; makeParams and makeSignature both read these fields. execute stores the
 * raw body in response and copies code and message from the JSON into sgResponse, which callers
 * read as a public field.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.SendGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendGiftCmd extends EfunBaseInviteCmd {
	private static String TAG = "SendGiftCmd";
	private FacebookFriend me;
	private FacebookFriend to;
	protected  String activityCode;
	private static String GET_SENDGIFT_API = "rank_givingPresents.shtml";

	public SendGiftResponse sgResponse;
	public SendGiftCmd(Context _context, FullFriends _fullFriendList,
			EfunCommandCallBack callback) {
		super(_context, _fullFriendList, callback);
		init();
	}

	@Override
	public String getResponse() {
		return response;
	}
	@Override
	public void execute() throws Exception {
		try {
			// sgResponse is recreated first, so it is non-null after execute even when the request
			// fails, with its code and message left unset.
			sgResponse = new SendGiftResponse();
			EfunLogUtil.logI(TAG, "[SendGiftCmd execute]");
			// A preset url wins; only an empty one uses the configured send-gift base.
			if (EfunStringUtil.isEmpty(url))
				url = ConfigUtils.getConfigedSendGiftUrl(context);
			String site = url + GET_SENDGIFT_API;
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = " + site
					+ "]");
			response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[SendGiftCmd  execute, response = "
						+ response + "]");
				parseResponse(response);
			}

		} catch (Exception e) {
			// Any exception raised while building parameters, sending or parsing is printed and
			// swallowed here.
			e.printStackTrace();
		}

	}

	private void parseResponse(String response) {
		try {
			Log.i("efunmojin", response);
			// optString turns a missing code or message into an empty string.
			if (!TextUtils.isEmpty(response)) {
				JSONObject jo = new JSONObject(response);
				sgResponse.setCode(jo.optString("code"));
				sgResponse.setMessage(jo.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private String makeSignature() {
		 // The hash input is appkey, timeStamp, the sender's efunuid, gamecode and activityCode,
		 // concatenated with no separators.
		 return EfunStringUtil.toMd5(appkey + timeStamp + me.getEfunuid()+gamecode+activityCode, false);
	
 }

	@Override
	protected void init() {
		super.init();
		// me and to are read once, so changing the gift target in fullFriends after construction
		// does not affect this command.
		me = fullFriends.getMe();
		to = fullFriends.getGiftToFriend();
		EfunLogUtil.logI(TAG, "[SendGiftCmd init] me: " + me);
		EfunLogUtil.logI(TAG, "[SendGiftCmd init] to: " + to);
		activityCode = gamecode
				+ EfunResourceUtil.findStringByName(context,
						"efun_invite_cmd_rank_activitycode");
	}

	private List<NameValuePair> makeParams() {
			params.put("inviteId", me.getFbid());
			params.put("inviteRoleId", me.getRoleid());
			params.put("inviteUserId", me.getEfunuid());
			params.put("inviteRoleName", me.getRolename());
			params.put("inviteServerCode", me.getServerid());
			params.put("friendid", to.getFbid());
			params.put("friendServerCode", to.getServerid());
			params.put("friendRoleId", to.getRoleid());
			params.put("friendUserId", to.getEfunuid());
			params.put("gameCode", gamecode);
			params.put("activityCode", activityCode);
			// The signature needs me, which init has already set, and it uses the same timeStamp
			// that is sent below.
			params.put("signature", makeSignature());
			params.put("language", language);
			params.put("timestamp", timeStamp);
			return HttpUtils.createHttpPostParams(params);
	}

}
