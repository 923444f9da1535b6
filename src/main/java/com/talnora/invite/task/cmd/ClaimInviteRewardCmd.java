/*
 * Reports an accepted invite so that the invite reward can be claimed, posting a signed form that
 * names the current player and the friend the invite reward came from. The constructor calls init
 * to build the activity code, then execute resolves the URL, sends the form and stores the reply's
 * code and message in claimInviteGiftRespinse. Both the form and the signature read
 * fullFriends.getInviteReward().getFromFriend(), so an invite reward is expected to be set before
 * execute runs.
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
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.ClaimInviteGiftRespinse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimInviteRewardCmd extends EfunBaseInviteCmd {

	private static String TAG = ClaimInviteRewardCmd.class.getSimpleName();
	private static String CLAIM_INVITE_REWARD_API = "invite_inviteSucceed.shtml";
	public ClaimInviteGiftRespinse claimInviteGiftRespinse;
	protected String activityCode;

	public ClaimInviteRewardCmd(Context _context,
			FullFriends _fullFriendList, EfunCommandCallBack callback) {
		super(_context, _fullFriendList, callback);
		init();
	}

	@Override
	public void execute() throws Exception {
		try {
			// The object is recreated on every run, so a previous result does not survive a failed
			// request.
			claimInviteGiftRespinse = new ClaimInviteGiftRespinse();
			EfunLogUtil.logI(TAG, "[ClaimInviteRewardCmd execute]");

			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedClaimInvitedRewardUrl(context);
			}

			String site = url + CLAIM_INVITE_REWARD_API;

			EfunLogUtil.logI(TAG, "[ClaimInviteRewardCmd  execute, site = "
					+ site + "]");
			response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());

			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil
						.logI(TAG, "[ClaimInviteRewardCmd  execute, response = "
								+ response + "]");
				parseResponse(response);
			}
		} catch (Exception e) {
			// Exceptions from building the form or from the request end here, so execute returns
			// normally and the response object keeps only what was parsed.
			e.printStackTrace();
		}
	}

	private void parseResponse(String response) {
		try {
			Log.i("efunmojin", response);
			if (!TextUtils.isEmpty(response)) {
				JSONObject jo = new JSONObject(response);
				// optString without a default still gives an empty string for a missing key.
				claimInviteGiftRespinse.setCode(jo.optString("code"));
				claimInviteGiftRespinse.setMessage(jo.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getResponse() {
		return this.response;
	}

	protected void init() {
		super.init();
		// This uses the same activity code rule as the default-reward command: the game code plus
		// the invite activity string resource.
		activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
		
	}

	private List<NameValuePair> makeParams() {
		params.put("userid", uid);
		params.put("inviteid", fullFriends.getMe().getFbid());
		params.put("friendid", fullFriends.getInviteReward().getFromFriend().getFbid());
		params.put("gameCode", gamecode);
		params.put("timestamp", timeStamp);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("activityCode", activityCode);
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("language", language);
		params.put("inviteType", "FB");
		// The signature is added last, but it depends only on fields, so its position in params
		// does not change its value.
		params.put("signature", makeSignature());

		return HttpUtils.createHttpPostParams(params);
	}

	private String makeSignature() {
		// The hash input is appkey, user id, own fbid, inviting friend's fbid, game code and
		// timestamp, in that order; unlike the form, it leaves out server, role and activity code.
		return EfunStringUtil.toMd5(appkey + uid + fullFriends.getMe().getFbid() +
		fullFriends.getInviteReward().getFromFriend().getFbid() + gamecode + timeStamp,
				false);
	}
}
