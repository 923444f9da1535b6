/*
 * Reports newly added friends to the server. init joins the fbids from fullFriends' increased
 * friend list into one comma-separated string, and execute POSTs that string with a signature,
 * game code, user id, language and platform. The raw reply is kept in response and only logged;
 * nothing is parsed from it. Exceptions from the request are printed and swallowed.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class SubmitFriendListCmd extends EfunBaseInviteCmd {
	private static String TAG = "efun_efun_SubmitFriendListCmd";
	private static String SUBMIT_FRIENDS_API = "rank_savaEstablishFriends.shtml";
	
	private String friendId = "";
	protected String activityCode;
	public SubmitFriendListCmd(Context _context,
			FullFriends _fullFriends, EfunCommandCallBack callback) {
		super(_context, _fullFriends, callback);
		init();
	}
	

	@Override
	protected void init() {
		super.init();
		// Each id is followed by a comma, and the last comma is trimmed afterwards. For example,
		// ids 11 and 22 give "11,22", and an empty list leaves friendId as "".
		for (FacebookFriend data : fullFriends.getIncreasedFriendList()) {
			EfunLogUtil.logI(TAG,
					"[SubmitFriendListCmd init] increase Fbid : " + data.getFbid());
			friendId += data.getFbid() + ",";
		}
		// drop the trailing comma
		if (friendId.length() > 0)
			friendId = friendId.substring(0, friendId.length() - 1);
		EfunLogUtil.logI(TAG,
				"[SubmitFriendListCmd init] friendId : " + friendId);
		activityCode = gamecode
				+ EfunResourceUtil.findStringByName(context,
						"efun_invite_cmd_rank_activitycode");
		
		
	}
	@Override
	public String getResponse() {
		return response;
	}
	@Override
	public void execute() throws Exception {
		try
		{
			// A preset url takes precedence; an empty one falls back to the configured
			// submit-friend-list base.
			if (EfunStringUtil.isEmpty(url))
				url = ConfigUtils.getConfigedSubmitFriendListUrl(context);
			String site = url + SUBMIT_FRIENDS_API;
			EfunLogUtil.logI(TAG, "[SubmitFriendListCmd  execute, site = " + site
					+ "]");
			
				response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
				if(!TextUtils.isEmpty(response))
				{
					EfunLogUtil.logI(TAG,"[SubmitFriendListCmd  execute, response = " + response+"]");
				}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
		
	 private List<NameValuePair> makeParams() {
		  params.put("gameCode", gamecode);
		  params.put("signature", makeSignature());
		  params.put("timestamp", timeStamp);
		  params.put("userid", uid);
		  params.put("language", language);
		  // friendids sends the same joined string that makeSignature hashes, so both come from
		  // friendId.
		  params.put("friendids", friendId);
		  params.put("thirdPlate", thirdPlate);
		  return HttpUtils.createHttpPostParams(params);
		 }
		 
		 private String makeSignature() {
			
   // The hash input is appkey, timeStamp, uid, the joined friend ids and gamecode, in that order
   // with no separators.
   return EfunStringUtil.toMd5(appkey + timeStamp + uid + friendId
     +gamecode, false);

  }
	

}
