/*
 * Claims a reward tied to a friend in the ranking activity. It posts the player's and the friend's
 * user ids, a device identifier and a signature, then reads code and message from the JSON reply
 * into claimReceivedGiftResponse. Unlike the invite commands, the activity code comes from the
 * rank activity resource. The signature uses an app key read from resources rather than the
 * inherited appkey field. The raw reply stays available through getResponse.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.ClaimReceivedGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimReceivedGiftCmd extends EfunBaseInviteCmd {

	private static String TAG = "ClaimReceivedGiftCmd";
	private static String CLAIM_RECEIVED_REWARD_API = "rank_receiveReward.shtml";
	public ClaimReceivedGiftResponse claimReceivedGiftResponse;
	protected String activityCode;
	public ClaimReceivedGiftCmd(Context _context,
			FullFriends _fullFriends, EfunCommandCallBack callback) {
		super(_context, _fullFriends, callback);
		init();
		// This is assigned after init returns, from the rank activity resource; for example, game
		// code "abc" and resource "R" give "abcR". Both makeParams and makeSignature read it.
		this.activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
	}

	@Override
	public void execute() throws Exception {
		try {
			// The object is recreated on every run, so fields from an earlier reply are never
			// carried over.
			claimReceivedGiftResponse = new ClaimReceivedGiftResponse();
			EfunLogUtil.logI(TAG, "[ClaimReceivedGiftCmd execute]");

			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedClaimReceivedRewardUrl(context);
			}

			String site = url + CLAIM_RECEIVED_REWARD_API;

			EfunLogUtil
					.logI(TAG, "[ClaimReceivedGiftCmd  execute, site = " + site
							+ "]");
			response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());

			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG,
						"[ClaimReceivedGiftCmd  execute, response = "
								+ response + "]");
				parseResponse(response);
			}
		} catch (Exception e) {
			// Any failure is swallowed here, so execute returns normally, with
			// claimReceivedGiftResponse possibly still empty.
			e.printStackTrace();
		}

	}

	private List<NameValuePair> makeParams() {
		params.put("activityCode", activityCode);
		params.put("gameCode", gamecode);
		// Both ids come from getEfunuid, for the player and for the friend behind the received
		// reward, not from fbid.
		params.put("inviteUserId", fullFriends.getMe().getEfunuid());
		params.put("friendUserId", fullFriends.getReceivedReward().getFromFriend().getEfunuid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("language", language);
		// The value getLocalMacAddress returns for this context is sent as uniqueCode.
		params.put("uniqueCode", EfunLocalUtil.getLocalMacAddress(context));
		params.put("timestamp", timeStamp);
		params.put("signature", makeSignature());
		params.put("inviteType", "FB");

		return HttpUtils.createHttpPostParams(params);
	}

	private void parseResponse(String response) {
		try {
			Log.i("efunmojin", response);
			if (!TextUtils.isEmpty(response)) {
				JSONObject jo = new JSONObject(response);
				claimReceivedGiftResponse.setCode(jo.optString("code"));
				claimReceivedGiftResponse.setMessage(jo.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getResponse() {
		return this.response;
	}

	private String makeSignature() {

		// The key is read from the string resource named efunAppKey on every call, not from the
		// inherited appkey field.
		String efunAppKey = EfunResourceUtil.findStringByName(context,
				"efunAppKey");

		// The hash input is key, timestamp, activity code, game code, server id and fullFriends'
		// uid, in that order; the friend id and device id in the form are not part of it.
		return EfunStringUtil.toMd5(efunAppKey + timeStamp + this.activityCode
				+ this.gamecode + fullFriends.getMe().getServerid()
				+ fullFriends.getUid(), false);
	}
}
