/*
 * A lazily created process-wide singleton keeps a single share listener. It stays in place until
 * setFbFeedListener replaces it, because reading it does not clear it.
 */
package com.talnora.callback;

/**
 * 保存游戏的 Facebook 分享监听，分享结果回到 EfunSDK.onActivityResult 时读取
 */
public class FbFeedCallback {

	public interface FbFeedListener {
		void onSuccess();

		void onFail();
	}

	private static FbFeedCallback instance;

	private FbFeedListener fbFeedListener;

	public static synchronized FbFeedCallback getInstance() {
		if (instance == null) {
			instance = new FbFeedCallback();
		}
		return instance;
	}

	public FbFeedListener getFbFeedListener() {
		return fbFeedListener;
	}

	public void setFbFeedListener(FbFeedListener fbFeedListener) {
		this.fbFeedListener = fbFeedListener;
	}
}
