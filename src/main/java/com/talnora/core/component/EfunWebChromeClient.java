/*
 * Only one page callback is kept at a time, and it is answered exactly once. The answer comes
 * through a new chooser request, a failed launch, or the forwarded activity result. The host
 * Activity must pass its onActivityResult here, otherwise the page waits forever.
 */
package com.talnora.core.component;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talnora.core.tools.EfunLogUtil;

/**
 * 支持网页选择文件：打开系统的选择界面，结果经 onActivityResult 交回网页
 */
public class EfunWebChromeClient extends WebChromeClient {

	public static final int FILE_CHOOSER_REQUEST_CODE = 2001;

	private final Activity activity;

	private ValueCallback<Uri[]> filePathCallback;

	public EfunWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
			FileChooserParams fileChooserParams) {
		if (filePathCallback != null) {
			// A newer request replaces an unanswered one, so the old callback gets null and that
			// request ends as cancelled.
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = callback;
		try {
			activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			EfunLogUtil.logW("no file chooser: " + e.getMessage());
			filePathCallback = null;
			// Returning false tells WebView no chooser was shown, so the callback is dropped
			// rather than answered.
			return false;
		}
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
			return;
		}
		// parseResult gives null on cancel, and clearing afterwards stops a second result from
		// reaching a finished request.
		filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
		filePathCallback = null;
	}
}
