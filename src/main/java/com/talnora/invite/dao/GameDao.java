/*
 * Turns an integer type into one game-server command, built from the shared FullFriends and the
 * callback, and runs it through TaskExcuter without waiting. submit covers the two list submits,
 * the gift send and the three claims, and find covers the two reads. Commands are built from
 * FullFriends, so callers set the field the action concerns before calling.
 */
package com.talnora.invite.dao;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.task.cmd.SubmitFriendListCmd;
import com.talnora.invite.task.cmd.SubmitInviteListCmd;

/**
 * Game-server side of the invite screen: each type runs its command; the callback gets the
 * command back on the main thread.
 */
public class GameDao {

	/**
	 * Types 1 and 2 submit lists, 3 and 4 are the reads handled by find, and 5 to 8 are gift
	 * actions handled by submit.
	 */
	public static int CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST 		= 1;
	public static int CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST 		= 2;
	public static int CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD 		= 3;
	public static int CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST 		= 4;
	public static int CONSTANT_GAMESERVICE_GIFT_TYPE_SEND 				= 5;
	public static int CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT 	= 6;
	public static int CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE 	= 7;
	public static int CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT 		= 8;

	/**
	 * Only the submit and gift types are matched here; the two read types belong to find.
	 */
	public void submit(Context context, int type, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunCommand cmd = null;
		if (type == CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST) {
			cmd = new SubmitFriendListCmd(context, fullFriends, callback);
		} else if (type == CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST) {
			cmd = new SubmitInviteListCmd(context, fullFriends, callback);
		} else if (type == CONSTANT_GAMESERVICE_GIFT_TYPE_SEND) {
			cmd = new SendGiftCmd(context, fullFriends, callback);
		} else if (type == CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT) {
			cmd = new ClaimDefaultRewardCmd(context, fullFriends, callback);
		} else if (type == CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE) {
			cmd = new ClaimInviteRewardCmd(context, fullFriends, callback);
		} else if (type == CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT) {
			cmd = new ClaimReceivedGiftCmd(context, fullFriends, callback);
		}
		// Returns at once; the outcome reaches the caller only through the callback.
		new TaskExcuter(context, cmd).asyncExcute();
	}

	public void find(Context context, FullFriends fullFriends, int type, EfunCommandCallBack callback) {
		// Only the leaderboard type selects GetLeaderBoardCmd; every other value, the reward-list
		// type included, gives GetRewardListCmd.
		EfunCommand cmd = type == CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD
				? new GetLeaderBoardCmd(context, fullFriends, callback)
				: new GetRewardListCmd(context, fullFriends, callback);
		new TaskExcuter(context, cmd).asyncExcute();
	}
}
