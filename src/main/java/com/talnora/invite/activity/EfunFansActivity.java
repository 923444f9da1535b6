/*
 * Shows a full-screen web page in a WebView and picks its address from an invite configuration and
 * an intent extra. onCreate reads the configuration bean, the "isFlag" extra and a fallback URL
 * from a string resource. startShowWebview then builds the view, shows a progress dialog that
 * closes when a page finishes, and loads one address chosen from those values.
 */
package com.talnora.invite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;

public class EfunFansActivity extends Activity {
	private WebView webView;
	private String fansurl = "";
	private InviteConfigBean bean;
	private String JumpUrl;
	private String FbLikeUrl;
	private String isFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bean may be null; JumpUrl then stays null, so the "NoOpen" branch falls back to
		// fansurl.
		bean  = EfunDynamicUrl.getInviteConfigBean(this);
		isFlag  = getIntent().getExtras().getString("isFlag");
		if(bean!=null) {			
			JumpUrl =  bean.getJumpUrl();
		}
		// The resource id is looked up by name at run time, so the app must define the string
		// "efun_invite_fans_url". It is the fallback address for both flag branches.
		fansurl = getResources().getString(EfunResourceUtil.findStringIdByName(this, "efun_invite_fans_url"));
		Log.i("efun",fansurl);
		startShowWebview();
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void startShowWebview() {
		webView = new WebView(this);
		LinearLayout lin = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		lin.addView(webView, params);
		setContentView(lin);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		webView.setWebChromeClient(new WebChromeClient());
		// The dialog is cancelable, so the user can close it before the page loads; otherwise
		// onPageFinished closes it.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Loading...");
		dialog.setCancelable(true);
		dialog.show();
		
		webView.setWebViewClient(new WebViewClient(){
			@Override 
		    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		        view.loadUrl(url); 
		        return true; 
		    }
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
				Toast.makeText(EfunFansActivity.this, "加載失敗",Toast.LENGTH_LONG).show();
			}
		});
			
		// "NoOpen" prefers the bean's JumpUrl and "Open" prefers its FbLikeUrl, and each falls
		// back to fansurl when its URL is empty. For example, "Open" with an empty FbLikeUrl loads
		// fansurl. Any other flag value loads nothing and leaves the dialog showing.
		if(isFlag.equals("NoOpen")){
			if(!TextUtils.isEmpty(JumpUrl)){
				Log.i("efun","JumpUrls:"+JumpUrl);
				webView.loadUrl(JumpUrl);
			}else{
				webView.loadUrl(fansurl);
			}
		}else if(isFlag.equals("Open")){
			Log.i("efun","JumpUrl:"+JumpUrl);
			if(bean!=null) {			
				FbLikeUrl =  bean.getFbLikeUrl();
			}
			if(!TextUtils.isEmpty(FbLikeUrl)){
				webView.loadUrl(FbLikeUrl);
			}else{
				webView.loadUrl(fansurl);	
			}
		}
		
		
	}
}
