/*
 * A WebView whose only change at construction is turning JavaScript on in its settings.
 */
package com.talnora.tc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * 第三方网页登入用的 WebView
 */
public class CommonWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public CommonWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}
}
