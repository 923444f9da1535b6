/*
 * newMeRequest and newMyFriendsRequest turn the reply JSON, or each item of its data array, into
 * GraphUser views before calling back. A closed session or any failure comes back as a Response
 * that carries only an error string.
 */
package com.facebook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x Request: sends the Graph call over HTTP to the Graph
 * stand-in (string resource facebook_graph_url) with the session's access token, and answers the
 * callback on the main thread.
 */
public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {

			@Override
			public void onCompleted(Response response) {
				GraphObject user = response.getGraphObject();
				callback.onCompleted(user == null ? null : GraphObject.Factory.create(user.getInnerJSONObject()),
						response);
			}
		});
	}

	public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
		return new Request(session, "me/friends", null, HttpMethod.GET, new Callback() {

			@Override
			public void onCompleted(Response response) {
				List<GraphUser> users = null;
				if (response.getGraphObject() != null) {
					users = new ArrayList<GraphUser>();
					JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
					for (int i = 0; data != null && i < data.length(); i++) {
						users.add(GraphObject.Factory.create(data.optJSONObject(i)));
					}
				}
				callback.onCompleted(users, response);
			}
		});
	}

	/**
	 * A plain Thread does the work here, while the SDK's RequestAsyncTask is an AsyncTask run on
	 * its executor. The returned object only names the thread and cannot be cancelled or awaited.
	 */
	public final RequestAsyncTask executeAsync() {
		final Handler main = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				final Response response = execute();
				main.post(new Runnable() {

					@Override
					public void run() {
						if (callback != null) {
							callback.onCompleted(response);
						}
					}
				});
			}
		});
		thread.start();
		return new RequestAsyncTask(thread);
	}

	private Response execute() {
		if (session == null || !session.isOpened()) {
			return new Response(null, "session is not open");
		}
		try {
			Uri.Builder query = new Uri.Builder();
			for (String key : parameters.keySet()) {
				query.appendQueryParameter(key, String.valueOf(parameters.get(key)));
			}
			query.appendQueryParameter("access_token", session.getAccessToken());
			String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
			JSONObject reply = graph(session.getContext(), httpMethod.name(), path, query.build().getEncodedQuery());
			if (reply.has("error")) {
				return new Response(null, reply.getJSONObject("error").optString("message"));
			}
			return new Response(GraphObject.Factory.create(reply), null);
		} catch (Exception e) {
			return new Response(null, String.valueOf(e));
		}
	}

	/**
	 * One HTTP call to the Graph stand-in; the query goes in the URL for GET, in the body
	 * otherwise. (Not in the real SDK: the stand-in's own transport.)
	 */
	public static JSONObject graph(Context context, String method, String path, String query) throws Exception {
		int id = context.getResources().getIdentifier("facebook_graph_url", "string", context.getPackageName());
		String url = context.getString(id) + path;
		HttpURLConnection conn = (HttpURLConnection) new URL("GET".equals(method) ? url + "?" + query : url)
				.openConnection();
		conn.setRequestMethod(method);
		if (!"GET".equals(method)) {
			conn.setDoOutput(true);
			conn.getOutputStream().write(query.getBytes("UTF-8"));
		}
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while (in != null && (n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		conn.disconnect();
		return new JSONObject(out.size() == 0 ? "{\"error\":{\"message\":\"HTTP " + conn.getResponseCode() + "\"}}"
				: out.toString("UTF-8"));
	}
}
