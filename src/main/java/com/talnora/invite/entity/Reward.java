/*
 * A data holder. rewardType selects the claim path: the default type goes to the default claim and
 * anything else to the invite claim. receiveState true marks a reward as claimed, so the screen
 * shows it without a claim button.
 */
package com.talnora.invite.entity;

/**
 * A reward: an invite reward (an invited friend joined the game) or a default gift package (for
 * inviting rewardCount friends).
 */
public class Reward {

	/**
	 * The screen compares only with the default type, so any other value, including the 0 of a new
	 * Reward, is claimed as an invite reward.
	 */
	public static int REWARDTYPE_REWARD_INVITE = 1;
	public static int REWARDTYPE_REWARD_DEFAULT = 2;

	private int rewardType;
	private String seria;
	/**
	 * For invite rewards and received gifts, the friend involved; giftClick builds a Reward with
	 * only this field set.
	 */
	private FacebookFriend fromFriend;
	/**
	 * true once claimed; the claim button then has no listener.
	 */
	private boolean receiveState;
	private String rewardCode;
	private int rewardCount;
	private String rewardCondition;
	private String rewardContent;
	private String rewardName;

	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public void setSeria(String seria) {
		this.seria = seria;
	}

	public FacebookFriend getFromFriend() {
		return fromFriend;
	}

	public void setFromFriend(FacebookFriend fromFriend) {
		this.fromFriend = fromFriend;
	}

	public boolean isReceiveState() {
		return receiveState;
	}

	public void setReceiveState(boolean receiveState) {
		this.receiveState = receiveState;
	}

	public String getRewardCode() {
		return rewardCode;
	}

	public void setRewardCode(String rewardCode) {
		this.rewardCode = rewardCode;
	}

	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}

	public String getRewardCondition() {
		return rewardCondition;
	}

	public void setRewardCondition(String rewardCondition) {
		this.rewardCondition = rewardCondition;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public void setRewardContent(String rewardContent) {
		this.rewardContent = rewardContent;
	}

	public String getRewardName() {
		return rewardName;
	}

	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}
}
