/*
 * Shows server-supplied limited-time events as a row or column of text buttons, with a web view
 * that displays the selected event's page. init wires the views and arrow handlers and sets up the
 * web view. That setup also hands user, game and device data to send2JS as JSON strings. The
 * request built in needRequestDataBean carries type 4, the only type onSuccess acts on; a response
 * with code "1000" fills mList, builds one button per item and loads a first URL. The saved
 * orientation picks the layout: landscape uses the left column with up and down arrows, portrait
 * the top row with left and right arrows. Overflow buttons are hidden, and the arrows slide a
 * fixed-size window of visible buttons one step at a time.
 */
package com.talnora.platform.module.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.component.EfunWebView;
import com.talnora.core.tools.EfunJSONUtil;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.AndroidScape.E_dimens;
import com.talnora.platform.AndroidScape.E_drawable;
import com.talnora.platform.AndroidScape.E_id;
import com.talnora.platform.AndroidScape.E_layout;
import com.talnora.platform.AndroidScape.E_string;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.request.bean.LimitedActivityRequest;
import com.talnora.platform.http.response.bean.BaseResponseBean;
import com.talnora.platform.http.response.bean.LimitedActivityResponse;
import com.talnora.platform.module.activity.bean.LimitedItemBean;
import com.talnora.platform.module.activity.bean.LimitedResultBean;
import com.talnora.platform.module.base.FixedActivity;
import com.talnora.platform.module.utils.AppUtils;
import com.talnora.platform.module.utils.Screen;
import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;
import com.talnora.platform.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class LimitedWebActivity extends FixedActivity {
	private LinearLayout mTopNavBody;
	private LinearLayout mLeftNavBody;
	private LinearLayout mTopNavLayout;
	private LinearLayout mLeftNavLayout;
	private RelativeLayout bodyLayout;
	private EfunWebView mWebView;
	private ImageView mLogo;
	private LinearLayout mLeftBtn;
	private LinearLayout mRightBtn;
	private LinearLayout mUpBtn;
	private LinearLayout mDownBtn;
    /**
     * Protected and non-final, so it stays false unless something outside this class sets it;
     * while false, certificate errors cancel the page load.
     */
    protected boolean DISABLE_SSL_CHECK_FOR_TESTING=false;
	/**
	 * Server items; index i here matches index i in limitedBtns, which the button click listeners
	 * rely on.
	 */
	private ArrayList<LimitedItemBean> mList;
	private ArrayList<TextView> limitedBtns;
	private ImageView closeIV;
	/**
	 * Count of buttons visible at once in the portrait row (hSize) or landscape column (lSize),
	 * set in onSuccess.
	 */
	private int hSize;
	private int lSize;
	/**
	 * Start of the sliding window less one: -1 means buttons 0 to size-1 show; after n forward
	 * steps the index is n-1 and buttons n to n+size-1 show.
	 */
	private int hSlideIndex =-1;
	private int lSlideIndex =-1;
	private boolean isPhone;
	
	@Override
	public void initTitle(TitleView titleView) {
		
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Kept because onSuccess reads it to choose button dimensions and text size.
		isPhone = EfunScreenUtil.getInStance(this).isPhone(mContext);
		bodyLayout = (RelativeLayout) findViewById(E_id.rootLayout);
		closeIV =(ImageView) findViewById(E_id.limited_close);
		mTopNavBody = (LinearLayout) findViewById(E_id.limited_h_nav);
		mLeftNavBody = (LinearLayout) findViewById(E_id.limited_l_nav);
		mTopNavLayout = (LinearLayout) findViewById(E_id.limited_nav);
		mLeftNavLayout = (LinearLayout) findViewById(E_id.limited_nav_land);
		mWebView = (EfunWebView) findViewById(E_id.limited_webView);
		mLeftBtn = (LinearLayout) findViewById(E_id.limited_left_btn);
		mRightBtn = (LinearLayout) findViewById(E_id.limited_right_btn);
		mUpBtn = (LinearLayout) findViewById(E_id.limited_up_btn);
		mDownBtn = (LinearLayout) findViewById(E_id.limited_down_btn);
		mLogo = (ImageView) findViewById(E_id.limited_logo);		
		// The saved orientation flag decides which navigation pair stays visible; onSuccess reads
		// the same flag to decide where buttons go, so both must agree.
		if(GameToPlatformParamsSaveUtil.getInstanse().isLandscape()) {
			mTopNavLayout.setVisibility(View.GONE);
			mTopNavBody.setVisibility(View.GONE);
		}
		else{
			mLeftNavLayout.setVisibility(View.GONE);
			mLeftNavBody.setVisibility(View.GONE);
		}
		closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		
		// Slides the row back one step by showing the button just before the window and hiding its
		// last one. With hSize 4 and index 1 (buttons 2 to 5 shown), a press shows 1, hides 5 and
		// sets index 0; the next shows 0, hides 4, hides this arrow and leaves index at -1.
		mLeftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				limitedBtns.get(hSlideIndex + 0).setVisibility(View.VISIBLE);
				limitedBtns.get(hSlideIndex + hSize).setVisibility(View.GONE);
				if(hSlideIndex==0){
					mLeftBtn.setVisibility(View.INVISIBLE);
				}
				hSlideIndex--;
				mRightBtn.setVisibility(View.VISIBLE);
			}
		});
		
		// Slides the row forward one step: index -1 becomes 0, otherwise it grows by one, then the
		// first shown button is hidden and the one after the window shown. With 6 buttons and
		// hSize 4, two presses reach index 1, where 1 + 4 equals the last index 5 and this arrow
		// is hidden.
		mRightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hSlideIndex == -1) {
					hSlideIndex = 0;
				} else {
					++hSlideIndex;
				}
				limitedBtns.get(hSlideIndex).setVisibility(View.GONE);
				limitedBtns.get(hSize + hSlideIndex).setVisibility(View.VISIBLE);
				if (hSlideIndex + hSize == limitedBtns.size() - 1) {
					mRightBtn.setVisibility(View.INVISIBLE);
				}
				mLeftBtn.setVisibility(View.VISIBLE);
				mTopNavLayout.invalidate();
			}
		});
		
		// Same backward step as the left arrow, applied to the landscape column with lSlideIndex
		// and lSize.
		mUpBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				limitedBtns.get(lSlideIndex + 0).setVisibility(View.VISIBLE);
				limitedBtns.get(lSlideIndex + lSize).setVisibility(View.GONE);
				if(lSlideIndex==0){
					mUpBtn.setVisibility(View.INVISIBLE);
				}
				lSlideIndex--;
				mDownBtn.setVisibility(View.VISIBLE);
			}
		});
		
		
		// Same forward step as the right arrow, for the landscape column; the down arrow hides
		// once the window's last slot reaches the final button.
		mDownBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lSlideIndex == -1) {
					lSlideIndex = 0;
				} else {
					++lSlideIndex;
				}
				limitedBtns.get(lSlideIndex).setVisibility(View.GONE);
				limitedBtns.get(lSize + lSlideIndex).setVisibility(View.VISIBLE);
				if (lSlideIndex + lSize == limitedBtns.size() - 1) {
					mDownBtn.setVisibility(View.INVISIBLE);
				}
				mUpBtn.setVisibility(View.VISIBLE);
				mLeftNavLayout.invalidate();
			}
		});
		setWebViewSetting();
		// Sizes the root to the available screen area, centred; its width and height are what
		// onSuccess later divides to get hSize and lSize.
		int[] screenWithHeight = Screen.getAvailableScreen(this);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(screenWithHeight[0], screenWithHeight[1]);
		frameParams.gravity = Gravity.CENTER;
		bodyLayout.setLayoutParams(frameParams);
	}
	
	
	@Override
	public void onSuccess(int reqType, BaseResponseBean response) {
		super.onSuccess(reqType, response);
		// Only type 4, the type set in needRequestDataBean, is handled; other types get just the
		// base handling.
		switch (reqType) {
		case 4:
			LimitedActivityResponse mResponse = (LimitedActivityResponse)response;
			LimitedResultBean mBean = mResponse.getLimitedResult();
			
			// Any other code builds no buttons and leaves limitedBtns as it was, which is null
			// before the first success.
			if(mBean.getCode().equals("1000")){
				LinearLayout.LayoutParams params = null;
				String firstUrl = "";
				mList = mBean.getResults();
				limitedBtns = new ArrayList<TextView>();
				// Phones get the e_size_220 by e_size_70 button size, other devices e_size_180 by
				// e_size_57; this one params object is shared by every button added below.
				if(isPhone){
					params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(E_dimens.e_size_220), getResources().getDimensionPixelSize(E_dimens.e_size_70));
				}else{
					params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(E_dimens.e_size_180), getResources().getDimensionPixelSize(E_dimens.e_size_57));
				}
				params.gravity = Gravity.CENTER;
				if(GameToPlatformParamsSaveUtil.getInstanse().isLandscape()) {
					LinearLayout.LayoutParams btnParams;
					if(isPhone){
						btnParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(E_dimens.e_size_220), getResources().getDimensionPixelSize(E_dimens.e_size_70));
					}else{
						btnParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(E_dimens.e_size_180), getResources().getDimensionPixelSize(E_dimens.e_size_57));
					}
					btnParams.gravity = Gravity.CENTER;
					mUpBtn.setLayoutParams(btnParams);
					mDownBtn.setLayoutParams(btnParams);
					for (int i = 0; i < mList.size(); i++) {
						TextView limitedItem = new TextView(this);
						limitedItem.setBackgroundResource(E_drawable.efun_pd_limited_btn_bg_selector);
						limitedItem.setGravity(Gravity.CENTER);
						limitedItem.setTextColor(Color.WHITE);
						limitedItem.setText(mList.get(i).getActivityName());
						// Set on the shared params, so every button in the column gets the same
						// margins; the top margin is the e_size_30 term used in lSize below.
						params.setMargins(getResources().getDimensionPixelSize(E_dimens.e_size_15), getResources().getDimensionPixelSize(E_dimens.e_size_30), getResources().getDimensionPixelSize(E_dimens.e_size_15), 0);
						limitedItem.setPadding(getResources().getDimensionPixelSize(E_dimens.e_size_5), getResources().getDimensionPixelSize(E_dimens.e_size_5), getResources().getDimensionPixelSize(E_dimens.e_size_5), getResources().getDimensionPixelSize(E_dimens.e_size_5));
						if(isPhone){
							limitedItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						}else{
							limitedItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						}
						limitedBtns.add(limitedItem);
						mLeftNavLayout.addView(limitedItem, params);
						// firstUrl is overwritten on each open item, so with several open items
						// the last one's page loads, while each of them is marked selected.
						if(mList.get(i).getIsOpen().equals("1")){
							firstUrl = mList.get(i).getActivityUrl();
							limitedItem.setSelected(true);
						}
					}
					// Number of buttons that fit vertically: body height minus logo and a margin,
					// divided by button height plus its top margin, less two for the arrow rows.
					// It is read right after the response arrives, so a body not yet laid out
					// or a short one gives zero or less, and then one button is shown.
					lSize = Math.max(1, (bodyLayout.getHeight() - mLogo.getHeight() - getResources().getDimensionPixelSize(E_dimens.e_size_10))/ (params.height + getResources().getDimensionPixelSize(E_dimens.e_size_30))-2);
					Log.i("dev", "lSize:"+lSize);
					// Only when the list overflows: the window starts at the top, so up is hidden,
					// down shown, and each button from index lSize on is hidden.
					if(limitedBtns.size() > lSize){
						mUpBtn.setVisibility(View.INVISIBLE);
						mDownBtn.setVisibility(View.VISIBLE);
						for(int i=lSize;i<limitedBtns.size();i++){
							limitedBtns.get(i).setVisibility(View.GONE);
						}
					}
				} else {
					for(int i=0;i<mList.size();i++){	
						TextView limitedItem = new TextView(this);
						limitedItem.setBackgroundResource(E_drawable.efun_pd_limited_btn_bg_selector);
						limitedItem.setText(mList.get(i).getActivityName());
						limitedItem.setTextColor(Color.WHITE);
						limitedItem.setPadding(getResources().getDimensionPixelSize(E_dimens.e_size_5), getResources().getDimensionPixelSize(E_dimens.e_size_5), getResources().getDimensionPixelSize(E_dimens.e_size_5), getResources().getDimensionPixelSize(E_dimens.e_size_5));
						limitedItem.setGravity(Gravity.CENTER);
						if(isPhone){
							limitedItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						}else{
							limitedItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						}
						limitedBtns.add(limitedItem);
						mTopNavLayout.addView(limitedItem, params);
						
						if(mList.get(i).getIsOpen().equals("1")){
							firstUrl = mList.get(i).getActivityUrl();
							limitedItem.setSelected(true);
						}
					}
					// Number of buttons that fit horizontally, less one for the arrows. For
					// example, a 1080 px body with 180 px buttons and 10 px margins gives 1080 /
					// 200 - 1 = 4. A body not yet laid out or a narrow one still shows one button.
					hSize = Math.max(1, bodyLayout.getWidth()/(params.width + getResources().getDimensionPixelSize(E_dimens.e_size_10)*2) -1);
					Log.i("dev", "hSize:"+hSize);
					// Same overflow handling for the row: left hidden, right shown, buttons from
					// index hSize on hidden.
					if(limitedBtns.size() > hSize){
						mLeftBtn.setVisibility(View.INVISIBLE);
						mRightBtn.setVisibility(View.VISIBLE);
						for(int i=hSize;i<limitedBtns.size();i++){
							limitedBtns.get(i).setVisibility(View.GONE);
						}
					}
				}
				if(!EfunStringUtil.isAllEmpty(firstUrl)){
					mWebView.loadUrl(firstUrl);
				}else if(!mList.isEmpty()){
					// With no open item, the first item is loaded and selected; an empty result
					// list loads nothing.
					mWebView.loadUrl(mList.get(0).getActivityUrl());
					limitedBtns.get(0).setSelected(true);
				}
			}
			// Listeners are attached after any build, and skipped when no list has been built yet.
			if(limitedBtns!=null){
				for(int i=0;i<limitedBtns.size();i++){
					// Copied into a final local so each listener keeps its own position in mList
					// and limitedBtns.
					final int index = i;
					limitedBtns.get(i).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.i("efun", "onClick:"+index);
							Log.i("efun", "onClickurl:"+mList.get(index).getActivityUrl());
							mWebView.loadUrl(mList.get(index).getActivityUrl());
							changeStatue(limitedBtns, index);
						}
					});
				}
			}
			break;

		default:
			break;
		}
	}


	/**
	 * Clears the selection on every button, then selects the tapped one, so after a tap only that
	 * button is selected.
	 */
	private void changeStatue(ArrayList<TextView> limitedBtns, int index) {
		if(limitedBtns!=null){
			for(int i=0;i<limitedBtns.size();i++){
				limitedBtns.get(i).setSelected(false);
			}
			limitedBtns.get(index).setSelected(true);
		}
	}
	@Override
	public void onFailure(int reqType) {
		super.onFailure(reqType);
	}

	@Override
	public void onTimeout(int reqType) {
		super.onTimeout(reqType);
	}
	
	@Override
	public ViewGroup[] needShowLoading() {
		// Returns the web view as the only view group given for the loading state.
		return new ViewGroup[]{mWebView};
	}


	@Override
	public int LayoutId() {
		return E_layout.efun_pd_limited_activity;
	}


	@Override
	public boolean needRequestData() {
		return true;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebViewSetting() {
		// JavaScript and DOM storage are enabled for the event pages; wide viewport with overview
		// mode scales the page to the view width.
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		// 自适应屏幕
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultFontSize(20);
		settings.setLoadsImagesAutomatically(true);
		mWebView.requestFocusFromTouch();
		mWebView.setWebViewClient(new WebViewClient() {
			//网页链接错误处理
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.d("efun","errorCode:"+errorCode);
				Log.d("efun","failingUrl:"+failingUrl);
				if(failingUrl.contains(getResources ().getString(E_string.efun_pd_url_base))){

				}
				else if(failingUrl.contains(getResources ().getString(E_string.efun_pd_url_web_base))){

				}
			
			}
			// 证书错误时只在测试开关打开时继续加载
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// With the flag off, the base handling runs and then cancel() stops loading the
				// page that has the certificate error.
				if(DISABLE_SSL_CHECK_FOR_TESTING){
					handler.proceed();
				}else{
					super.onReceivedSslError(view, handler, error);
					handler.cancel();
				}
				}
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {		
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);			
			}
			
			//重写url提取方法
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("efun","weburl:"+url);
				// Every link loads inside this same web view; returning true tells WebView the URL
				// was handled here.
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		HashMap<String, String> mMap;
		try {
			// Each map becomes one JSON string; a JSONException from any of them returns before
			// send2JS, so the page then gets none of the three.
			String pParams = EfunJSONUtil.map2jsonString(jsUserAndPlatformParams());
			String gParams = EfunJSONUtil.map2jsonString(jsUserAndGameParams());
			String dParams = EfunJSONUtil.map2jsonString(jsUserAndDeviceParams());
			mMap = new HashMap<String, String>();
			// Keys platformInfo, gameInfo and deviceInfo each hold a JSON string, not a nested
			// object.
			mMap.put("platformInfo", pParams);
			mMap.put("gameInfo", gParams);
			mMap.put("deviceInfo", dParams);
			EfunLogUtil.logI("efun","deviceInfo："+dParams);
			if(mMap == null){return;}
		} catch (JSONException e) {
			EfunLogUtil.logE("js调原生设置时出现异常:"+e.getMessage());
			return;
		}
		// Runs during init, before any URL is loaded, so the values are whatever the saved params
		// hold at that moment.
		mWebView.send2JS(mMap);
	}
	
	/**
	 * Login fields come from the saved user object; language, version, platform, package version
	 * and source type are fixed literals.
	 */
	private HashMap<String, String> jsUserAndPlatformParams() {
		HashMap<String, String> mMap =  new HashMap<String, String>();
		mMap.put("userid", GameToPlatformParamsSaveUtil.getInstanse().getUser().getUid());
        mMap.put("sign", GameToPlatformParamsSaveUtil.getInstanse().getUser().getSign());
        mMap.put("timestamp", GameToPlatformParamsSaveUtil.getInstanse().getUser().getTimestamp());
        mMap.put("language", "zh_HK");
        mMap.put("version", "android");
        mMap.put("platform", "tw");
        mMap.put("packageVersion", "2.0.7.3");
        mMap.put("fromType", "app");
        return mMap;
	}

	/**
	 * Device fields come from Build.MODEL and EfunLocalUtil, read afresh on each call.
	 */
	private HashMap<String, String> jsUserAndDeviceParams() {
		HashMap<String, String> mMap =  new HashMap<String, String>();
		mMap.put("deviceType", android.os.Build.MODEL);//设备型号
        mMap.put("systemVersion", EfunLocalUtil.getOsVersion());//系统版本
        mMap.put("mac", EfunLocalUtil.getLocalMacAddress(this));//mac地址
        mMap.put("imei", EfunLocalUtil.getLocalImeiAddress(this));//imei
        mMap.put("ip", EfunLocalUtil.getLocalIpAddress(this));//ip地址
        return mMap;
	}

	/**
	 * Reads userid, sign and timestamp from the save util directly, not from its user object as
	 * jsUserAndPlatformParams does, so the two maps can carry different values.
	 */
	private HashMap<String, String> jsUserAndGameParams() {
		HashMap<String, String> mMap =  new HashMap<String, String>();
        mMap.put("userid", GameToPlatformParamsSaveUtil.getInstanse().getUid());
        mMap.put("sign", GameToPlatformParamsSaveUtil.getInstanse().getSign());
        mMap.put("timestamp", GameToPlatformParamsSaveUtil.getInstanse().getTimestamp());
        mMap.put("loginType", GameToPlatformParamsSaveUtil.getInstanse().getLoginType());
        mMap.put("channel", GameToPlatformParamsSaveUtil.getInstanse().getPayFrom());
        mMap.put("gameCode", GameToPlatformParamsSaveUtil.getInstanse().getGameCode());
        mMap.put("serverCode", GameToPlatformParamsSaveUtil.getInstanse().getServerCode());
        mMap.put("roleId", GameToPlatformParamsSaveUtil.getInstanse().getRoleId());
        mMap.put("roleLevel", GameToPlatformParamsSaveUtil.getInstanse().getRoleLevel());
        return mMap;
	}

	@Override
	public BaseRequestBean[] needRequestDataBean() {
		// reqType 4 ties this request to the case handled in onSuccess; the other fields combine
		// the saved game and server codes with the app version name and fixed literals.
		LimitedActivityRequest request = new LimitedActivityRequest();
		request.setReqType(4);
		request.setGameCode(GameToPlatformParamsSaveUtil.getInstanse().getGameCode());
		request.setGameVersion(AppUtils.getAppVersionName(this));
		request.setIsPayactivity("103");
		request.setPlatform("tw");
		request.setServerCode(GameToPlatformParamsSaveUtil.getInstanse().getServerCode());
		return new BaseRequestBean[]{request};
	}

}
