/*
 * Leaderboard reply. Besides the friend rows it stores context, jointMessAge and limit strings,
 * which can be set but have no getter, so only the list, code and message are readable.
 */
package com.talnora.invite.task.response;

import com.talnora.invite.entity.FacebookFriend;

import java.util.List;

public class GetLeaderBoardResponse extends BaseResponse {

	private String context;
	private String jointMessAge;
	private String limit;
	private List<FacebookFriend> leaderboardList;

	public void setContext(String context) {
		this.context = context;
	}

	public void setJointMessAge(String jointMessAge) {
		this.jointMessAge = jointMessAge;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public List<FacebookFriend> getLeaderboardList() {
		return leaderboardList;
	}

	public void setLeaderboardList(List<FacebookFriend> leaderboardList) {
		this.leaderboardList = leaderboardList;
	}
}
