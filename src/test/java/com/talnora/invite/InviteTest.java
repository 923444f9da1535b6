/*
 * Drives the Facebook invite flow under Robolectric, using the server object inherited from
 * ServerTest. start, open and bound launch the entry point in stages. Each test then changes
 * server state, clicks tabs, rows or dialog buttons, and checks the status text, toasts and the
 * server's recorded bindings, friends, invites, gifts and claims. A @Before clears the active
 * Session so each test starts with none. Views are found by resource id, so layout id changes must
 * be repeated here.
 */
package com.talnora.invite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.talnora.invite.activity.EfunFansActivity;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.invite.widget.view.leaderboard.FriendTagView;
import com.talnora.invite.widget.view.reward.RewardItemView;
import com.talnora.plcq.tw.R;
import com.talnora.test.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Facebook invite, from the float button's startFbInvite (player uid 6001, Facebook user
 * 100001 on the Graph stand-in) through the invite screen's own clicks.
 */
public class InviteTest extends ServerTest {

	/**
	 * Collects what the invite callback reports when the withCallback variant is used; only the
	 * invite test reads it back.
	 */
	private final List<String> told = new ArrayList<String>();

	@Before
	public void signOut() {
		// Keeps a session from an earlier test from carrying into this one;
		// refusedLoginOrBindShowsFailure clears it again between its two opens.
		Session.setActiveSession(null);
	}

	/** Calls startFbInvite from the game's Activity and returns the screen it starts. */
	private Intent start(boolean withCallback) throws Exception {
		// A plain Activity plays the game's host, and startFbInvite launches its target screen
		// from it.
		final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		if (withCallback) {
			// Both branches pass the same player data (uid 6001, role r6001, name Hero, server
			// s1); only the trailing told::addAll callback differs.
			EfunFBInviteEntry.startFbInvite(host, "6001", "zh_TW", "r6001", "Hero", "s1", "player", told::addAll);
		} else {
			EfunFBInviteEntry.startFbInvite(host, "6001", "zh_TW", "r6001", "Hero", "s1", "player");
		}
		// The target activity is chosen after server calls, so the condition watches the host's
		// started-activity queue before the intent is taken off it.
		await(() -> shadowOf(host).peekNextStartedActivity() != null);
		return shadowOf(host).getNextStartedActivity();
	}

	private InviteActivity open(boolean withCallback) throws Exception {
		Intent intent = start(withCallback);
		// open fails the test unless the configuration led to InviteActivity, then builds that
		// activity from the same intent so its extras reach it.
		assertEquals(InviteActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
	}

	/** Opens the screen and waits until the login and bind have shown the leaderboard. */
	private InviteActivity bound() throws Exception {
		return bound(false);
	}

	private InviteActivity bound(boolean withCallback) throws Exception {
		final InviteActivity activity = open(withCallback);
		// A FriendTagView as the first list row marks that login, bind and leaderboard load have
		// all finished. Tests that expect a failure call open instead, because that row never
		// appears.
		await(() -> list(activity).getChildAt(0) instanceof FriendTagView);
		return activity;
	}

	/**
	 * Leaderboard, invite and reward rows all render into this one LinearLayout, so what
	 * getChildAt(i) holds depends on the tab shown.
	 */
	private static LinearLayout list(Activity activity) {
		return (LinearLayout) activity.findViewById(R.id.efun_invite_list);
	}

	private static String status(Activity activity) {
		return ((TextView) activity.findViewById(R.id.efun_invite_status)).getText().toString();
	}

	private static String button(View view) {
		return ((TextView) view.findViewById(R.id.id_tv_tab_button_view_text)).getText().toString();
	}

	private static void awaitStatus(final Activity activity, final String text) throws Exception {
		await(() -> status(activity).equals(text));
	}

	/**
	 * Builds the fans activity from the intent and reads what its WebView last loaded. This relies
	 * on the WebView being the first child of the content view's first child.
	 */
	private static String loadedUrl(Intent intent) {
		Activity fans = Robolectric.buildActivity(EfunFansActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) fans.findViewById(android.R.id.content);
		return shadowOf((WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getLastLoadedUrl();
	}

	private static RewardItemView reward(Activity activity, int index) {
		return (RewardItemView) list(activity).getChildAt(index);
	}

	private static void showRewards(final InviteActivity activity) throws Exception {
		// The reward tab's first row is a plain TextView summary, so its appearance means the
		// reward list has replaced the leaderboard.
		activity.findViewById(R.id.efun_invite_tab_reward).performClick();
		await(() -> list(activity).getChildAt(0) instanceof TextView);
	}

	@Test
	public void missingOrClosedConfigOpensFansPage() throws Exception {
		// With both configuration paths down, the fans invite page opens instead of
		// InviteActivity.
		server.setDown("/pre/", true);
		server.setDown("/spa/", true);
		Intent intent = start(false);
		assertEquals(EfunFansActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://127.0.0.1:38917/page/invite_fans.html", loadedUrl(intent));

		// Only /pre/ comes back and /spa/ stays down. With inviteOpen false, the intent carries
		// isFlag NoOpen and the plain fans page loads.
		server.setDown("/pre/", false);
		server.dynamic.inviteOpen = false;
		intent = start(false);
		assertEquals("NoOpen", intent.getStringExtra("isFlag"));
		assertEquals("http://127.0.0.1:38917/page/fans.html", loadedUrl(intent));
	}

	@Test
	public void loginBindsFacebookIdThenShowsLeaderboard() throws Exception {
		// After bound, the status shows the player name, Facebook id 100001 is bound to uid 6001,
		// the bind toast is shown, and friends 100002 and 100003 are recorded for 6001.
		InviteActivity activity = bound();
		assertEquals("Test Player", status(activity));
		assertEquals("100001", server.invite.bindings.get("6001"));
		assertEquals("Facebook account bound", ShadowToast.getTextOfLatestToast());
		assertEquals(new LinkedHashSet<String>(Arrays.asList("100002", "100003")), server.invite.friends.get("6001"));
		// Three rows: row 0 is friend 100002 with rank 1, server, level, power and a visible
		// send-gift button, and row 1 is the player's own entry with that button invisible.
		assertEquals(3, list(activity).getChildCount());
		FriendTagView first = (FriendTagView) list(activity).getChildAt(0);
		assertEquals("1", ((TextView) first.rankView.getChildAt(1)).getText().toString());
		assertEquals("100002", first.iv_photo.getProfileId());
		assertEquals("Server 1", button(first.serverid));
		assertEquals("35", button(first.level));
		assertEquals("1500", button(first.power));
		assertEquals(View.VISIBLE, first.sendgift.getVisibility());
		assertEquals("送禮", button(first.sendgift));
		FriendTagView mine = (FriendTagView) list(activity).getChildAt(1);
		assertEquals("100001", mine.iv_photo.getProfileId());
		assertEquals(View.INVISIBLE, mine.sendgift.getVisibility());
	}

	@Test
	public void refusedLoginOrBindShowsFailure() throws Exception {
		// First case: the Facebook login is refused, so the status shows the login failure.
		server.graph.refuseLogin = true;
		InviteActivity activity = open(false);
		awaitStatus(activity, "Facebook 登入失敗");

		// Cleared again so the second open logs in afresh instead of reusing a session.
		Session.setActiveSession(null);
		server.graph.refuseLogin = false;
		// Binding 100001 to uid 6009 beforehand makes the bind for 6001 fail. The server's message
		// becomes the toast, nothing is bound for 6001 and the leaderboard stays empty.
		server.invite.bindings.put("6009", "100001");
		activity = open(false);
		awaitStatus(activity, "Facebook 帳號綁定失敗");
		assertEquals("this Facebook account is bound to another game account", ShadowToast.getTextOfLatestToast());
		assertNull(server.invite.bindings.get("6001"));
		assertEquals(0, list(activity).getChildCount());
	}

	@Test
	public void likeTabOpensLikePage() throws Exception {
		InviteActivity activity = bound();
		// The like tab starts the fans activity synchronously, with isFlag Open and the like page.
		activity.findViewById(R.id.efun_invite_tab_like).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("Open", intent.getStringExtra("isFlag"));
		assertEquals("http://127.0.0.1:38917/page/like.html", loadedUrl(intent));
	}

	@Test
	public void invitesCheckedFriendsThroughRequestsDialog() throws Exception {
		// bound(true) passes the callback, so told receives the invited ids at the end.
		final InviteActivity activity = bound(true);
		activity.findViewById(R.id.efun_invite_tab_invite).performClick();
		// Four rows: rows 0 to 2 are invitees and row 3 opens the request dialog.
		await(() -> list(activity).getChildCount() == 4);
		assertEquals("Invitee A", ((TextView) list(activity).getChildAt(0)).getText().toString());
		// Checking rows 0 and 2 selects Invitee A and Invitee C; row 1 stays unchecked.
		list(activity).getChildAt(0).performClick();
		list(activity).getChildAt(2).performClick();

		list(activity).getChildAt(3).performClick();
		// button2 is the dialog's negative button. Cancelling sends no request and puts the
		// cancellation exception's name in the status.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
		awaitStatus(activity, "FacebookOperationCanceledException!");
		assertTrue(server.graph.sentRequests.isEmpty());

		list(activity).getChildAt(3).performClick();
		// button1, the positive button, sends one request from 100001 to 200001 and 200003. The
		// server records both as invited by uid 6001, and the callback gets the same ids in the
		// same order.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		awaitStatus(activity, "已邀請好友：Invitee A, Invitee C");
		assertEquals(Arrays.asList("100001 -> 200001,200003"), server.graph.sentRequests);
		assertEquals(new LinkedHashSet<String>(Arrays.asList("200001", "200003")), server.invite.invites.get("6001"));
		assertEquals(Arrays.asList("200001", "200003"), told);
	}

	@Test
	public void sendsGiftToFriendOnce() throws Exception {
		final InviteActivity activity = bound();
		((FriendTagView) list(activity).getChildAt(0)).sendgift.performClick();
		awaitStatus(activity, "gift sent to r6002");
		assertEquals(Boolean.FALSE, server.invite.gifts.get("6001>6002"));
		await(() -> button(((FriendTagView) list(activity).getChildAt(0)).sendgift).equals("已送禮"));
	}

	@Test
	public void receivesGiftFromFriend() throws Exception {
		// A pending gift from uid 6003 to 6001 makes row 2 offer 收禮. Collecting it sets the stored
		// value to true, and the button goes back to 送禮.
		server.invite.gifts.put("6003>6001", false);
		final InviteActivity activity = bound();
		FriendTagView mage = (FriendTagView) list(activity).getChildAt(2);
		assertEquals("收禮", button(mage.sendgift));
		mage.sendgift.performClick();
		awaitStatus(activity, "gift received");
		assertEquals(Boolean.TRUE, server.invite.gifts.get("6003>6001"));
		await(() -> button(((FriendTagView) list(activity).getChildAt(2)).sendgift).equals("送禮"));
	}

	@Test
	public void claimsDefaultRewardWithSerial() throws Exception {
		// One earlier invite, 200001, makes the summary read 1. Reward R1 is described as inviting
		// one friend.
		server.invite.invites.put("6001", new LinkedHashSet<String>(Arrays.asList("200001")));
		final InviteActivity activity = bound();
		showRewards(activity);
		assertEquals("已邀請好友：1", ((TextView) list(activity).getChildAt(0)).getText().toString());
		// Summary row plus two reward rows. claimsInviteRewardForJoinedFriend shows a fourth row
		// when an invited friend has joined.
		assertEquals(3, list(activity).getChildCount());
		assertEquals("Starter pack Gold x100 (Invite 1 friend)", button(reward(activity, 1).getItemDescription()));
		reward(activity, 1).getItemClaim().performClick();
		// The claim returns serial PLCQ-R1-1, which appears in the status, is stored under
		// uid:rewardId and turns the button to 已領取.
		awaitStatus(activity, "reward claimed 序號：PLCQ-R1-1");
		assertEquals("PLCQ-R1-1", server.invite.claims.get("6001:R1"));
		await(() -> button(reward(activity, 1).getItemClaim()).equals("已領取"));
	}

	@Test
	public void refusedClaimLeavesRewardOpen() throws Exception {
		final InviteActivity activity = bound();
		showRewards(activity);
		// With no invites recorded, reward 2 is refused with the server's message, nothing is
		// stored and the button keeps 領取.
		reward(activity, 2).getItemClaim().performClick();
		awaitStatus(activity, "invite 3 friends first");
		assertTrue(server.invite.claims.isEmpty());
		assertEquals("領取", button(reward(activity, 2).getItemClaim()));
	}

	@Test
	public void claimsInviteRewardForJoinedFriend() throws Exception {
		// 200002 is both invited by 6001 and bound to game uid 6009. That adds row 3 as an invite
		// reward, and its claim is stored under 6001:invite:200002.
		server.invite.invites.put("6001", new LinkedHashSet<String>(Arrays.asList("200001", "200002")));
		server.invite.bindings.put("6009", "200002");
		final InviteActivity activity = bound();
		showRewards(activity);
		assertEquals(4, list(activity).getChildCount());
		RewardItemView row = reward(activity, 3);
		assertEquals("好友加入遊戲的邀請獎勵", button(row.getItemDescription()));
		// Failing when the button is not VISIBLE is the same as requiring it to be VISIBLE.
		assertFalse(row.getItemClaim().getVisibility() != View.VISIBLE);
		row.getItemClaim().performClick();
		awaitStatus(activity, "invite reward claimed");
		assertTrue(server.invite.claims.containsKey("6001:invite:200002"));
		await(() -> button(reward(activity, 3).getItemClaim()).equals("已領取"));
	}
}
