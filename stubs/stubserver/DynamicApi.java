package stubserver;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the dynamic-config server: the per-game URL config, the game-notice and invite
 * configs, the device activation (pre-release whitelist) and its check, and plain web pages.
 * Settings a test may change are public fields.
 */
public class DynamicApi {

	/** Games the server knows; any other gameCode is refused. */
	public final Set<String> games = new HashSet<String>();
	/** Pre-release switch sent as qxdlSwitch: devices must be activated to play. */
	public volatile boolean qxdlSwitch = false;
	public volatile boolean noticeOpen = true;
	public volatile boolean inviteOpen = true;
	/** Comma lists; empty means no limit (see EfunConfigBean.isOpen). */
	public volatile String noticeUserNames = "";
	/** Activation codes the server hands out; each activates one device. */
	public final Set<String> activationCodes = new HashSet<String>();
	/** Devices (equipmentCode) that are activated. */
	public final Set<String> activatedDevices = new HashSet<String>();

	DynamicApi(StubServer server) {
		games.add("plcq");
		activationCodes.add("PLCQ-2026-0001");
		server.on("dynamic_urlConfig.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				if (!games.contains(request.param("gameCode"))) {
					return StubServer.reply("1001", "unknown game");
				}
				String base = request.base;
				JSONObject json = new JSONObject();
				json.put("code", "1000");
				json.put("message", "ok");
				for (String name : new String[] { "Login", "Pay", "Game", "Ads", "Fb" }) {
					String part = name.toLowerCase();
					json.put("efun" + name + "PreferredUrl", base + part + "/");
					json.put("efun" + name + "SpareUrl", base + part + "-spare/");
				}
				json.put("efunPlatformPreferredUrl", base + "platform/");
				json.put("efunQuestionPreferredUrl", base + "question/");
				json.put("PlatFormQuestionPreferredUrl", base + "service/");
				json.put("useterms", base + "page/useterms.html");
				json.put("privacypolicy", base + "page/privacypolicy.html");
				json.put("qxdlSwitch", qxdlSwitch);
				return json.toString();
			}
		});
		server.on("dynamic_noticeConfig.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				if (!games.contains(request.param("gameCode"))) {
					return StubServer.reply("1001", "unknown game");
				}
				JSONObject json = new JSONObject();
				json.put("code", "1000");
				json.put("isOpen", noticeOpen);
				json.put("userNames", noticeUserNames);
				json.put("gameUrl", request.base + "page/notice.html?gameCode=" + request.param("gameCode"));
				return json.toString();
			}
		});
		server.on("dynamic_inviteConfig.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				if (!games.contains(request.param("gameCode"))) {
					return StubServer.reply("1001", "unknown game");
				}
				JSONObject json = new JSONObject();
				json.put("code", "1000");
				json.put("isOpen", inviteOpen);
				json.put("jumpUrl", request.base + "page/fans.html");
				json.put("fbLikeUrl", request.base + "page/like.html");
				json.put("fbShareUrl", request.base + "page/share.html");
				json.put("fbShareContent", "Come and play " + request.param("gameCode"));
				json.put("fbInviteContent", "Join me in " + request.param("gameCode"));
				return json.toString();
			}
		});
		server.on("standard_preheatUsers.shtml", new StubServer.Api() {

			@Override
			public synchronized String handle(StubServer.Request request) {
				if (!activationCodes.remove(request.param("activaTion"))) {
					return StubServer.reply("1002", "activation code is not valid");
				}
				activatedDevices.add(request.param("equipmentCode"));
				return StubServer.reply("1000", "activated");
			}
		});
		server.on("standard_checkIsBound.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) {
				return activatedDevices.contains(request.param("equipmentCode"))
						? StubServer.reply("00000", "activated") : StubServer.reply("00001", "not activated");
			}
		});
		server.on("*.html", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) {
				return "<html><head><title>" + request.path + "</title></head><body><h1>" + request.path
						+ "</h1><p>" + request.params + "</p></body></html>";
			}
		});
	}
}
