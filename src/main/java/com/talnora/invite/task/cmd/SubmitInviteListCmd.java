/*
 * Records which friends the player invited. init collects the fbids from the invitable friends'
 * submit list into a comma-separated string, and sets inviteType to "FB" and activityCode to
 * gamecode plus an invite activity resource. execute POSTs these together with the player's
 * server, role and fbid and an MD5 signature, stores the raw body in response, and hands a
 * non-empty body to parseResponse. Errors are printed and swallowed.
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

public class SubmitInviteListCmd extends EfunBaseInviteCmd {
	 private static String TAG = "SubmitInviteListCmd";
	 public static String SUBMIT_INVITE_LIST_API = "invite_writeFbfriends.shtml";

	 private String friendIds = "";
	 private String inviteType = "";

	 protected String activityCode;

	 public SubmitInviteListCmd(Context _context, FullFriends _fullFriends,
	   EfunCommandCallBack callback) {
	  super(_context, _fullFriends, callback);
	  init();
	 }
	 
	/**
	 * This constructor runs the same init as the other one, and that init reads fullFriends, so
	 * fullFriends must be usable after super(_context).
	 */
	public SubmitInviteListCmd(Context _context) {
		super(_context);
		init();
	}
	 @Override
	 protected void init() {
	  super.init();
	  // Each id gets a trailing comma, and the last one is trimmed after the loop. For example, 5,
	  // 6 and 7 give "5,6,7", and an empty submit list sends an empty friendfbids.
	  for (FacebookFriend data : fullFriends.getInvitableFriends()
	    .getSubmitList()) {
	   EfunLogUtil.logI(TAG,
	     "[SubmitInviteListCmd init] increase Fbid : "
	       + data.getFbid());
	   friendIds += data.getFbid() + ",";
	  }
	  // drop the trailing comma
	  if (friendIds.length() > 0)
	   friendIds = friendIds.substring(0, friendIds.length() - 1);
	  EfunLogUtil.logI(TAG, "[SubmitInviteListCmd init] friendIds : "
	    + friendIds);
	  inviteType = "FB";
	  activityCode = gamecode
	    + EfunResourceUtil.findStringByName(context,
	      "efun_invite_cmd_invite_activitycode");
	 }

	 @Override
	 public String getResponse() {
	  return response;
	 }

	 @Override
	 public void execute() throws Exception {
	  try {
	   EfunLogUtil.logI(TAG, "[SubmitInviteListCmd execute]");
	   // A preset url wins; only an empty one falls back to the configured submit-invite-list
	   // base.
	   if (EfunStringUtil.isEmpty(url))
	    url = ConfigUtils.getConfigedSubmitInviteListUrl(context);
	   String site = url + SUBMIT_INVITE_LIST_API;
	   EfunLogUtil.logI(TAG, "[SubmitInviteListCmd  execute, site = "
	     + site + "]");
	   response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
	   if (!TextUtils.isEmpty(response)) {
	    EfunLogUtil.logI(TAG,
	      "[SubmitInviteListCmd  execute, response = " + response
	        + "]");
	    parseResponse(response);
	   }
	  } catch (Exception e) {
	   e.printStackTrace();
	  }

	 }

	 private void parseResponse(String response) {

	 }

	 private List<NameValuePair> makeParams() {
	  // The signature is computed from the same timeStamp that is sent in the next entry.
	  params.put("signature", makeSignature());
	  params.put("timestamp", timeStamp);
	  params.put("gameCode", gamecode);
	  params.put("serverCode", fullFriends.getMe().getServerid());
	  params.put("activityCode", activityCode);
	  params.put("userid", uid);
	  params.put("roleid", fullFriends.getMe().getRoleid());
	  params.put("invitefbid", fullFriends.getMe().getFbid());
	  params.put("friendfbids", friendIds);
	  params.put("language", language);
	  params.put("inviteType", inviteType);

	  return HttpUtils.createHttpPostParams(params);
	 }

	 private String makeSignature() {
	  // The hash input is only appkey, timeStamp and uid, concatenated in that order.
	  return EfunStringUtil.toMd5(appkey + timeStamp + uid, false);

	 }
	}
