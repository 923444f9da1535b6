package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the account server: one account store behind login, register, third-party login
 * (guest "mac", fb, google, baha), bind, change and find password, verification codes and the
 * bound phone and e-mail; plus the game package's login ways, the phone area codes, the launch
 * statistics and the customer-service page. Messages the server would send by SMS or e-mail go to
 * the outbox. Tests may read the store and change the settings.
 */
public class AccountApi {

	public static class Account {
		public final long userid;
		/** "" until a third-party account is bound to a name */
		public String name = "";
		public String password = "";
		public String phone = "";
		public String email = "";

		Account(long userid) {
			this.userid = userid;
		}
	}

	/** name -> account */
	public final Map<String, Account> accounts = new HashMap<String, Account>();
	/** "plate:id" (mac, fb, google, baha) -> account */
	public final Map<String, Account> thirdParty = new HashMap<String, Account>();
	/** SMS and e-mail sent: "to: text" */
	public final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
	/** Launch statistics received, one parameter map each. */
	public final List<Map<String, String>> launches = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** Login ways of the game package, comma separated. */
	public volatile String loginWays = "mac,fb,google,baha";
	/** Phone area codes: code -> region. */
	public final Map<String, String> areas = new LinkedHashMap<String, String>();

	/** name -> "phone|code" waiting for the bind */
	private final Map<String, String> pendingCodes = new HashMap<String, String>();
	private final Random random = new Random();
	private final StubServer server;
	private long nextUserid = 10001;

	AccountApi(StubServer stubServer) {
		this.server = stubServer;
		areas.put("886", "台灣");
		areas.put("852", "香港");
		areas.put("853", "澳門");
		areas.put("60", "馬來西亞");
		server.on("user_login.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) throws Exception {
				Account account = accounts.get(r.param("userName"));
				if (account == null) {
					return StubServer.reply("1002", "account does not exist");
				}
				if (!account.password.equals(r.param("password"))) {
					return StubServer.reply("1001", "password is wrong");
				}
				return loggedIn("1000", "login success", account, r);
			}
		});
		server.on("user_register.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) throws Exception {
				String name = r.param("userName");
				if (!name.matches("^[a-zA-Z]\\w{5,17}$") || r.param("password").length() < 6) {
					return StubServer.reply("1007", "account or password format is wrong");
				}
				if (accounts.containsKey(name)) {
					return StubServer.reply("1003", "account already exists");
				}
				Account account = addAccount(name, r.param("password"));
				account.email = r.param("email");
				return loggedIn("1000", "register success", account, r);
			}
		});
		server.on("user_thirdPlatLoginOrReg.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) throws Exception {
				if (r.param("thirdPlateId").length() == 0 || !isPlate(r.param("thirdPlate"))) {
					return StubServer.reply("1002", "third-party account is not valid");
				}
				String key = r.param("thirdPlate") + ":" + r.param("thirdPlateId");
				Account account = thirdParty.get(key);
				if (account != null) {
					return loggedIn("1000", "login success", account, r);
				}
				account = new Account(nextUserid++);
				thirdParty.put(key, account);
				return loggedIn("1006", "register success", account, r);
			}
		});
		server.on("user_bind.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) {
				Account account = thirdParty.get(r.param("thirdPlate") + ":" + r.param("thirdPlateId"));
				String name = r.param("userName");
				if (account == null) {
					return StubServer.reply("1004", "third-party account has not logged in");
				}
				if (account.name.length() > 0) {
					return StubServer.reply("1005", "third-party account is already bound");
				}
				if (accounts.containsKey(name)) {
					return StubServer.reply("1003", "account already exists");
				}
				if (!name.matches("^[a-zA-Z]\\w{5,17}$") || r.param("password").length() < 6) {
					return StubServer.reply("1007", "account or password format is wrong");
				}
				account.name = name;
				account.password = r.param("password");
				accounts.put(name, account);
				return StubServer.reply("1000", "bind success");
			}
		});
		server.on("user_changePwd.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) {
				Account account = accounts.get(r.param("userName"));
				if (account == null) {
					return StubServer.reply("1002", "account does not exist");
				}
				if (!account.password.equals(r.param("oldPassword"))) {
					return StubServer.reply("1001", "password is wrong");
				}
				account.password = r.param("newPassword");
				return StubServer.reply("1000", "password changed");
			}
		});
		server.on("user_findPwd.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) {
				Account account = accounts.get(r.param("userName"));
				if (account == null) {
					return StubServer.reply("1002", "account does not exist");
				}
				String to = r.param("phone").length() > 0 && r.param("phone").equals(account.phone) ? account.phone
						: r.param("email").length() > 0 && r.param("email").equals(account.email) ? account.email : null;
				if (to == null) {
					return StubServer.reply("1008", "phone or e-mail is not bound to the account");
				}
				account.password = "pw" + (100000 + random.nextInt(900000));
				outbox.add(to + ": new password " + account.password);
				return StubServer.reply("1000", "a new password has been sent to " + to);
			}
		});
		server.on("user_getAuthCode.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) {
				Account account = accounts.get(r.param("userName"));
				if (account == null || !account.password.equals(r.param("password"))) {
					return StubServer.reply("1001", "account or password is wrong");
				}
				if (r.param("phone").length() > 0) {
					String code = String.valueOf(100000 + random.nextInt(900000));
					pendingCodes.put(account.name, r.param("phone") + "|" + code);
					outbox.add(r.param("phone") + ": verification code " + code);
					return StubServer.reply("1000", "verification code sent to " + r.param("phone"));
				}
				if (r.param("email").length() > 0) {
					account.email = r.param("email");
					outbox.add(account.email + ": this e-mail is now bound to " + account.name);
					return StubServer.reply("1000", "e-mail bound, a confirmation has been sent to " + account.email);
				}
				return StubServer.reply("1009", "phone or e-mail is required");
			}
		});
		server.on("user_bindEmailPhone.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) {
				Account account = accounts.get(r.param("userName"));
				if (account == null) {
					return StubServer.reply("1002", "account does not exist");
				}
				if (!(r.param("phone") + "|" + r.param("authCode")).equals(pendingCodes.get(account.name))) {
					return StubServer.reply("1010", "verification code is wrong");
				}
				pendingCodes.remove(account.name);
				account.phone = r.param("phone");
				return StubServer.reply("1000", "phone bound");
			}
		});
		server.on("gamePackage_findloginWays.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) throws Exception {
				return new JSONObject().put("code", "1000").put("message", "ok").put("loginWays", loginWays).toString();
			}
		});
		server.on("utils_getSelectData.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request r) throws Exception {
				JSONArray result = new JSONArray();
				for (Map.Entry<String, String> area : areas.entrySet()) {
					result.put(new JSONObject().put("key", area.getKey()).put("value", area.getValue()));
				}
				return new JSONObject().put("code", "1000").put("message", "ok").put("result", result).toString();
			}
		});
		server.on("stat_logInfo.shtml", new GameApi() {

			@Override
			String answer(StubServer.Request r) {
				if (r.param("uid").length() == 0 || r.param("operationType").length() == 0) {
					return StubServer.reply("1001", "uid and operationType are required");
				}
				launches.add(new LinkedHashMap<String, String>(r.params));
				return StubServer.reply("1000", "ok");
			}
		});
		server.on("cs_gameService.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request r) {
				return "<html><head><title>Customer service</title></head><body><h1>Customer service</h1><p>uid "
						+ r.param("uid") + ", role " + r.param("roleName") + " (" + r.param("roleid") + "), server "
						+ r.param("serverCode") + "</p><script>var info = window.EFUN_JS_ANDROID_SERVICE"
						+ " && EFUN_JS_ANDROID_SERVICE.gameInfo();</script></body></html>";
			}
		});
	}

	/** Adds an account to the store, as a registration elsewhere would. */
	public synchronized Account addAccount(String name, String password) {
		Account account = new Account(nextUserid++);
		account.name = name;
		account.password = password;
		accounts.put(name, account);
		return account;
	}

	/** An endpoint of a game: an unknown gameCode is refused; one request at a time. */
	private abstract class GameApi implements StubServer.Api {

		abstract String answer(StubServer.Request request) throws Exception;

		@Override
		public String handle(StubServer.Request request) throws Exception {
			if (!server.dynamic.games.contains(request.param("gameCode"))) {
				return StubServer.reply("1011", "unknown game");
			}
			synchronized (AccountApi.this) {
				return answer(request);
			}
		}
	}

	private static boolean isPlate(String plate) {
		return "mac".equals(plate) || "fb".equals(plate) || "google".equals(plate) || "baha".equals(plate);
	}

	private static String loggedIn(String code, String message, Account account, StubServer.Request r)
			throws Exception {
		String timestamp = String.valueOf(System.currentTimeMillis());
		String sign = new BigInteger(1, MessageDigest.getInstance("MD5").digest(
				(account.userid + r.param("gameCode") + timestamp).getBytes("UTF-8"))).toString(16);
		return new JSONObject().put("code", code).put("message", message).put("userid", String.valueOf(account.userid))
				.put("sign", sign).put("timestamp", timestamp).toString();
	}
}
