/*
 * Request state shared by the invite screen and its service calls. The current-target fields
 * (giftToFriend and the three reward fields) each hold one item, and every action overwrites the
 * one it uses before calling. me is created here with no setter, so callers fill it in place. The
 * lists start empty, not null.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the invite screen works on: the game uid, the player (me), the friends, the
 * leaderboard, the invitable friends, and the friend or reward the current action is about.
 */
public class FullFriends {

	private String uid;
	/**
	 * Never replaced; the screen sets the uid, role and Facebook fields on this same object.
	 */
	private FacebookFriend me = new FacebookFriend();
	private FacebookFriend giftToFriend;
	private Reward defaultReward;
	private Reward inviteReward;
	private Reward receivedReward;
	/**
	 * Replaced as a whole by the setter each time friends are found.
	 */
	private List<FacebookFriend> increasedFriendList = new ArrayList<FacebookFriend>();
	private FacebookFriends leaderBoardFriends = new FacebookFriends();
	/**
	 * Its submitList holds the invited friends to send to the server.
	 */
	private FacebookFriends invitableFriends = new FacebookFriends();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public FacebookFriend getMe() {
		return me;
	}

	public FacebookFriend getGiftToFriend() {
		return giftToFriend;
	}

	public void setGiftToFriend(FacebookFriend giftToFriend) {
		this.giftToFriend = giftToFriend;
	}

	public Reward getDefaultReward() {
		return defaultReward;
	}

	public void setDefaultReward(Reward defaultReward) {
		this.defaultReward = defaultReward;
	}

	public Reward getInviteReward() {
		return inviteReward;
	}

	public void setInviteReward(Reward inviteReward) {
		this.inviteReward = inviteReward;
	}

	public Reward getReceivedReward() {
		return receivedReward;
	}

	public void setReceivedReward(Reward receivedReward) {
		this.receivedReward = receivedReward;
	}

	public List<FacebookFriend> getIncreasedFriendList() {
		return increasedFriendList;
	}

	public void setIncreasedFriendList(List<FacebookFriend> increasedFriendList) {
		this.increasedFriendList = increasedFriendList;
	}

	public FacebookFriends getLeaderBoardFriends() {
		return leaderBoardFriends;
	}

	public FacebookFriends getInvitableFriends() {
		return invitableFriends;
	}
}
