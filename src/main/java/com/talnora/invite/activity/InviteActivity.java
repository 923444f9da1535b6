/*
 * All state lives in one FullFriends. The activity fills it with the player from the intent, then
 * passes it to FriendService on every call. Before each action, the field that action concerns
 * (the gift friend, the reward, the submit list) is set, and then the service is called. The
 * callback writes to the status line and rebuilds the single list container. Control runs from the
 * login result to findMe, then the bind, then showFriends. Every tab reloads its data from a fresh
 * call, and every gift or claim reloads the whole tab instead of changing one row.
 */
package com.talnora.invite.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.activity.base.BaseFacebookLoginActivity;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.listener.FbBindCallback;
import com.talnora.invite.listener.FbInviteFeedCallback;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.service.FriendService.FBServiceListener;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.task.response.BaseResponse;
import com.talnora.invite.task.response.ClaimReceivedGiftResponse;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.FBControls;
import com.talnora.invite.widget.view.ButtonView;
import com.talnora.invite.widget.view.leaderboard.FriendTagView;
import com.talnora.invite.widget.view.reward.RewardItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook invite screen, started by EfunFBInviteEntry with the extras uid, language, roleid,
 * rolename and servercode. It logs in to Facebook (BaseFacebookLoginActivity), binds the Facebook
 * id to the game account (FbBindCallback), then offers four tabs: the friends' leaderboard (send
 * and receive gifts), the invitable friends (invite through the requests dialog), the rewards
 * (claim) and the fans page. The server's answer to each action shows in the status line.
 */
public class InviteActivity extends BaseFacebookLoginActivity implements View.OnClickListener {

	private static String TAG = "InviteActivity";
	private FriendService service = new FriendService();
	/**
	 * Passed to every service call; its me entry is filled from the intent in _setContentView and
	 * from Facebook in onFbLoginStateChange.
	 */
	private FullFriends fullFriends = new FullFriends();
	private TextView status;
	/**
	 * The one container every tab clears and refills.
	 */
	private LinearLayout list;

	/** what 10000: the Facebook id is bound to the game account; 10001: the bind failed. */
	private Handler bindHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			EfunLogUtil.logI(TAG, "[bind] " + msg.what);
			if (msg.what == RESPONSE_CODE_FB_LOGIN_SUCCESS) {
				// Shows the Facebook name copied into me by findMe's callback before the bind was
				// requested.
				status.setText(fullFriends.getMe().getName());
				showFriends();
			} else {
				status.setText(text("efun_invite_bind_fail"));
			}
		}
	};

	@Override
	protected void _setContentView() {
		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_invite_activity"));
		Intent intent = getIntent();
		// Set before any text is looked up below, so the tab labels come after it.
		ConfigUtils.setLanguage(this, intent.getStringExtra("language"));
		// The uid is kept both on FullFriends and on me.
		fullFriends.setUid(intent.getStringExtra("uid"));
		FacebookFriend me = fullFriends.getMe();
		me.setEfunuid(intent.getStringExtra("uid"));
		me.setRoleid(intent.getStringExtra("roleid"));
		me.setRolename(intent.getStringExtra("rolename"));
		me.setServerid(intent.getStringExtra("servercode"));
		status = (TextView) view("efun_invite_status");
		list = (LinearLayout) view("efun_invite_list");
		status.setText(text("efun_invite_login"));
		// Each tab's name serves as its view id name, its label key and its tag; onClick
		// dispatches on that tag.
		for (String tab : new String[] { "efun_invite_tab_friends", "efun_invite_tab_invite",
				"efun_invite_tab_reward", "efun_invite_tab_like" }) {
			ButtonView button = (ButtonView) view(tab);
			button.setText(text(tab));
			button.setTag(tab);
			button.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Any tag other than the first three opens the fans page, which covers the like tab.
		String tab = (String) v.getTag();
		if (tab.equals("efun_invite_tab_friends")) {
			showFriends();
		} else if (tab.equals("efun_invite_tab_invite")) {
			showInvitableFriends();
		} else if (tab.equals("efun_invite_tab_reward")) {
			showRewards();
		} else {
			startActivity(new Intent(this, EfunFansActivity.class).putExtra("isFlag", "Open"));
		}
	}

	@Override
	protected void onFbLoginStateChange(int responseCode) {
		// On a failed login only the status changes; binding never starts, so no tab data loads.
		if (responseCode != RESPONSE_CODE_FB_LOGIN_SUCCESS) {
			status.setText(text("efun_invite_login_fail"));
			return;
		}
		service.findMe(new Listener() {
			@Override
			public void onComplete(FacebookFriend me) {
				// The Facebook id and name are copied into the existing me so the role data taken
				// from the intent is kept.
				fullFriends.getMe().setFbid(me.getFbid());
				fullFriends.getMe().setName(me.getName());
				// The bind result arrives at bindHandler, which on success calls showFriends.
				FbBindCallback.getInstance().getListener()
						.bindWhenFbLoginSuccessful(InviteActivity.this, bindHandler, me.getFbid(), fullFriends);
			}
		});
	}

	/** Submits the Facebook friends to the rank server, then shows the leaderboard. */
	private void showFriends() {
		service.findFriends(this, fullFriends, new Listener() {
			@Override
			public void onComplete(List<FacebookFriend> friends) {
				// The friends just found are stored before the submit, because the submit reads
				// them from fullFriends.
				fullFriends.setIncreasedFriendList(friends);
				service.submitFriendList(InviteActivity.this, fullFriends, new EfunCommandCallBack() {
					@Override
					public void cmdCallBack(EfunCommand cmd) {
						// The leaderboard loads whatever the submit returned; the command is not
						// inspected.
						showLeaderBoard();
					}
				});
			}
		});
	}

	private void showLeaderBoard() {
		service.getLeaderBoard(this, fullFriends, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				GetLeaderBoardResponse response = ((GetLeaderBoardCmd) cmd).getResponseObj();
				// "1000" is the only success code here; any other code leaves the old list on
				// screen and shows the server message.
				if (!"1000".equals(response.getCode())) {
					status.setText(response.getMessage());
					return;
				}
				// Kept in FullFriends, which giftClick passes with the tapped fbid to
				// FriendService.findFacebookFriendByFbid.
				fullFriends.getLeaderBoardFriends().setSortList(response.getLeaderboardList());
				list.removeAllViews();
				for (int i = 0; i < response.getLeaderboardList().size(); i++) {
					FacebookFriend friend = response.getLeaderboardList().get(i);
					FriendTagView row = new FriendTagView(InviteActivity.this);
					// Rank is the position plus one, so the first entry shows "1".
					row.setRankViewText(String.valueOf(i + 1));
					row.setFriendPic(friend.getFbid());
					row.setFriendServerid(friend.getServerName());
					// score1 is shown as the level and score as the power.
					row.setFriendLevel(String.valueOf(friend.getScore1()));
					row.setFriendPower(String.valueOf(friend.getScore()));
					// The player's own row, the one whose fbid equals me's, gets no gift button.
					if (!friend.getFbid().equals(fullFriends.getMe().getFbid())) {
						// Receive wins when drawStatus is 1; otherwise presenterStatus 1 shows
						// sent, else send. For example, drawStatus 0 with presenterStatus 1 shows
						// the sent label.
						row.setSendGiftText(text(friend.getDrawStatus() == 1 ? "efun_invite_receive_gift"
								: friend.getPresenterStatus() == 1 ? "efun_invite_gift_sent" : "efun_invite_send_gift"));
						row.setSendGiftVisibility(View.VISIBLE);
						// The fbid tag is how giftClick finds the friend behind the button.
						row.sendgift.setTag(friend.getFbid());
						row.sendgift.setOnClickListener(giftClick);
					}
					list.addView(row);
				}
			}
		});
	}

	/** Receives the gift a friend sent, else sends the friend one if not sent yet. */
	private View.OnClickListener giftClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FacebookFriend friend = FriendService.findFacebookFriendByFbid(fullFriends, (String) v.getTag());
			EfunCommandCallBack callback = new EfunCommandCallBack() {
				@Override
				public void cmdCallBack(EfunCommand cmd) {
					// One callback serves both commands; the message is read from the response
					// field of whichever command ran.
					BaseResponse response = cmd instanceof SendGiftCmd ? ((SendGiftCmd) cmd).sgResponse
							: ((ClaimReceivedGiftCmd) cmd).claimReceivedGiftResponse;
					status.setText(response.getMessage());
					// Reloads the leaderboard so the button labels reflect the new statuses.
					showLeaderBoard();
				}
			};
			// Same order as the labels: receiving is checked first, and when presenterStatus is 1
			// and drawStatus is not 1 the tap does nothing.
			if (friend.getDrawStatus() == 1) {
				Reward reward = new Reward();
				reward.setFromFriend(friend);
				// The reward only names the friend; it is set on FullFriends, the object the
				// service call receives.
				fullFriends.setReceivedReward(reward);
				service.claimReceivedReward(InviteActivity.this, fullFriends, callback);
			} else if (friend.getPresenterStatus() == 0) {
				fullFriends.setGiftToFriend(friend);
				service.sendGift(InviteActivity.this, fullFriends, callback);
			}
		}
	};

	/** One check box per invitable friend, and a button that invites the checked ones. */
	private void showInvitableFriends() {
		service.findInvitableFriends(this, fullFriends, new Listener() {
			@Override
			public void onComplete(final List<FacebookFriend> friends) {
				list.removeAllViews();
				for (final FacebookFriend friend : friends) {
					// Each check box writes into friend.selected, which invite() reads; the list
					// is fetched again each time the tab opens, so ticks do not carry over.
					CheckBox box = new CheckBox(InviteActivity.this);
					box.setText(friend.getName());
					box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton button, boolean isChecked) {
							friend.setSelected(isChecked);
						}
					});
					list.addView(box);
				}
				ButtonView send = new ButtonView(InviteActivity.this);
				send.setText(text("efun_invite_send"));
				send.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						invite(friends);
					}
				});
				// 44 dp converted to pixels, for example 88 px at density 2.0.
				list.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (44 * getResources().getDisplayMetrics().density)));
			}
		});
	}

	/** Sends the requests dialog, submits the invited friends, then tells the game. */
	private void invite(List<FacebookFriend> friends) {
		// Only ticked friends are passed on; with none ticked an empty list still goes to
		// inviteFriends.
		List<FacebookFriend> selected = new ArrayList<FacebookFriend>();
		for (FacebookFriend friend : friends) {
			if (friend.isSelected()) {
				selected.add(friend);
			}
		}
		service.inviteFriends(this, selected, new Listener() {
			@Override
			public void onComplete(final List<FacebookFriend> invited) {
				// The list the invite call reports back, not the ticked list, becomes the submit
				// list that submitInviteFriendList reads.
				fullFriends.getInvitableFriends().setSubmitList(invited);
				service.submitInviteFriendList(InviteActivity.this, fullFriends, new EfunCommandCallBack() {
					@Override
					public void cmdCallBack(EfunCommand cmd) {
						List<String> names = new ArrayList<String>();
						List<String> fbids = new ArrayList<String>();
						for (FacebookFriend friend : invited) {
							names.add(friend.getName());
							fbids.add(friend.getFbid());
						}
						// Names are joined with ", ", so two friends A and B show as "A, B" after
						// the label.
						status.setText(text("efun_invite_invited") + TextUtils.join(", ", names));
						// The game callback is optional; fbids go in the same order as the names
						// shown.
						if (FbInviteFeedCallback.getInstance().getEfunFBCallBack() != null) {
							FbInviteFeedCallback.getInstance().getEfunFBCallBack().onInviteFinished(fbids);
						}
					}
				});
			}
		});
	}

	/** The invited count, the default gift packages and the invite rewards, each with a claim button. */
	private void showRewards() {
		service.getRewardList(this, fullFriends, new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				GetRewardListResponse response = ((GetRewardListCmd) cmd).getResponseObj();
				if (!"1000".equals(response.getCode())) {
					status.setText(response.getMessage());
					return;
				}
				RewardList rewards = response.getRewardList();
				list.removeAllViews();
				TextView count = new TextView(InviteActivity.this);
				// The invited count from the server is appended to the invited label.
				count.setText(text("efun_invite_invited") + rewards.getInviteCount());
				list.addView(count);
				for (Reward reward : rewards.getDefaultRewardlist()) {
					// A default row reads "name content (condition)".
					rewardRow(reward).getItemDescription().setText(reward.getRewardName() + " "
							+ reward.getRewardContent() + " (" + reward.getRewardCondition() + ")");
				}
				for (Reward reward : rewards.getInviteRewardlist()) {
					RewardItemView row = rewardRow(reward);
					// Invite rewards show the friend's picture, so each one needs getFromFriend()
					// set.
					row.setItemFbImage(reward.getFromFriend().getFbid());
					row.getItemDescription().setText(text("efun_invite_reward_friend"));
				}
			}
		});
	}

	/**
	 * Creates a reward row, appends it to the list and returns it so the caller can fill its
	 * description.
	 */
	private RewardItemView rewardRow(final Reward reward) {
		RewardItemView row = new RewardItemView(this);
		// A claimed reward gets the claimed label and no listener, so it cannot be claimed again
		// from this screen.
		row.getItemClaim().getBtnView().setText(text(reward.isReceiveState() ? "efun_invite_claimed" : "efun_invite_claim"));
		if (!reward.isReceiveState()) {
			row.getItemClaim().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					claim(reward);
				}
			});
		}
		list.addView(row);
		return row;
	}

	private void claim(Reward reward) {
		EfunCommandCallBack callback = new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				// A default reward claim may return a serial code, which is appended after the
				// message only when it is not empty.
				if (cmd instanceof ClaimDefaultRewardCmd) {
					ClaimReceivedGiftResponse response = ((ClaimDefaultRewardCmd) cmd).giftResponse;
					status.setText(response.getMessage() + (TextUtils.isEmpty(response.getSerialCode()) ? ""
							: " " + text("efun_invite_serial") + response.getSerialCode()));
				} else {
					status.setText(((ClaimInviteRewardCmd) cmd).claimInviteGiftRespinse.getMessage());
				}
				// Reloads the rewards so the claim buttons show the new states.
				showRewards();
			}
		};
		// Any reward type other than the default one is claimed as an invite reward.
		if (reward.getRewardType() == Reward.REWARDTYPE_REWARD_DEFAULT) {
			fullFriends.setDefaultReward(reward);
			service.claimDefaultReward(this, fullFriends, callback);
		} else {
			fullFriends.setInviteReward(reward);
			service.claimInviteReward(this, fullFriends, callback);
		}
	}

	/**
	 * Views are found by resource name, not by a generated id.
	 */
	private View view(String name) {
		return findViewById(EfunResourceUtil.findViewIdByName(this, name));
	}

	private String text(String name) {
		return FBControls.instance().createString(this, name);
	}

	/** Shows a message (no friends, invite cancelled, ...) in the status line; the rest as needed. */
	private class Listener implements FBServiceListener {
		@Override
		public void onComplete(String message) {
			status.setText(message);
		}

		/**
		 * The empty overloads let each call site override only the one it needs.
		 */
		@Override
		public void onComplete(List<FacebookFriend> friends) {
		}

		@Override
		public void onComplete(FacebookFriend bean) {
		}
	}
}
