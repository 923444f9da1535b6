/*
 * Wraps the Facebook Graph requests and the request dialog used by the invite feature, all on the
 * currently active session. Each lookup fires an asynchronous request and turns the returned users
 * into FacebookFriend objects in a list the caller supplies. It then reports to the DAO listener
 * before the service listener, skipping either when null. Invitable friends carry their Graph id
 * in the invite code. inviteFriends later sends those codes as dialog recipients and copies the
 * returned user ids back into each entry's fbid.
 */
package com.talnora.invite.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.invite.dao.FriendDao.FBFriendDaoListener;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService.FBServiceListener;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.TaskGetInvitableFriendsNextPageCmd;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBUtils {
	public static String TAG = "FBUtils";
	static String fbid = "";

	/**
	 * Fills the caller's object in place rather than returning a new one, and stores the profile
	 * link as the image URI. When the Graph call yields no user, neither listener is called, so a
	 * caller waiting on them gets no signal.
	 */
	public static void findFbMe(final FacebookFriend me,
			final FBServiceListener listener,final FBFriendDaoListener daoListener) {
		Request.newMeRequest(Session.getActiveSession(),
				new Request.GraphUserCallback() {


					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {

							
							EfunLogUtil.logI(TAG, "me: "+user);
							me.setFbid(user.getId());
							EfunLogUtil.logI(TAG, "me: url: "+user.getLink());
							me.setImageuri(user.getLink());
							me.setInvitable(false);
							me.setSelected(false);
							me.setName(user.getName());
							Log.i("mojin", "user.getName()"+user.getName());
							if (daoListener != null) {
								daoListener.onComplete(me);
							}
							Log.i(TAG, "mojin");
							if (listener != null) {
								Log.i(TAG, "mojins");
								listener.onComplete(me);
							}
							Log.i(TAG, "mojinsheng");


						}
					}

				}).executeAsync();
	}
	
	public static void findFacebookFriends(
			final List<FacebookFriend> friends, final FBServiceListener listener, 
			final FBFriendDaoListener daoListener) {
		EfunLogUtil.logI(TAG, "session: "+Session.getActiveSession());
		// Appends to the given list without clearing it, so reusing a list across calls
		// accumulates entries. On failure only a log line is written and no listener fires.
		Request.newMyFriendsRequest(Session.getActiveSession(),
				 new Request.GraphUserListCallback() {

					@Override
					public void onCompleted(List<GraphUser> users,
							Response response) {
						EfunLogUtil.logI(TAG, "friends:"+users);
						if (users != null) {
							for (GraphUser user : users) {
								EfunLogUtil.logI(TAG, "user: [fbid: " + user.getId() +", name: "+ user.getName()+",Link:"+user.getLink()+"]");
								FacebookFriend friend = new FacebookFriend();
								friend.setFbid(user.getId());
								friend.setImageuri(user.getLink());
								friend.setInvitable(false);
								friend.setName(user.getName());
								friend.setSelected(false);
								friends.add(friend);
							}
							EfunLogUtil.logI(TAG, "friends count: "+friends.size());
							if (daoListener != null) {
								daoListener.onComplete(friends);
							}
							if (listener != null) {
								listener.onComplete(friends);
							}
						}else{
							EfunLogUtil.logI(TAG, "get friend list failed!");
						}
					}

				}).executeAsync();
	}
	
	public static void findFacebookInvitableFriends(
			final List<FacebookFriend> friends, final FBServiceListener listener, 
			final FBFriendDaoListener daoListener) {
		Bundle b = new Bundle();
		// Asks for up to 2000 entries in a single page; this method follows no further pages,
		// while getInvitableFriend walks the paging cursor.
		b.putString("limit",  "2000");   
		Request request = new Request(
	    		Session.getActiveSession(),
	    	    "/me/invitable_friends",
				b,
	    	    HttpMethod.GET,
	    	    new Request.Callback() {
					public void onCompleted(Response response) {
						Session session = Session.getActiveSession();
						EfunLogUtil.logI("BaseFacebookLoginActivity", "[findFacebookInvitableFriends] session: "+session);
						EfunLogUtil.logD("Response: " + response.toString());
						GraphObject go  = response.getGraphObject();
						if (go != null) {
							JSONObject  jo = go.getInnerJSONObject();
							EfunLogUtil.logI(TAG, "[FBUtils findFacebookInvitableFriends] go.getInnerJSONObject(): "+jo);
							// Each element of the data array supplies id, name and
							// picture.data.url for one invitable friend.
							JSONArray ja = jo.optJSONArray("data");
							EfunLogUtil.logI(TAG, "[FBUtils findFacebookInvitableFriends] ja.JSONArray(): "+ja);
							EfunLogUtil.logI(TAG, "[FBUtils findFacebookInvitableFriends] ja.length: "+ja.length());
							for (int i = 0; i < ja.length(); i++) {
								FacebookFriend ff = new FacebookFriend();
								// A JSONException on one entry is printed and that entry skipped,
								// so the list can end up shorter than the data array.
								try {
									JSONObject user = ja.getJSONObject(i);
									String id = user.optString("id");
									String name = user.optString("name");
									JSONObject pic = user.optJSONObject("picture").optJSONObject("data");
									EfunLogUtil.logE("pic"+": "+pic);
									String picUrl = pic.optString("url");
									// The invitable id goes into the invite code, not fbid,
									// because inviteFriends sends invite codes as dialog
									// recipients; fbid is filled only after a successful invite.
									ff.setInvitecode(id);
									ff.setName(name);
									ff.setImageuri(picUrl);
									ff.setSelected(false);
									friends.add(ff);
									EfunLogUtil.logI(TAG, "[firend name: "+name+", friend id: "+id+"]");
								} catch (JSONException e) {
									e.printStackTrace();
								} 
							}
							EfunLogUtil.logI(TAG, "[FBUtils findFacebookInvitableFriends] friends count: "+friends.size());
							if (daoListener != null) {
								daoListener.onComplete(friends);
							}
							if (listener != null) {
								listener.onComplete(friends);
							}
							EfunLogUtil.logE("go.toString(): "+go.toString());
						}else{
							// With no graph object, only the service listener gets a message; the
							// DAO listener is not told.
							if (listener != null) {
								listener.onComplete("There is no invitable friends!");
							}
						}
					}
				} );
		request.executeAsync();
	}
	//获取我能邀请的好友
	public static void getInvitableFriend(final Context _context, 
			final FullFriends _fullFriends,
			String nextPage,
			final List<FacebookFriend> _friendsList,
			final FBServiceListener listener, final FBFriendDaoListener daoListener){
		Log.i("mojin", "sfdshfhdsjfhdsjkhfjsdfdsfdsfsdfdsfsdfd==kdhfjkdsh");
		// Fetches one page starting at nextPage, then calls itself with the command's next cursor
		// until that cursor is empty. Each page is appended to _friendsList, which is shared
		// across all rounds, and both listeners fire once after the last page with the whole list.
		// Example: three pages linked by cursors A and B give calls with nextPage, A and B, and
		// the callbacks run after the third.
		new  TaskExcuter(_context, new TaskGetInvitableFriendsNextPageCmd(_context, 
				_fullFriends, new EfunCommandCallBack() {
					
					@Override
					public void cmdCallBack(EfunCommand _cmd) {
						Log.i("mojin", "sfdshfhdsjfhdsjkhfjskdhfjkdsh");
						TaskGetInvitableFriendsNextPageCmd cmd = 
								(TaskGetInvitableFriendsNextPageCmd)_cmd;
						List<FacebookFriend> friendList = cmd.getResponseList();
						if (friendList == null) {
							EfunLogUtil.logE("递归获取好友的friendList为空");
						}
						if (_friendsList == null) {
							EfunLogUtil.logE("递归获取好友的_friendsList为空");
						}
						String next = cmd.getNext();
						// A null page adds nothing; a null accumulator is only logged, so addAll
						// still throws on it.
						if (friendList != null) {
							_friendsList.addAll(friendList);
						}
						Log.i("mojin", "1=============================================");
						if (!TextUtils.isEmpty(next)) {
							Log.i("mojin", "2=============================================");
							getInvitableFriend(_context, _fullFriends, next, _friendsList, listener, daoListener);
						}else{
							Log.i("mojin", "=============================================");
							if (daoListener != null) {
								daoListener.onComplete(_friendsList);
							}
							if (listener != null) {
								listener.onComplete(_friendsList);
							}
						}
					}
				}
				, nextPage)).asyncExcute();
	}
	
	
	private static InviteConfigBean bean;
	private static String inviteContent;
	public static void inviteFriends(Context context, final FBServiceListener listener, 
			final List<FacebookFriend> inviteList) {
		Bundle params = new Bundle();
		// bean and inviteContent are static, so content from an earlier call survives when the
		// config bean is null. The resource efun_invite_invite_description is used only while the
		// content is still empty.
		bean=EfunDynamicUrl.getInviteConfigBean(context);
		if(bean!=null){
			inviteContent=bean.getFbInviteContent();
		}
		if(TextUtils.isEmpty(inviteContent)){
			inviteContent= EfunResourceUtil.findStringByName(context, "efun_invite_invite_description");
		}
		params.putString("message", "inviting ...");
		WebDialog.RequestsDialogBuilder rdb= new WebDialog.RequestsDialogBuilder(
				context, 
				Session.getActiveSession(), 
				params);

		String friendFacebookId = "";
		// Joins the invite codes with commas, keeping a trailing one: codes x and y give "x,y,".
		// An empty list gives an empty recipient string.
		for(FacebookFriend friend:inviteList){
			friendFacebookId = friendFacebookId+friend.getInvitecode()+",";
		}
		rdb.setTo(friendFacebookId);
		rdb.setMessage(inviteContent);
		WebDialog requestDialog = rdb
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						// listener is called without a null check on every path, so callers must
						// pass one. A cancelled dialog and any other error both reach it as a
						// message string rather than a list.
						if (error != null) {
							if (error instanceof FacebookOperationCanceledException) {
								//invite cancel
								EfunLogUtil.logI(TAG, "FacebookOperationCanceledException!");
								EfunLogUtil.logI(TAG, "FacebookOperationCanceledException!"+error.getMessage());
								listener.onComplete("FacebookOperationCanceledException!");
							} else {
								//invite error
								EfunLogUtil.logI(TAG, "invite unknow error!");
								listener.onComplete("invite unknow error!");
							}
						} else {
							// invite success!
							EfunLogUtil.logI(TAG, "invite response---> "+values.toString());
							// The response carries "request" plus "to[i]", the user id of the i-th
							// recipient, written into inviteList by position.
							if(values.getString("request")!=null){
								int i=0;
								// Stops at the end of the list or at the first missing index.
								// Inviting three friends with a reply holding only to[0] and to[1]
								// sets fbid on the first two and leaves the third unchanged.
								for(;i<inviteList.size() && values.getString("to["+i+"]")!=null;i++){
									inviteList.get(i).setFbid(values.getString("to["+i+"]"));
								}
								listener.onComplete(inviteList);
							}else{
								// A reply without a request id is reported with the same string as
								// an unknown failure, so the listener cannot tell the two apart.
								listener.onComplete("invite unknow error!");
							}
						}   

					}

				})
				.build();
		requestDialog.show();
	}
}
