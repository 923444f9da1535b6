package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of friends: the leaderboard in rank order (sortList) and the invited friends still to be
 * submitted to the server (submitList).
 */
public class FacebookFriends {

	private List<FacebookFriend> sortList = new ArrayList<FacebookFriend>();
	private List<FacebookFriend> submitList = new ArrayList<FacebookFriend>();

	public List<FacebookFriend> getSortList() {
		return sortList;
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to it show here.
	 */
	public void setSortList(List<FacebookFriend> sortList) {
		this.sortList = sortList;
	}

	public List<FacebookFriend> getSubmitList() {
		return submitList;
	}

	public void setSubmitList(List<FacebookFriend> submitList) {
		this.submitList = submitList;
	}
}
