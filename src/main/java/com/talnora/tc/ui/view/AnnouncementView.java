/*
 * Shows a startup announcement as a WebView that fills a frame, with a close button in its
 * top-right corner. The context must be an Activity, because the screen helper is called with it
 * cast to one. marginSize, one twentieth of the screen width in pixels, sizes and places the
 * button. The caller attaches the close action through getSureBtn.
 */
package com.talnora.tc.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 啟動遊戲時公告的內容
 */
public class AnnouncementView extends FrameLayout {
	
	private boolean isPhone;
	private boolean isPortrait;
	private  FrameLayout mAnnouncementLayout;
	private  WebView mWebView;
	private Button mSureBtn;
	private EfunScreenUtil screenUtil;
	private int marginSize = 0;
	
	public AnnouncementView(Context context, String htmlContent) {
		super(context);
		init(htmlContent, context);
	}
	
	public AnnouncementView(Context context,String htmlContent, AttributeSet attrs) {
		super(context, attrs);
		init(htmlContent, context);
	}
	
	private void init(String htmlContent, Context context) {
		
		mAnnouncementLayout = new FrameLayout(context);
		// The cast means a context that is not an Activity throws ClassCastException here.
		screenUtil = EfunScreenUtil.getInStance((Activity)context);
		isPortrait = screenUtil.isPortrait((Activity) context);
		isPhone = screenUtil.isPhone((Activity) context);
		// For example, a screen 1080 pixels wide gives a marginSize of 54.
		marginSize = screenUtil.getPxWidth() / 20;
		// The WebView is added before the button, and a FrameLayout draws later children on top,
		// so the close button stays visible over the page.
		initWebView(htmlContent,context);
		initButtonViews(context);
		addView(mAnnouncementLayout);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String htmlContent, Context context) {
		mWebView = new WebView(context);

		WebSettings settings = mWebView.getSettings();

		// 设置支持javascript 脚本
		settings.setJavaScriptEnabled(true);
		// 关闭内建缩放控件
		settings.setBuiltInZoomControls(false);
		// 设置不支持缩放
		settings.setSupportZoom(false);
		
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps navigation inside
				// the announcement instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
		
		// 设置滚动条不可见
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebChromeClient(new WebChromeClient());

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mAnnouncementLayout.addView(mWebView, params);
		
		// The htmlContent value is loaded as a URL, not as markup; a null or empty value leaves
		// the view blank.
		if (!StringUtils.isEmpty(htmlContent)) {
			mWebView.loadUrl(htmlContent);
		}
	}

	private void initButtonViews(Context context) {

		mSureBtn = new Button(context);
		mSureBtn.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_close_btn"));
		
		// At marginSize 54, the button is 35 pixels on a portrait tablet, 27 on a landscape
		// tablet, 54 on a portrait phone and 40 on a landscape phone.
		int buttonSize;
		 if (!isPhone) {
			if (isPortrait) {
				buttonSize = (int)(marginSize * 0.65);
			}else {
				buttonSize = (int)(marginSize * 0.5);
			}
		 }else {
			if (isPortrait) {
				buttonSize = marginSize;
			}else {
				buttonSize = (int)(marginSize * 0.75);
			}
		 }
		 
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonSize, buttonSize);
		// The top and right margins are one sixth of marginSize, which is 9 pixels when marginSize
		// is 54.
		params.setMargins(0	, marginSize/6, (marginSize/6), 0);
		params.gravity = Gravity.RIGHT;
		mAnnouncementLayout.addView(mSureBtn, params);
	}

	public Button getSureBtn() {
		return mSureBtn;
	}
	
}
