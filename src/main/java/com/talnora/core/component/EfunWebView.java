/*
 * JavaScript is enabled in the constructor that both constructors reach, so every instance exposes
 * the bridge. Only getInfo, marked @JavascriptInterface, is callable from the page, and it reads
 * the map that send2JS fills.
 */
package com.talnora.core.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 js 接口的 WebView：send2JS 交给页面的数据，页面用
 * window.EFUN_JS_ANDROID.getInfo(key) 读取
 */
public class EfunWebView extends WebView {

	public static final String JS_INTERFACE_NAME = "EFUN_JS_ANDROID";

	private final Map<String, String> jsInfo = new HashMap<String, String>();

	public EfunWebView(Context context) {
		this(context, null);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public EfunWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);
	}

	public void send2JS(Map<String, String> info) {
		// Clearing first means keys absent from the new map disappear, and null info leaves the
		// set empty.
		jsInfo.clear();
		if (info != null) {
			jsInfo.putAll(info);
		}
	}

	public class JsBridge {

		@JavascriptInterface
		public String getInfo(String key) {
			String value = jsInfo.get(key);
			// Missing keys return "", so the page always receives a string.
			return value == null ? "" : value;
		}
	}
}
