/*
 * Fetches the player's invite rewards by POSTing signed parameters to a configured endpoint and
 * turning the JSON reply into a GetRewardListResponse. The constructor runs init, which builds
 * activityCode. execute builds the request with makeParams, whose signature hashes appkey,
 * timeStamp, activityCode and the friends' uid. parseResponse then fills responseObj: code "1000"
 * gives a RewardList of per-friend invite rewards and non-default gifts, and any other code gives
 * error code "2000" with a null list. Network and parse failures are logged and swallowed, so
 * callers inspect getResponseObj rather than catching exceptions.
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
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRewardListCmd extends EfunBaseInviteCmd {

	 private static final long serialVersionUID = 1L;
	 private static String TAG = "GetRewardListCmd";
	 private static String GET_REWARDLIST_API = "invite_findAllGiftsAndfriends.shtml";

	 protected String activityCode;

	 private GetRewardListResponse responseObj;

	 public GetRewardListCmd(Context _context, FullFriends _fullFriends,
	   EfunCommandCallBack callback) {
	  super(_context, _fullFriends, callback);
	  init();
	 }

	 @Override
	 protected void init() {
	  super.init();
	  // activityCode is gamecode with a string resource appended. It is computed once here, and
	  // both makeParams and makeSignature read this same value, so the sent and signed codes
	  // always agree.
	  activityCode = gamecode
	    + EfunResourceUtil.findStringByName(context,
	      "efun_invite_cmd_invite_activitycode");
	 }

	 @Override
	 public String getResponse() {
	  return response;
	 }

	 public GetRewardListResponse getResponseObj() {
	  return responseObj;
	 }

	 @Override
	 public void execute() throws Exception {
	  EfunLogUtil.logI(TAG, "[GetRewardListCmd execute]");
	  // A url already set on the command takes precedence; only an empty one falls back to the
	  // configured reward-list base, and the API path is then appended.
	  if (EfunStringUtil.isEmpty(url))
	   url = ConfigUtils.getConfigedGetRewardListUrl(context);
	  String site = url + GET_REWARDLIST_API;
	  EfunLogUtil.logI(TAG, "[GetRewardListCmd  execute, site = " + site
	    + "]");
	  try {
	   // responseObj is replaced before the request on every run. If the request throws or returns
	   // an empty body, it stays a blank response with no code or list set.
	   responseObj = new GetRewardListResponse();
	   response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
	   if (!TextUtils.isEmpty(response)) {
	    EfunLogUtil.logI(TAG,
	      "[GetRewardListCmd  execute, response = " + response
	        + "]");
	    parseResponse(response);
	   }
	  } catch (Exception e) {
	   // Failures are logged and not rethrown, so execute returns normally even when the network
	   // call fails.
	   EfunLogUtil.logI(TAG, "[GetRewardListCmd  execute, exception: "
	     + e + "]");
	  }
	 }

	 private void setErrorResponse(GetRewardListResponse _response) {
	  _response.setCode("2000");
	  _response.setMessage("get null reward list!");
	  _response.setRewardList(null);
	 }

	 private void parseResponse(String response) {
	  EfunLogUtil.logI(TAG,
	    "[GetRewardListCmd  parseResponse]>>>>>>>>>" + response);
	  if (EfunStringUtil.isEmpty(response))
	   setErrorResponse(responseObj);
	  else
	   try {
	    JSONObject jsonObj = new JSONObject(response);
	    String code = jsonObj.optString("code");
	    // Only "1000" counts as success. For example, "1001", or a missing code that optString
	    // turns into "", replaces the result with the error response.
	    if (!code.equals("1000"))
	     setErrorResponse(responseObj);
	    else {
	     RewardList rewardList = new RewardList();
	     // optInt returns 0 for a missing or non-numeric field, so absent counts read as zero
	     // instead of failing.
	     int cycleTimes = jsonObj.optInt("cycleTimes");
	     int invitedCount = jsonObj.optInt("invitedCount");
	     String fbids = jsonObj.optString("invitedFbids");
	     String message = jsonObj.optString("message");

	     JSONArray data = jsonObj.optJSONArray("data");
	     if (data != null)
	      for (int i = 0; i < data.length(); i++) {
	       // getJSONObject throws JSONException for a non-object element. That exception aborts
	       // the whole parse, which leaves responseObj without a code or list.
	       JSONObject job = data.getJSONObject(i);
	       String friendfbid = job.optString("friendfbid");
	       String serial = job.optString("serial");
	       String status = job.optString("status");
	       Reward reward = new Reward();
	       FacebookFriend fromFriend = new FacebookFriend();
	       fromFriend.setFbid(friendfbid);

	       reward.setRewardType(Reward.REWARDTYPE_REWARD_INVITE);
	       reward.setSeria(serial);
	       reward.setFromFriend(fromFriend);

	       // status "1" means the reward has not been received yet
	       if (status.equals("1"))
	        reward.setReceiveState(false);
	       else
	        reward.setReceiveState(true);

	       rewardList.getInviteRewardlist().add(reward);
	      }

	     JSONArray gifts = jsonObj.optJSONArray("gifts");
	     if (gifts != null)
	      for (int i = 0; i < gifts.length(); i++) {
	       JSONObject job = gifts.getJSONObject(i);
	       String isDefault = job.optString("isDefault");
	       String received = job.optString("received");
	       String rewardCode = job.optString("rewardCode");
	       int rewardConCount = job.optInt("rewardConCount");
	       String rewardCondition = job
	         .optString("rewardCondition");
	       String rewardContent = job.optString("rewardContent");
	       String rewardName = job.optString("rewardName");

	       // Only gifts whose isDefault is "F" are kept, and they go into the default list. "T",
	       // or a missing field that reads as "", skips the gift entirely.
	       if (isDefault.equals("F")) {
	        Reward reward = new Reward();
	        reward.setRewardType(Reward.REWARDTYPE_REWARD_DEFAULT);

	        // Any value other than "F", including a missing field, marks the gift as received.
	        if (received.equals("F"))
	         reward.setReceiveState(false);
	        else
	         reward.setReceiveState(true);

	        reward.setRewardCode(rewardCode);
	        reward.setRewardCount(rewardConCount);
	        reward.setRewardCondition(rewardCondition);
	        reward.setRewardContent(rewardContent);
	        reward.setRewardName(rewardName);

	        rewardList.getDefaultRewardlist().add(reward);
	       }
	      }
	     EfunLogUtil.logD("cycleTimes: " + cycleTimes + ", code: "
	       + code + ", gifts:" + gifts);
	     rewardList.setCycleTimes(cycleTimes);
	     rewardList.setInviteCount(invitedCount);
	     rewardList.setInviteFbIds(fbids);

	     // These fields are set only after both arrays parse, so a JSON error midway leaves the
	     // blank response rather than a partial list.
	     responseObj.setCode(code);
	     responseObj.setMessage(message);
	     responseObj.setRewardList(rewardList);
	    }
	   } catch (JSONException e) {
	    e.printStackTrace();
	   }
	 }

	 private List<NameValuePair> makeParams() {
	  // params is the map inherited from the base command. The signature is computed from the same
	  // timeStamp that is sent alongside it.
	  params.put("signature", makeSignature());
	  params.put("timestamp", timeStamp);
	  params.put("gameCode", gamecode);
	  params.put("serverCode", fullFriends.getMe().getServerid());
	  params.put("activityCode", activityCode);
	  params.put("userid", uid);
	  params.put("roleid", fullFriends.getMe().getRoleid());
	  params.put("invitefbid", fullFriends.getMe().getFbid());
	  params.put("language", language);
	  params.put("inviteType", "FB");

	  return HttpUtils.createHttpPostParams(params);
	 }

	 private String makeSignature() {
	  // The hash input is appkey, timeStamp, activityCode and fullFriends.getUid(), concatenated
	  // in that order with no separators.
	  return EfunStringUtil.toMd5(appkey + timeStamp + activityCode
	    + fullFriends.getUid(), false);
	 
 } 
}
