/*
 * Shows a customer-service web page in a WebView inside the base frame's container. On
 * construction, checkParams gathers player, login and device values from the bean, with stored
 * configuration as a fallback for game code, language and base URL. makeInfo serializes them to
 * JSON, and initView builds a query URL from the same values and loads it. Page scripts reach Java
 * through a JavaScript interface: gameInfo returns that JSON only while the current page shares
 * scheme, host and port with the base URL, and close finishes through the callback. JS alerts
 * become dialogs handed to the callback, and onDestroy releases the WebView.
 */
package com.talnora.tc.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.component.EfunWebChromeClient;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseTitleView;
import com.talnora.tc.ui.view.cb.CustomServiceCallback;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomServiceView extends BaseFrameLayout {
	/**
	 * Cast to Activity when the chrome client is built, so the context passed to the constructor
	 * must be an Activity.
	 */
	private Context mActivity;
	private String userid;
	private String servercode;
	private String roleid;
	private String rolename;
	private String vipLevel;
	private String loginType;
	private String loginTimeStamp;
	private String loginSign;
	private String gameCode;
	private String language;
	private String deviceinfo;
	private String serviceInfo;

	private String preUrl;
	private String spaUrl;
	/**
	 * Written by the WebViewClient when a page starts and read by gameInfo, which WebView calls on
	 * a different thread; volatile makes the latest value visible there.
	 */
	private volatile String currentPageUrl;
	private WebView efunWebView = null;
	private ServiceWebChromeClient chromeClient;

	private EfunCustomerServiceBean bean;
	private CustomServiceCallback serviceCallback;
	/**
	 * Name under which the JavaScript interface object is exposed to page scripts.
	 */
	public static final String EFUN_JS_ANDROID_SERVICE = "EFUN_JS_ANDROID_SERVICE";

	public CustomServiceView(Context activity, EfunCustomerServiceBean serviceBean, CustomServiceCallback mCallback) {
		super(activity);
		this.mActivity = activity;
		this.serviceCallback = mCallback;
		this.bean = serviceBean;
		initView();
	}

	/**
	 * 初始化客服网页
	 */
	private void initView() {
		// The title's set button serves as the close control (hasSetButton is true) and ends the
		// view through the callback.
		getSetIV().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				serviceCallback.finish();
			}
		});

		efunWebView = new WebView(mContext);
		WebSettings settings = efunWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		chromeClient = new ServiceWebChromeClient((Activity) mActivity);
		efunWebView.setWebChromeClient(chromeClient);
		efunWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				EfunLogUtil.logD("shouldOverrideUrlLoading:" + url);
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recorded when each page starts, so gameInfo judges the origin of the page now
				// loading.
				currentPageUrl = url;
				super.onPageStarted(view, url, favicon);
				EfunLogUtil.logD("onPageStarted");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				EfunLogUtil.logD("onPageFinished url:"+url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.d("efunLog","onReceivedError  errorCode:" + errorCode);

				// Replaces the failed page with a plain text message loaded as data, not from the
				// network.
				view.loadData("Page not find , Please try again later", "text/html", "utf-8");
			}
		});
		// Registered before the first loadUrl so the interface is present for the first page.
		efunWebView.addJavascriptInterface(new EfunAndroidJS(), EFUN_JS_ANDROID_SERVICE);

		// checkParams must run first: makeInfo and the query below read the fields it fills.
		checkParams();
		makeInfo();
		StringBuilder stringBuilder = new StringBuilder();
		// preUrl always ends with "/" after checkParams, so the page name appends directly. Only
		// rolename is URL-encoded; the other values go in as they are, and StringBuilder writes a
		// null value as "null".
		stringBuilder.append(preUrl + "cs_gameService.shtml?");
		stringBuilder.append("fromType=app")
		.append("&uid=")
		.append(userid)
		.append("&sign=")
		.append(loginSign)
		.append("&timestamp=")
		.append(loginTimeStamp)
		.append("&gameCode=")
		.append(gameCode)
		.append("&serverCode=")
		.append(servercode)
		.append("&roleid=")
		.append(roleid)
		.append("&loginType=")
		.append(loginType)
		.append("&roleName=")
		.append(rolename)
		.append("&viplvl=")
		.append(vipLevel)
		.append("&deviceinfo=")
		.append(deviceinfo)
		.append("&language=")
		.append(language);
		Log.d("efunLog", "customer url:" + stringBuilder.toString());
		efunWebView.loadUrl(stringBuilder.toString());
		mContainerLayout.addView(efunWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * 核查游戏是否传递了所有参数
	 */
	private void checkParams() {
		// Empty values are only logged and never stop the page from loading; game code and
		// language fall back to stored configuration when empty.
		EfunLogUtil.logI("EfunCustomerServiceBean --> "+bean.toString());
		// userId
		userid = bean.getEfunUserId();
		if (TextUtils.isEmpty(userid)) {
			EfunLogUtil.logE("userid is empty");
		}
		// serverCode
		servercode = bean.getEfunServerCode();
		if (TextUtils.isEmpty(servercode)) {
			EfunLogUtil.logE("servercode is empty");
		}
		// roleId
		roleid = bean.getEfunRoleId();
		if (TextUtils.isEmpty(roleid)) {
			EfunLogUtil.logE("roleid is empty");
		}
		// roleName
		rolename = bean.getEfunRoleName();
		if (TextUtils.isEmpty(rolename)) {
			EfunLogUtil.logE("rolename is empty");
		}else{
			try {
				// Encoded once here, so the URL and the JSON from makeInfo both carry the encoded
				// name.
				rolename = URLEncoder.encode(rolename,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// viplv
		vipLevel = bean.getEfunViplvl();
		if (TextUtils.isEmpty(vipLevel)) {
			EfunLogUtil.logE("vipLevel is empty");
		}
		// loginType
		loginType = EfunUiHelper.getLoginType(mContext);
		if (TextUtils.isEmpty(loginType)) {
			EfunLogUtil.logE("loginType is empty");
		}
		// loginTimeStamp
		loginTimeStamp = EfunUiHelper.getLoginTimeStamp(mContext);
		if (TextUtils.isEmpty(loginTimeStamp)) {
			EfunLogUtil.logE("loginTimeStamp is empty");
		}
		// loginSign
		loginSign = EfunUiHelper.getLoginSign(mContext);
		if (TextUtils.isEmpty(loginSign)) {
			EfunLogUtil.logE("loginSign is empty");
		}
		//gameCode
		gameCode = bean.getEfunGameCode();
		if(TextUtils.isEmpty(gameCode)){
			gameCode = EfunResConfiguration.getGameCode(mContext);
		}
		//language
		language = bean.getEfunLanguage();
		if(TextUtils.isEmpty(language)){
			language = EfunResConfiguration.getLanguage(mContext);
		}
		String manufacturer = Build.MANUFACTURER;
		String modle = Build.MODEL;
		String osVersion = EfunLocalUtil.getOsVersion();
		// Combines manufacturer, model and OS version with underscores, e.g.
		// "android_Maker_Model_13"; it is not URL-encoded, so spaces in the model reach the query
		// raw.
		deviceinfo = "android_" + manufacturer +"_"+ modle + "_" + osVersion;
		
		// The base URL is tried from the bean, then dynamic configuration, then a string resource,
		// and the first non-empty one wins; a trailing slash is added, so a base ending in "cs"
		// becomes "cs/".
		preUrl = bean.getEfunCustomerServicePreUrl();
		EfunLogUtil.logI("preUrl ---> "+preUrl);
		if(TextUtils.isEmpty(preUrl)){
			preUrl = EfunDynamicHelper.getEfunPlatFormQuestionPreferredUrl(mContext);
		}
		if (TextUtils.isEmpty(preUrl)) {
			preUrl = EfunResourceUtil.findStringByName(mContext, "efunServiceUrl");
		}
		if (!preUrl.endsWith("/")) {
			preUrl = preUrl + "/";
		}
	}

	/**
	 * Builds the same fields as the URL query into a JSON object and caches the string in
	 * serviceInfo for gameInfo; initView ignores the return value.
	 */
	private String makeInfo() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("fromType", "app");
			jsonObject.put("uid", userid);
			jsonObject.put("timestamp", loginTimeStamp);
			jsonObject.put("gameCode", gameCode);
			jsonObject.put("serverCode", servercode);
			jsonObject.put("roleid", roleid);
			jsonObject.put("loginType", loginType);
			jsonObject.put("roleName", rolename);
			jsonObject.put("viplvl", vipLevel);
			jsonObject.put("deviceinfo", deviceinfo);
			jsonObject.put("language", language);
			jsonObject.put("sign", loginSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		serviceInfo = jsonObject.toString();
		EfunLogUtil.logI("service info ---> "+serviceInfo);
		return serviceInfo;
	}

	/**
	 * Scheme and host are compared ignoring case, the port exactly; Uri.getPort is -1 when no port
	 * is written, so an explicit default port such as 443 does not match an omitted one. Returns
	 * false for an empty URL or base, or when the base has no host or scheme.
	 */
	private boolean isServiceOrigin(String url) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(preUrl)) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri base = Uri.parse(preUrl);
		return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
				&& base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
				&& base.getPort() == page.getPort();
	}

	public final class EfunAndroidJS {
		@JavascriptInterface
		public String gameInfo() {
			// Pages from any other origin get an empty string, never the JSON.
			if (!isServiceOrigin(currentPageUrl)) {
				return "";
			}
			// Rebuilds the JSON if the cached copy is empty.
			if(TextUtils.isEmpty(serviceInfo)){
				makeInfo();
			}
			return serviceInfo;
		}

		@JavascriptInterface
		public void close() {
			// Lets the page end the view through the same callback as the close button.
			serviceCallback.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes activity results on to the chrome client, which received them through its own
		// base class handling.
		if (chromeClient != null) {
			chromeClient.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Destroys the WebView and clears the field, so a second call does nothing.
	 */
	public void onDestroy() {
		if (efunWebView != null) {
			efunWebView.destroy();
			efunWebView = null;
		}
	}

	/** 容器的标题 */
	@Override
	public BaseTitleView getTitleView() {
		// The title shows no name or back button, only the set button used as close; its width is
		// 3.65 times its height, e.g. height 40 gives width 146, on a white background.
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "";
			}

			@Override
			public int[] getTitleSize() {
				return new int[2];
			}

			@Override
			public int[] getBackSize() {
				return new int[2] ;
			}

			@Override
			public int[] getSetSize() {
				height = (int)(mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = (int) (height * 3.65);
				return new int[] { width, height } ;
			}

			@Override
			public boolean hasSetButton() {
				return true;
			}

			@Override
			public String getSetResName() {
				return "efun_ui_service_close" ;
			}

			@Override
			public int backGroundColor() {
				return Color.WHITE;
			}
		};
	}

	/*
	 * 重写高度
	 */
	@Override
	protected int getTitleHeight() {
		// Title height uses the service-specific ratio of mHeight instead of the base class's
		// default.
		return (int)(mHeight*Constant.ViewSize.SERVICE_TITLE_HEIGHT[index]);
	}
	/*
	 * 重写底部距离
	 */
	@Override
	protected int getTitleMargins() {
		// No margin below the title, so the WebView sits directly under it.
		return 0;
	}
	/**
	 * 处理网页js弹窗
	 */
	public final class ServiceWebChromeClient extends EfunWebChromeClient {

		public ServiceWebChromeClient(Activity activity) {
			super(activity);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			EfunLogUtil.logD("onJsAlert:  url-->" + url + "   message-->" + message);
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			});
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			serviceCallback.onShow(dialog);
			return true;
		}

	}
}
