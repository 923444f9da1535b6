/*
 * The answer of the reward-list call. The two lists start empty and have no setters, so they are
 * filled by adding to the lists the getters return.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite rewards and default gift packages, with the count and ids of the invited friends.
 */
public class RewardList {

	private List<Reward> inviteRewardlist = new ArrayList<Reward>();
	private List<Reward> defaultRewardlist = new ArrayList<Reward>();
	private int cycleTimes;
	/**
	 * Shown after the invited label on the rewards tab.
	 */
	private int inviteCount;
	private String inviteFbIds;

	public List<Reward> getInviteRewardlist() {
		return inviteRewardlist;
	}

	public List<Reward> getDefaultRewardlist() {
		return defaultRewardlist;
	}

	public void setCycleTimes(int cycleTimes) {
		this.cycleTimes = cycleTimes;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public void setInviteFbIds(String inviteFbIds) {
		this.inviteFbIds = inviteFbIds;
	}
}
