package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Facebook Graph API behind the Facebook SDK stand-in (stubs/com/facebook):
 * sign-in of the device's user, /me, /me/friends (friends who play), /me/invitable_friends (paged),
 * /me/apprequests and /me/feed, on a small store of users. Tests may change the store and the settings.
 */
public class GraphApi {

	/** The Facebook user signed in on this device. */
	public volatile String deviceUser = "100001";
	/** When true the user refuses the sign-in. */
	public volatile boolean refuseLogin = false;

	/** id -> name */
	public final Map<String, String> users = new LinkedHashMap<String, String>();
	/** id -> friends of that user who play the game */
	public final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	/** id -> friends who do not play yet (invitable) */
	public final Map<String, Set<String>> invitable = new HashMap<String, Set<String>>();
	/** every request sent: "from -> to,to" */
	public final List<String> sentRequests = new ArrayList<String>();
	/** every post shared: "from: link" */
	public final List<String> posts = new ArrayList<String>();

	private final Map<String, String> tokens = new HashMap<String, String>();
	private int counter;

	GraphApi(StubServer server) {
		users.put("100001", "Test Player");
		users.put("100002", "Friend Two");
		users.put("100003", "Friend Three");
		users.put("200001", "Invitee A");
		users.put("200002", "Invitee B");
		users.put("200003", "Invitee C");
		friends.put("100001", new LinkedHashSet<String>(java.util.Arrays.asList("100002", "100003")));
		invitable.put("100001", new LinkedHashSet<String>(java.util.Arrays.asList("200001", "200002", "200003")));

		server.on("access_token", new StubServer.Api() {

			// Request parameters are ignored here; Facebook's OAuth token endpoint checks the
			// client and code and answers with token_type and expires_in, not user_id.
			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				if (refuseLogin) {
					return error("The user denied the login");
				}
				String token = "tok" + (++counter) + "_" + deviceUser;
				tokens.put(token, deviceUser);
				return new JSONObject().put("access_token", token).put("user_id", deviceUser).toString();
			}
		});
		server.on("me", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				String me = user(request);
				// Any fields parameter is ignored, unlike the Graph API, which returns only the
				// fields asked for.
				return me == null ? error("Invalid OAuth access token") : user(me, request.base).toString();
			}
		});
		server.on("friends", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				String me = user(request);
				if (me == null) {
					return error("Invalid OAuth access token");
				}
				JSONArray data = new JSONArray();
				for (String id : set(friends, me)) {
					data.put(user(id, request.base));
				}
				return new JSONObject().put("data", data).toString();
			}
		});
		server.on("invitable_friends", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				String me = user(request);
				if (me == null) {
					return error("Invalid OAuth access token");
				}
				List<String> all = new ArrayList<String>(set(invitable, me));
				int limit = request.param("limit").length() == 0 ? 25 : Integer.parseInt(request.param("limit"));
				// after is a plain row offset here; the Graph API pages with opaque cursor strings
				// under paging.cursors.
				int after = request.param("after").length() == 0 ? 0 : Integer.parseInt(request.param("after"));
				JSONArray data = new JSONArray();
				for (int i = after; i < Math.min(all.size(), after + limit); i++) {
					data.put(new JSONObject().put("id", "inv_" + all.get(i)).put("name", users.get(all.get(i)))
							.put("picture", new JSONObject().put("data",
									new JSONObject().put("url", request.base + "page/picture.html?id=" + all.get(i)))));
				}
				JSONObject paging = new JSONObject();
				if (after + limit < all.size()) {
					paging.put("next", request.base + "graph/me/invitable_friends?limit=" + limit + "&after="
							+ (after + limit) + "&access_token=" + request.param("access_token"));
				}
				return new JSONObject().put("data", data).put("paging", paging).toString();
			}
		});
		server.on("feed", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				String me = user(request);
				if (me == null) {
					return error("Invalid OAuth access token");
				}
				if (request.param("link").length() == 0) {
					return error("A post needs a link");
				}
				posts.add(me + ": " + request.param("link"));
				return new JSONObject().put("post_id", me + "_" + (++counter)).toString();
			}
		});
		server.on("apprequests", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) throws Exception {
				String me = user(request);
				if (me == null) {
					return error("Invalid OAuth access token");
				}
				JSONArray to = new JSONArray();
				for (String recipient : request.param("to").split(",")) {
					String id = recipient.startsWith("inv_") ? recipient.substring(4) : recipient;
					if (recipient.length() == 0) {
						continue;
					}
					if (!set(invitable, me).contains(id) && !set(friends, me).contains(id)) {
						return error("Invalid recipient " + recipient);
					}
					to.put(id);
				}
				if (to.length() == 0) {
					return error("No recipients");
				}
				sentRequests.add(me + " -> " + to.join(",").replace("\"", ""));
				return new JSONObject().put("request", "req" + (++counter)).put("to", to).toString();
			}
		});
	}

	private synchronized String user(StubServer.Request request) {
		return tokens.get(request.param("access_token"));
	}

	private JSONObject user(String id, String base) throws Exception {
		return new JSONObject().put("id", id).put("name", users.get(id)).put("link", base + "page/fbuser.html?id=" + id);
	}

	private static Set<String> set(Map<String, Set<String>> map, String id) {
		Set<String> set = map.get(id);
		return set == null ? new LinkedHashSet<String>() : set;
	}

	/**
	 * Errors carry only a message and, through StubServer, go out with status 200; Graph API
	 * errors also have type and code and an HTTP error status.
	 */
	private static String error(String message) throws Exception {
		return new JSONObject().put("error", new JSONObject().put("message", message)).toString();
	}
}
