package stubserver;

import android.content.Context;
import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game maker's HTTP servers (dynamic URLs, login, pay, platform, invite, and the
 * Facebook Graph stand-in's host). It listens on the loopback address only, at the port of the
 * efunDynamicPreUrl string resource, and answers each endpoint at the path the SDK builds: an API
 * is found by the last segment of the path (e.g. "dynamic_urlConfig.shtml"), whatever base it is
 * under. Replies are computed from the request and the in-memory stores of the *Api classes.
 */
public class StubServer {

	/** One endpoint: gets the request, returns the body to send, or null for 404. */
	public interface Api {
		String handle(Request request) throws Exception;
	}

	public static class Request {
		public final String method;
		public final String path;
		/** Query and form parameters, decoded. */
		public final Map<String, String> params;
		/** "http://127.0.0.1:<port>/": where the other URLs in a reply point. */
		public final String base;

		Request(String method, String path, Map<String, String> params, String base) {
			this.method = method;
			this.path = path;
			this.params = params;
			this.base = base;
		}

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	private static StubServer running;

	public final int port;
	private final HttpServer server;
	private final Map<String, Api> apis = new HashMap<String, Api>();
	private final Set<String> down = new HashSet<String>();

	public final DynamicApi dynamic;
	public final GraphApi graph;
	public final PlatformApi platform;
	public final AccountApi account;
	public final PayApi pay;
	public final InviteApi invite;

	/** Starts the server at the port of the app's efunDynamicPreUrl, or returns the one running. */
	public static synchronized StubServer start(Context context) throws Exception {
		if (running == null) {
			int id = context.getResources().getIdentifier("efunDynamicPreUrl", "string", context.getPackageName());
			running = new StubServer(Uri.parse(context.getString(id)).getPort());
		}
		return running;
	}

	public static synchronized StubServer get() {
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.server.stop(0);
			running = null;
		}
	}

	private StubServer(int port) throws Exception {
		this.port = port;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) {
				serve(exchange);
			}
		});
		dynamic = new DynamicApi(this);
		graph = new GraphApi(this);
		platform = new PlatformApi(this);
		account = new AccountApi(this);
		pay = new PayApi(this);
		invite = new InviteApi(this);
		server.start();
	}

	public void on(String name, Api api) {
		apis.put(name, api);
	}

	/** Makes every path under the prefix (e.g. "/pre/") answer 503, as a server that is down. */
	public synchronized void setDown(String pathPrefix, boolean isDown) {
		if (isDown) {
			down.add(pathPrefix);
		} else {
			down.remove(pathPrefix);
		}
	}

	private synchronized boolean isDown(String path) {
		for (String prefix : down) {
			if (path.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	private void serve(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			String body = null;
			int status = 503;
			if (!isDown(path)) {
				Map<String, String> params = new LinkedHashMap<String, String>();
				parse(exchange.getRequestURI().getRawQuery(), params);
				parse(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
				String name = path.substring(path.lastIndexOf('/') + 1);
				Api api = apis.get(name);
				if (api == null && name.endsWith(".html")) {
					api = apis.get("*.html");
				}
				body = api == null ? null : api.handle(new Request(exchange.getRequestMethod(), path, params,
						"http://127.0.0.1:" + port + "/"));
				status = body == null ? 404 : 200;
			}
			byte[] bytes = (body == null ? "" : body).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type",
					(body != null && body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
				// the client has gone
			}
		} finally {
			exchange.close();
		}
	}

	private static void parse(String encoded, Map<String, String> into) throws Exception {
		if (encoded == null || encoded.length() == 0) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** {"code":"<code>","message":"<message>"} */
	public static String reply(String code, String message) {
		return "{\"code\":\"" + code + "\",\"message\":" + org.json.JSONObject.quote(message) + "}";
	}
}
