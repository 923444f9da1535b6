/*
 * Routes Facebook friend lookups by an id string to FBUtils: "me" goes to findFbMe, "friends" to
 * findFacebookFriends, and "invitable" to findFacebookInvitableFriends. The caller's
 * FriendService.FBServiceListener is handed to FBUtils with each lookup, alongside a dao-level
 * listener.
 */
package com.talnora.invite.dao;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.utils.FBUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendDao {
	
	private static String TAG = "FriendDao";
	
	public static String CONSTANT_FBFRIEND_ID_ME 			= "me";
	public static String CONSTANT_FBFRIEND_ID_INVITABLE 	= "invitable";
	public static String CONSTANT_FBFRIEND_ID_FRIENDS 		= "friends";
	
	/**
	 * Only the "me" id leads to a call; any other id returns without doing anything. The id must
	 * be non-null, because equals is called on it.
	 */
	public void getEfunFbFriend(String id, final FriendService.FBServiceListener listener){
		final FacebookFriend friend = new FacebookFriend();//声明一个FACEBOOK用户实体
		if(id.equals(CONSTANT_FBFRIEND_ID_ME)){
			FBUtils.findFbMe(friend, listener, new FBFriendDaoListener() {
				@Override
				public void onComplete(FacebookFriend _friend) {}
				@Override
				public void onComplete(List<FacebookFriend> friends) {}
			});
		}
	}
	
	/**
	 * Each lookup starts from a new empty list, which is passed to FBUtils. An id that matches
	 * neither constant makes no call.
	 */
	public void getEfunFbFriends(Context context, FullFriends fullFriends, String id, final FriendService.FBServiceListener listener){
		List<FacebookFriend> friends = new ArrayList<FacebookFriend>();
		if(id.equals(CONSTANT_FBFRIEND_ID_FRIENDS)){
			EfunLogUtil.logI(TAG, "[FriendDao getEfunFbFriends]");
			FBUtils.findFacebookFriends(friends, listener, new FBFriendDaoListener(){

				@Override
				public void onComplete(FacebookFriend friend) {}

				@Override
				public void onComplete(List<FacebookFriend> _friends) {
					for(FacebookFriend friend : _friends){
						
					}
				}});
		}else if(id.equals(CONSTANT_FBFRIEND_ID_INVITABLE)){
			EfunLogUtil.logI(TAG, "[FriendDao getEfunInvitableFbFriends]");
			// The invitable lookup gives null as the dao listener, so FBUtils gets only the
			// service listener here.
			FBUtils.findFacebookInvitableFriends(friends, listener, null);
		}
		
	}
	
	/**
	 * Has two overloads, one for a single friend and one for a list of friends.
	 */
	public interface FBFriendDaoListener {
		public void onComplete(FacebookFriend _friend);
		public void onComplete(List<FacebookFriend> friends);
	}
	
}
