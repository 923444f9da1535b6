/*
 * Acts as a facade over the invite features. Facebook lookups go through FriendDao with the
 * matching id constant, server submits and queries go through GameDao with a type constant, and
 * invitations go straight to FBUtils. Each method logs its name and then delegates. Results come
 * back through either an FBServiceListener or an EfunCommandCallBack, depending on the operation.
 */
package com.talnora.invite.service;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.dao.FriendDao;
import com.talnora.invite.dao.GameDao;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.FBUtils;

import java.util.List;

public class FriendService {
	
	private static String TAG = "efun_FriendService";
	
	/**
	 * Both daos are created in the constructor and reused for every call on this instance.
	 */
	private FriendDao fdao;
	private GameDao gdao;
	
	public FriendService()
	{
		fdao = new FriendDao();
		gdao = new GameDao();
	}
	
	public void findMe(FBServiceListener listener)
	{
		EfunLogUtil.logI(TAG, "[FriendService findMe]");
		fdao.getEfunFbFriend(FriendDao.CONSTANT_FBFRIEND_ID_ME,listener);
	}
	/**
	 * The context and friend data are passed through unchanged; the "friends" id selects the full
	 * friend lookup in FriendDao.
	 */
	public void findFriends(Context context, FullFriends fullFriends,FBServiceListener listener)
	{
		EfunLogUtil.logI(TAG, "[FriendService findFriends]");
		fdao.getEfunFbFriends(context, fullFriends, FriendDao.CONSTANT_FBFRIEND_ID_FRIENDS,listener);
	}
	public void findInvitableFriends(Context context, FullFriends fullFriends,FBServiceListener listener)
	{
		EfunLogUtil.logI(TAG, "[FriendService findInvitableFriends]");
		fdao.getEfunFbFriends(context, fullFriends, FriendDao.CONSTANT_FBFRIEND_ID_INVITABLE,listener);
	}
	
	/**
	 * The same gdao.submit entry point serves every submit, gift and claim method below; only the
	 * type constant changes.
	 */
	public void submitFriendList(Context context, FullFriends _fullFriends, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService submitFriendList]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST,_fullFriends,callback);
	}
	
	/**
	 * Leaderboard and reward lists both use gdao.find, and they differ only in the type constant.
	 */
	public void getLeaderBoard(Context context, FullFriends _fullFriendList, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, _fullFriendList, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD, callback);
	}
	
	public void inviteFriends(Context context, List<FacebookFriend> inviteList,FBServiceListener listener)
	{
		EfunLogUtil.logI(TAG, "[FriendService inviteFriends]");
		FBUtils.inviteFriends(context,listener, inviteList);
	}
	
	public void submitInviteFriendList(Context context, FullFriends _fullFriends, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService submitInviteFriendList]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST,_fullFriends,callback);
	}
	
	public void getRewardList(Context context, FullFriends _fullFriendList, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService getReward]");
		gdao.find(context, _fullFriendList, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST, callback);
	}
	
	/**
	 * Sending a gift uses the send gift type. The three claim methods below use the
	 * receive-default, receive-invite and receive-gift types.
	 */
	public void sendGift(Context context,FullFriends fullFriend, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService sendGift]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_SEND, fullFriend, callback);
	}
	
	/**
	 * Scans the leaderboard sort list in order and returns the first friend whose fbid equals the
	 * given one. It returns null when there is no match or the list is empty. For example, with
	 * [A("1"), B("2")] and fbid "2", the scan skips A at i=0 and returns B at i=1. fullFriend, its
	 * leaderboard and each friend's fbid must be non-null, or the scan throws.
	 */
	public static FacebookFriend findFacebookFriendByFbid(FullFriends fullFriend, String fbid)
	{
		FacebookFriend friend;
		for(int i = 0; i < fullFriend.getLeaderBoardFriends().getSortList().size(); i++)
		{
			friend = fullFriend.getLeaderBoardFriends().getSortList().get(i);
			if(friend.getFbid().equals(fbid))
				return friend;
		}
		return null;
	}
	
	public void claimDefaultReward(Context context, FullFriends fullFriend, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService claimDefaultReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT, fullFriend, callback);
	}
	
	public void claimInviteReward(Context context, FullFriends fullFriend, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService claimInviteReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE, fullFriend, callback);
	}
	
	public void claimReceivedReward(Context context, FullFriends fullFriend, EfunCommandCallBack callback)
	{
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT, fullFriend, callback);
	}
	
	
	/**
	 * Has three result overloads: a message, a list of friends, or a single friend. FriendDao
	 * passes this listener on to FBUtils.
	 */
	public interface FBServiceListener
	{
		public void onComplete(String message);
		public void onComplete(List<FacebookFriend> list);
		public void onComplete(FacebookFriend bean);
	}
}
