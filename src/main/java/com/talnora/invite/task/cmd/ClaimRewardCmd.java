/*
 * Posts a signed claim for the default reward to the same endpoint, with the same parameter set,
 * as the default-reward command. The reply is not interpreted: the raw body is only kept in
 * response and read back through getResponse. init runs from the constructor, fixes the reward
 * code from the FullFriends default reward and builds the activity code from the invite activity
 * resource.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ClaimRewardCmd extends EfunBaseInviteCmd {

	private static String TAG = ClaimRewardCmd.class.getSimpleName();
	private static String CLAIM_REWARD_API = "invite_receivedGiftPackage.shtml";
	protected String activityCode;
	private String rewardcode;

	public ClaimRewardCmd(Context _context, FullFriends _fullFriendList,
			EfunCommandCallBack callback) {
		super(_context, _fullFriendList, callback);
		init();
	}

	protected void init() {
		super.init();
		rewardcode = fullFriends.getDefaultReward().getRewardCode();
		// The activity code is the game code plus a string resource value; for example, "abc" and
		// "X" give "abcX".
		activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
	}

	@Override
	public String getResponse() {
		return this.response;
	}

	@Override
	public void execute() throws Exception {
		try {

			EfunLogUtil.logI(TAG, "[ClaimRewardCmd execute]");

			// The config URL is only fetched when url is empty, and it is then kept for later
			// runs.
			if (EfunStringUtil.isEmpty(url)) {
				url = ConfigUtils.getConfigedClaimDefaultRewardUrl(context);
			}

			String site = url + CLAIM_REWARD_API;

			EfunLogUtil.logI(TAG, "[ClaimRewardCmd  execute, site = " + site
					+ "]");
			// The outcome is only stored as the raw body in response; callers read it through
			// getResponse.
			response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());

			if (!TextUtils.isEmpty(response)) {
				EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = "
						+ response + "]");
				parseResponse(response);
			}
		} catch (Exception e) {
			// Failures are swallowed, so response keeps whatever value it last held.
			e.printStackTrace();
		}

	}

	private void parseResponse(String response){
		

	}

	private String makeSignature() {
		// The hash input is appkey, timestamp, game code, server id and activity code, in that
		// order; for example, "k", "123", "abc", "s1" and "abcX" hash "k123abcs1abcX".
		return EfunStringUtil.toMd5(appkey + timeStamp + gamecode +fullFriends.getMe().getServerid()+  activityCode, false);
	}

	private List<NameValuePair> makeParams() {

		params.put("signature", this.makeSignature());
		params.put("timestamp", timeStamp);
		params.put("gameCode", gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("userid", uid);
		params.put("rewardCode", rewardcode);
		params.put("language", language);
		params.put("inviteType","FB");
		return HttpUtils.createHttpPostParams(params);
	}

}
