package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the invite and rank server (Facebook invite screen): binding of Facebook ids to game
 * accounts, the friends a player submitted, the leaderboard of their game roles, gifts between
 * friends, the friends a player invited, and the rewards for inviting. Tests may change the store.
 */
public class InviteApi {

	/** game uid -> Facebook id bound to it */
	public final Map<String, String> bindings = new LinkedHashMap<String, String>();
	/** game uid -> role {roleid, roleName, serverCode, serverName, score (power), score1 (level)} */
	public final Map<String, JSONObject> roles = new HashMap<String, JSONObject>();
	/** game uid -> Facebook ids of the friends it submitted */
	public final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	/** game uid -> Facebook ids of the friends it invited */
	public final Map<String, Set<String>> invites = new HashMap<String, Set<String>>();
	/** "fromUid>toUid" -> whether the receiver claimed the gift */
	public final Map<String, Boolean> gifts = new LinkedHashMap<String, Boolean>();
	/** reward tiers: rewardCode -> {rewardConCount, rewardCondition, rewardContent, rewardName} */
	public final Map<String, JSONObject> tiers = new LinkedHashMap<String, JSONObject>();
	/** "uid:rewardCode" or "uid:invite:fbid" -> serial handed out */
	public final Map<String, String> claims = new LinkedHashMap<String, String>();

	private int serials;

	InviteApi(StubServer server) throws Exception {
		role("6001", "r6001", "Hero", 1200, 30);
		role("6002", "r6002", "Archer", 1500, 35);
		role("6003", "r6003", "Mage", 900, 25);
		bindings.put("6002", "100002");
		bindings.put("6003", "100003");
		tier("R1", 1, "Invite 1 friend", "Gold x100", "Starter pack");
		tier("R3", 3, "Invite 3 friends", "Diamond x50", "Friendship pack");

		server.on("invite_banding.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				String uid = request.param("userid");
				String fbid = request.param("thirdid");
				if (uid.length() == 0 || fbid.length() == 0) {
					return StubServer.reply("1001", "userid and thirdid are required");
				}
				if (fbid.equals(bindings.get(uid))) {
					return StubServer.reply("1006", "already bound");
				}
				if (bindings.containsKey(uid)) {
					return StubServer.reply("1003", "this game account is bound to another Facebook account");
				}
				if (uidOf(fbid) != null) {
					return StubServer.reply("1002", "this Facebook account is bound to another game account");
				}
				bindings.put(uid, fbid);
				return StubServer.reply("1000", "Facebook account bound");
			}
		});
		server.on("rank_savaEstablishFriends.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				for (String fbid : request.param("friendids").split(",")) {
					if (fbid.length() > 0) {
						set(friends, request.param("userid")).add(fbid);
					}
				}
				return StubServer.reply("1000", "friends saved");
			}
		});
		server.on("rank_billboard.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				String me = request.param("userid");
				List<String> uids = new ArrayList<String>();
				uids.add(me);
				for (String fbid : set(friends, me)) {
					uids.add(uidOf(fbid));
				}
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (String uid : uids) {
					if (uid != null && roles.containsKey(uid) && bindings.containsKey(uid)) {
						rows.add(new JSONObject(roles.get(uid).toString()).put("userid", uid)
								.put("fbid", bindings.get(uid)).put("gameCode", request.param("gameCode"))
								.put("drawStatus", Boolean.FALSE.equals(gifts.get(uid + ">" + me)) ? 1 : 0)
								.put("presenterStatus", gifts.containsKey(me + ">" + uid) ? 1 : 0));
					}
				}
				Collections.sort(rows, new Comparator<JSONObject>() {

					@Override
					public int compare(JSONObject a, JSONObject b) {
						return b.optInt("score") - a.optInt("score");
					}
				});
				return new JSONObject().put("code", "1000").put("message", "").put("allData", new JSONArray(rows))
						.put("limit", String.valueOf(rows.size())).put("context", "").put("jointMessAge", "")
						.toString();
			}
		});
		server.on("rank_givingPresents.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				String from = request.param("inviteUserId");
				String to = request.param("friendUserId");
				if (!bindings.containsKey(to) || !set(friends, from).contains(bindings.get(to))) {
					return StubServer.reply("1001", "not a friend in the game");
				}
				if (gifts.containsKey(from + ">" + to)) {
					return StubServer.reply("1002", "gift already sent");
				}
				gifts.put(from + ">" + to, false);
				return StubServer.reply("1000", "gift sent to " + request.param("friendRoleId"));
			}
		});
		server.on("rank_receiveReward.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				String gift = request.param("friendUserId") + ">" + request.param("inviteUserId");
				if (!Boolean.FALSE.equals(gifts.get(gift))) {
					return StubServer.reply("1002", "no gift to receive");
				}
				gifts.put(gift, true);
				return StubServer.reply("1000", "gift received");
			}
		});
		server.on("invite_writeFbfriends.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				for (String fbid : request.param("friendfbids").split(",")) {
					if (fbid.length() > 0) {
						set(invites, request.param("userid")).add(fbid);
					}
				}
				return StubServer.reply("1000", "invites saved");
			}
		});
		server.on("invite_findAllGiftsAndfriends.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				String uid = request.param("userid");
				JSONArray data = new JSONArray();
				for (String fbid : set(invites, uid)) {
					if (uidOf(fbid) != null) {
						String serial = claims.get(uid + ":invite:" + fbid);
						data.put(new JSONObject().put("friendfbid", fbid).put("serial", serial == null ? "" : serial)
								.put("status", serial == null ? "1" : "0"));
					}
				}
				JSONArray packages = new JSONArray();
				for (Map.Entry<String, JSONObject> tier : tiers.entrySet()) {
					packages.put(new JSONObject(tier.getValue().toString()).put("rewardCode", tier.getKey())
							.put("isDefault", "F").put("received", claims.containsKey(uid + ":" + tier.getKey()) ? "T" : "F"));
				}
				JSONObject json = new JSONObject(StubServer.reply("1000", "")).put("cycleTimes", 1);
				return json.put("invitedCount", set(invites, uid).size())
						.put("invitedFbids", String.join(",", set(invites, uid))).put("data", data).put("gifts", packages)
						.toString();
			}
		});
		server.on("invite_receivedGiftPackage.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				String uid = request.param("userid");
				JSONObject tier = tiers.get(request.param("rewardCode"));
				if (tier == null) {
					return StubServer.reply("1001", "unknown reward");
				}
				if (claims.containsKey(uid + ":" + request.param("rewardCode"))) {
					return StubServer.reply("1002", "reward already claimed");
				}
				if (set(invites, uid).size() < tier.getInt("rewardConCount")) {
					return StubServer.reply("1003", "invite " + tier.getInt("rewardConCount") + " friends first");
				}
				String serial = "PLCQ-" + request.param("rewardCode") + "-" + (++serials);
				claims.put(uid + ":" + request.param("rewardCode"), serial);
				return new JSONObject(StubServer.reply("1000", "reward claimed")).put("serial", serial).toString();
			}
		});
		server.on("invite_inviteSucceed.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				String uid = request.param("userid");
				String fbid = request.param("friendid");
				if (!set(invites, uid).contains(fbid) || uidOf(fbid) == null) {
					return StubServer.reply("1001", "this friend has not joined the game");
				}
				if (claims.containsKey(uid + ":invite:" + fbid)) {
					return StubServer.reply("1002", "reward already claimed");
				}
				claims.put(uid + ":invite:" + fbid, "PLCQ-INV-" + (++serials));
				return StubServer.reply("1000", "invite reward claimed");
			}
		});
	}

	private void role(String uid, String roleid, String roleName, int power, int level) throws Exception {
		roles.put(uid, new JSONObject().put("roleid", roleid).put("roleName", roleName).put("serverCode", "s1")
				.put("serverName", "Server 1").put("score", power).put("score1", level));
	}

	private void tier(String code, int count, String condition, String content, String name) throws Exception {
		tiers.put(code, new JSONObject().put("rewardConCount", count).put("rewardCondition", condition)
				.put("rewardContent", content).put("rewardName", name));
	}

	/** The game uid the Facebook id is bound to, or null. */
	private String uidOf(String fbid) {
		for (Map.Entry<String, String> binding : bindings.entrySet()) {
			if (binding.getValue().equals(fbid)) {
				return binding.getKey();
			}
		}
		return null;
	}

	private static Set<String> set(Map<String, Set<String>> map, String uid) {
		if (!map.containsKey(uid)) {
			map.put(uid, new LinkedHashSet<String>());
		}
		return map.get(uid);
	}
}
