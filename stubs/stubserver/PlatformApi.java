package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform (user centre) server: a game's limited-time events
 * (platform_limitedActivity.shtml) and the summary list, page by page (platform_summaryList.shtml).
 * The event and summary pages are the server's plain "*.html" pages.
 */
public class PlatformApi {

	/** Event names of every known game, in button order. */
	public final List<String> events = new ArrayList<String>();
	/** Index of the event sent with isOpen "1" (the one shown first); -1 for none. */
	public volatile int openEvent = 1;
	/** Summary entries: { type (0 notice, 1 news, 2 guide, 4 event), title }. */
	public final List<String[]> summaries = new ArrayList<String[]>();

	PlatformApi(final StubServer server) {
		for (int i = 1; i <= 5; i++) {
			events.add("活動" + i);
		}
		for (int i = 1; i <= 23; i++) {
			summaries.add(new String[] { "2", "攻略" + i });
			if (i % 5 == 0) {
				summaries.add(new String[] { "1", "新聞" + i / 5 });
			}
		}
		server.on("platform_limitedActivity.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				String gameCode = request.param("gameCode");
				boolean known = server.dynamic.games.contains(gameCode);
				JSONObject json = new JSONObject(StubServer.reply(known ? "1000" : "1001", known ? "ok" : "unknown game"));
				JSONArray result = new JSONArray();
				for (int i = 0; known && i < events.size(); i++) {
					String code = gameCode + "-E" + (i + 1);
					JSONObject event = new JSONObject();
					event.put("activityCode", code);
					event.put("activityName", events.get(i));
					event.put("activityUrl", request.base + "page/limited_" + code + ".html?serverCode="
							+ request.param("serverCode"));
					event.put("startTime", "2026-01-0" + (i + 1) + " 00:00:00");
					event.put("endTime", "2026-12-31 23:59:59");
					event.put("gameCode", gameCode);
					event.put("isOpen", i == openEvent ? "1" : "0");
					event.put("isPayactivity", 0);
					result.put(event);
				}
				return json.put("result", result).toString();
			}
		});
		server.on("platform_summaryList.shtml", new StubServer.Api() {

			@Override
			public String handle(StubServer.Request request) throws Exception {
				int page;
				int size;
				try {
					page = Integer.parseInt(request.param("currentPage"));
					size = Integer.parseInt(request.param("pageSize"));
				} catch (NumberFormatException e) {
					return StubServer.reply("1001", "bad page");
				}
				if (page < 1 || size < 1) {
					return StubServer.reply("1001", "bad page");
				}
				List<Integer> matching = new ArrayList<Integer>();
				for (int i = 0; i < summaries.size(); i++) {
					if (summaries.get(i)[0].equals(request.param("type"))) {
						matching.add(i);
					}
				}
				JSONArray result = new JSONArray();
				for (int i = (page - 1) * size; i < Math.min(page * size, matching.size()); i++) {
					int id = matching.get(i);
					JSONObject item = new JSONObject();
					item.put("title", summaries.get(id)[1]);
					item.put("type", Integer.parseInt(summaries.get(id)[0]));
					item.put("time", "2026-03-" + (10 + id % 20));
					item.put("url", request.base + "page/summary_" + (id + 1) + ".html");
					result.put(item);
				}
				JSONObject pageInfo = new JSONObject();
				pageInfo.put("pageIndex", page);
				pageInfo.put("totalPage", Math.max(1, (matching.size() + size - 1) / size));
				return new JSONObject(StubServer.reply("1000", "ok")).put("pageInfo", pageInfo).put("result", result)
						.toString();
			}
		});
	}
}
