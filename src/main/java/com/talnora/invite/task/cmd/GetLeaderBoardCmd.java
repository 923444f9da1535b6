/*
 * Fetches the ranking leaderboard. It posts a signed form describing the game, user, activity and
 * app, then turns the JSON reply into a GetLeaderBoardResponse that holds a list of FacebookFriend
 * rows. Neither makeParams nor makeSignature reads fullFriends, so the single-argument constructor
 * is enough to run it. init fixes the ranking type to "all" and builds the activity code from the
 * rank activity resource. Results are read through getResponseObj after execute; an empty reply or
 * a code other than "1000" leaves the object holding error code "2000" and a fixed message.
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
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLeaderBoardCmd extends EfunBaseInviteCmd{
	
	private static String TAG=GetLeaderBoardCmd.class.getSimpleName();
	private static String GET_LEADERBOARD_API="rank_billboard.shtml";
	protected String activityCode;
	private String rankingType;
	/**
	 * This is null before the first execute and replaced at the start of each one.
	 */
	private GetLeaderBoardResponse responseObj;
	
	
	public GetLeaderBoardCmd(Context _context,FullFriends _fullFriendList ,EfunCommandCallBack callback) {
		super(_context,_fullFriendList,callback);
		init();
	}
	
	/**
	 * Builds the command without a FullFriends list, which this class's request never reads.
	 */
	public GetLeaderBoardCmd(Context _context) {
		super(_context);
		init();
	}
	
	
	@Override
	public void execute() throws Exception {
		try{
			// A new object is made on every run, so an earlier leaderboard is never mixed with a
			// new reply.
			responseObj=new GetLeaderBoardResponse();
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd execute]");
			
			if(EfunStringUtil.isEmpty(url)){
			    url=ConfigUtils.getConfigedgetLeaderBoardUrl(context);
			}
			
			String site=url+GET_LEADERBOARD_API;
			
			EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, site = "+site+"]");
			response=EfunHttpUtil.efunExecutePostRequest(site, makeParams());
			
			if(!TextUtils.isEmpty(response)){
				EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  execute, response = "+response+"]");
				parseResponse(response);
			}else{
				// An empty body is treated like a failed code: responseObj gets the fixed error
				// code and message.
				setErrorResponse(responseObj);
			}
		}catch(Exception e){
			// Exceptions are swallowed, so responseObj may have no fields set at all.
			e.printStackTrace();
		}
		
	}

	
	
	private List<NameValuePair> makeParams(){
		
		params.put("gameCode", gamecode);
		params.put("signature", this.makeSignature());
		params.put("timestamp", timeStamp);
		params.put("userid", uid);
		params.put("activityCode", activityCode);
		params.put("language", language);
		// The key is spelled ranKingType, and its value is always "all", as set in init.
		params.put("ranKingType", rankingType);
		params.put("thirdPlate", thirdPlate);
		params.put("packageName", packageName);
		params.put("appPlatform", appPlatform);
		params.put("versions", versions);
		return HttpUtils.createHttpPostParams(params);
	}
	
	private String makeSignature(){
		// The hash input is appkey, timestamp, user id, game code and activity code, in that
		// order; for example, "k", "123", "u1", "abc" and "abcR" hash "k123u1abcabcR".
		return EfunStringUtil.toMd5(appkey+timeStamp+uid+gamecode+activityCode, false);
	}
	
	
	
	@Override
	public String getResponse() {
		return this.response;
	}



    @Override
    protected void init() {
        super.init();
        this.rankingType="all";
        // Game code plus the rank activity resource; for example, "abc" and "R" give "abcR".
        this.activityCode=gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
    }
    
    
    public GetLeaderBoardResponse getResponseObj(){
    	return responseObj;
    }
    
    /**
     * Marks the given response as failed with code "2000" and a fixed message; the leaderboard
     * list is left untouched.
     */
    private void setErrorResponse(GetLeaderBoardResponse _response){
    	_response.setCode("2000");
    	_response.setMessage("get null leader board!");
    }
    /**
     * the response string likes {"code":"1000","message":"","allData":[{"userid":"","fbid":"","tier":"","groupCode":"","score":"","score1":"","score2":"","score3":"","score4":"","gameCode":"","roleName":"","gkScore":"","wpScore":"","serverCode":"","highGkScore":"","gxScore":"","drawStatus":"","highWpScore":"","roleid":"","diamondScore":"","presenter":"","serial":"","rankName":"","highDiamondScore":"","totalScore":"","mbScore":"","highmbScore":"","ranking":"","cssScore":"","highCssScore":"","highGxScore":""}],"jointMessAge":"","context":"|1|0$0@0","limit":"5"}
     * @param responseStr
     */
    private void parseResponse(String responseStr){

		EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd  parseResponse]");
		
		// execute only calls this method with non-empty text, so this branch is a second guard.
		if(EfunStringUtil.isEmpty(responseStr)){
			setErrorResponse(responseObj);
		}else{
			try{
				String code;
				JSONObject jsonObj=new JSONObject(responseStr);
				// A missing code gives an empty string, which fails the "1000" test and goes to
				// the error branch.
				code=jsonObj.optString("code");
				
				// if data is NULL or return code is not 1000, then deal as error case
				if(code.equals("1000")){
					
					String message;
					// This local shadows the inherited Context field for the rest of the block and
					// holds the reply's context string.
					String context;
					String limit;
					String jointMessAge;
					
					message=jsonObj.optString("message");
					context=jsonObj.optString("context");
					limit=jsonObj.optString("limit");
					jointMessAge=jsonObj.optString("jointMessAge");
					
					// optJSONArray returns null when allData is missing or is not an array; the
					// list then stays empty, yet the response still counts as a success.
					JSONArray dataSet=jsonObj.optJSONArray("allData");
					List<FacebookFriend> leaderBoardList=new ArrayList<FacebookFriend>();
					
					if(dataSet!=null){
						for(int i=0; i<dataSet.length(); i++){
							
							FacebookFriend friend=new FacebookFriend();
							
							// getJSONObject throws if an element is not an object, which abandons
							// the whole parse in the catch below.
							JSONObject jObj=dataSet.getJSONObject(i);
							String fbid=jObj.optString("fbid");
							String gamecode=jObj.optString("gameCode");
							String rolename=jObj.optString("roleName");
							String roleid=jObj.optString("roleid");
							String serverName=jObj.optString("serverName");
							String serial=jObj.optString("serial");
							// optInt gives 0 for missing or non-numeric values, so absent scores
							// read as 0.
							int score=jObj.optInt("score");
							int score1=jObj.optInt("score1");
							int score2=jObj.optInt("score2");
							int score3=jObj.optInt("score3");
							int score4=jObj.optInt("score4");
							String servercode=jObj.optString("serverCode");
							String userid=jObj.optString("userid");
							
							int drawStatus=jObj.optInt("drawStatus");
							int presenterStatus=jObj.optInt("presenterStatus");
							
							friend.setFbid(fbid);
							friend.setGamecode(gamecode);
							friend.setRolename(rolename);
							friend.setRoleid(roleid);
							friend.setScore(score);
							friend.setServerName(serverName);
							friend.setScore1(score1);
							friend.setScore2(score2);
							friend.setScore3(score3);
							friend.setScore4(score4);
							friend.setServerid(servercode);
							// The row's userid is stored as the friend's efunuid, and serverCode
							// as serverid.
							friend.setEfunuid(userid);
							friend.setSerial(serial);
							friend.setDrawStatus(drawStatus);
							friend.setPresenterStatus(presenterStatus);
							
							EfunLogUtil.logI(TAG, "[GetLeaderBoardCmd parseResponse] friend: "+friend.toString());
								
							leaderBoardList.add(friend);
						}
					}
					
					// The setters run only after every row has parsed, so a failure partway
					// through leaves responseObj without partial data.
					responseObj.setCode(code);
					responseObj.setContext(context);
					responseObj.setJointMessAge(jointMessAge);
					responseObj.setLimit(limit);
					responseObj.setMessage(message);
					responseObj.setLeaderboardList(leaderBoardList);

				}else{
					setErrorResponse(responseObj);
				}
				
			}catch(JSONException e){
				e.printStackTrace();
			}	
		}
	}

}
