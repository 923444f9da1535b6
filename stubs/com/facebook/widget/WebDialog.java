/*
 * Each builder gathers the parameters and a listener and builds the dialog for its Graph path.
 * Send runs one POST off the main thread, then, back on the main looper, reports the result and
 * dismisses the dialog. The completed flag lets the listener hear only the first outcome.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK 3.x WebDialog (the requests and the feed dialogs). It
 * shows the message and the recipients (or the shared link) with Send (android.R.id.button1) and
 * Cancel (android.R.id.button2). Send posts to the Graph stand-in ("me/apprequests", "me/feed")
 * and completes with "request" and "to[i]", or "post_id", as the real dialogs do; Cancel or Back
 * completes with a FacebookOperationCanceledException.
 */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.parameters = parameters == null ? new Bundle() : parameters;
		}

		public RequestsDialogBuilder setTo(String id) {
			parameters.putString("to", id);
			return this;
		}

		public RequestsDialogBuilder setMessage(String message) {
			parameters.putString("message", message);
			return this;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, parameters, listener, "me/apprequests");
		}
	}

	/** The feed (share) dialog: Send posts to "me/feed" and completes with "post_id". */
	public static class FeedDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.parameters = parameters == null ? new Bundle() : parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, parameters, listener, "me/feed");
		}
	}

	private final OnCompleteListener listener;
	private boolean completed;

	/**
	 * A plain native layout takes the place of the SDK's WebView page, so no web content loads and
	 * only the message or name and the recipient or link are shown.
	 */
	private WebDialog(Context context, final Session session, final Bundle parameters, OnCompleteListener listener,
			final String graphPath) {
		super(context);
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText(parameters.getString("message", parameters.getString("name")) + "\n"
				+ parameters.getString("to", parameters.getString("link")));
		layout.addView(text);
		final Button send = new Button(context);
		send.setId(android.R.id.button1);
		send.setText("Send");
		layout.addView(send);
		Button cancel = new Button(context);
		cancel.setId(android.R.id.button2);
		cancel.setText("Cancel");
		layout.addView(cancel);
		setContentView(layout);
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Send is disabled after the first click, so only one POST is made.
				send.setEnabled(false);
				sendRequest(session, parameters, graphPath);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookOperationCanceledException("User canceled the request"));
			}
		});
	}

	private void sendRequest(final Session session, final Bundle parameters, final String graphPath) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				Bundle values = null;
				FacebookException error = null;
				try {
					Uri.Builder query = new Uri.Builder();
					for (String key : parameters.keySet()) {
						query.appendQueryParameter(key, String.valueOf(parameters.get(key)));
					}
					query.appendQueryParameter("access_token", session.getAccessToken());
					JSONObject reply = Request.graph(getContext(), "POST", graphPath,
							query.build().getEncodedQuery());
					if (reply.has("error")) {
						error = new FacebookException(reply.getJSONObject("error").optString("message"));
					} else if (reply.has("post_id")) {
						values = new Bundle();
						values.putString("post_id", reply.getString("post_id"));
					} else {
						values = new Bundle();
						values.putString("request", reply.getString("request"));
						JSONArray to = reply.getJSONArray("to");
						for (int i = 0; i < to.length(); i++) {
							values.putString("to[" + i + "]", to.getString(i));
						}
					}
				} catch (Exception e) {
					error = new FacebookException(e);
				}
				final Bundle result = values;
				final FacebookException failure = error;
				main.post(new Runnable() {

					@Override
					public void run() {
						complete(result, failure);
						dismiss();
					}
				});
			}
		}).start();
	}

	private void complete(Bundle values, FacebookException error) {
		if (!completed && listener != null) {
			completed = true;
			listener.onComplete(values, error);
		}
	}
}
