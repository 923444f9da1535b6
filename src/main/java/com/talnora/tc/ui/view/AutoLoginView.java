/*
 * Shows a pending auto-login screen: a logo, the stored account name or a label for the stored
 * login type, a hint and a spinner. It then schedules a one-shot Timer that, after five seconds,
 * sends an SdkManager request of the matching type and finishes the activity. The change-account
 * button and the back callback both run startEfunLogin, which opens PageContainer instead.
 * changeFlag and the Timer are the state shared between the UI thread and the timer thread, so
 * that only one of the two paths runs.
 */
package com.talnora.tc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.SdkListener;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.ui.view.base.BaseButtonView;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;
import com.talnora.tc.ui.view.cb.IBackCallback;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

import java.util.Timer;
import java.util.TimerTask;

public class AutoLoginView extends BaseFrameLayout implements IBackCallback{
	
	private BaseInputView mInputLayoutView;
	
	private BaseButtonView mRetrieveBtn;
	   /**
	    * An SdkListener instance, used to send the delayed auto-login request.
	    */
	   protected SdkManager mManager;
	   private ProgressBar autoPB;
	   /**
	    * Written on the UI thread by startEfunLogin and read on the Timer thread; volatile makes
	    * the write visible there.
	    */
	   private volatile boolean changeFlag=false;
	   /**
	    * Created once in initView; once startEfunLogin cancels it, the pending task never runs.
	    */
	   private Timer timer;
	   /**
	    * Stored login type read from EfunUiHelper; it selects both the label shown and the request
	    * type sent.
	    */
	   private String loginTpye;

	public AutoLoginView(Context context) {
		super(context);
		initView(context);
	}

	public AutoLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		ImageView logoView = new ImageView(mContext);
		logoView.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_logo"));
		int height = (int)(mHeight * Constant.ViewSize.EFUN_LOGO_HEIGHT[index]);
		int width =(int)(height*Constant.ViewSize.EFUN_LOGIN_WIDTH[index]);
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(width,height);
		logoParams.gravity = Gravity.CENTER_HORIZONTAL;
		int topMargin=0;
		// The logo is pushed down by 10% of the height in landscape and 20% in portrait, e.g. 72px
		// or 144px when mHeight is 720.
		if(!isPortrait) {
			topMargin = (int) (mHeight * 0.1);
		}else {
			topMargin = (int) (mHeight * 0.2);
		}
		logoParams.topMargin = topMargin;
		mContainerLayout.addView(logoView, logoParams);

		TextView account = new TextView(mContext);
		//获取account username
		final String[] accountInfo = EfunUiHelper.getAccountInfo(mContext);
		loginTpye = EfunUiHelper.getLoginType(mContext);
		EfunLogUtil.logI("自動登陸頁帳號---》 "+accountInfo[0]+"   登陸類型---》 "+loginTpye);
		// An efun login shows the stored account name; the other known types show a fixed
		// localized label, and any other type leaves the text empty.
		if(loginTpye.equals("efun")) {
			account.setText(accountInfo[0]);
		}else if(loginTpye.equals("fb")){
			account.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_auto_login_facebook"));
		}else if(loginTpye.equals("google")){
			account.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_auto_login_google"));
		}else if(loginTpye.equals("baha")){
			account.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_auto_login_baha"));
		}else if(loginTpye.equals("mac")){
			account.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_auto_login_free"));
		}
		account.setTextColor(Color.WHITE);
		account.setTextSize(isPhone?22:26);
		LinearLayout.LayoutParams accountP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		accountP.gravity = Gravity.CENTER_HORIZONTAL;
		accountP.topMargin = isPhone ? marginSize:marginSize * 2;
		mContainerLayout.addView(account,accountP);

		TextView hint = new TextView(mContext);
		hint.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_auto_login")); 
		hint.setTextColor(Color.WHITE);
		hint.setTextSize(isPhone?16:20);
		LinearLayout.LayoutParams hintP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintP.gravity = Gravity.CENTER_HORIZONTAL;

		autoPB = new ProgressBar(mContext);
		// The progress bar is a square whose side is a fraction of the container height.
		int pHeight = (int)(mHeight*Constant.ViewSize.EFUN_AUTO_PB_HEIGHT[index]);
		LinearLayout.LayoutParams autoP = new LinearLayout.LayoutParams(pHeight,pHeight);
		autoP.gravity = Gravity.CENTER;
		LinearLayout autoLogin = new LinearLayout(mContext);
		autoLogin.setOrientation(LinearLayout.HORIZONTAL);
		autoLogin.setGravity(Gravity.CENTER_HORIZONTAL);
		autoLogin.addView(hint,hintP);
		autoLogin.addView(autoPB,autoP);
		mContainerLayout.addView(autoLogin);

		mManager = new SdkListener();
			// log in automatically after 5 seconds unless the user chose to switch accounts
			timer = new Timer();
			// The timer runs on a background thread, so the request is posted to the UI thread.
			// The activity is finished even when no type matched.
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					EfunLogUtil.logI("changeFlag--- > "+changeFlag);
					// The flag is checked once, when the task fires; if startEfunLogin ran first,
					// the task neither sends a request nor finishes the activity.
					if(!changeFlag) {
					((Activity) mContext).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							SdkManager.Request request = new SdkManager.Request();
							if(loginTpye.equals("efun")) {
								request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
								// Only the efun login passes the stored account info as content
								// values; the other types send just the request type.
								request.setContentValues(accountInfo);
								mManager.sdkRequest(mContext, request);
							}else if(loginTpye.equals("fb")) {
								request.setRequestType(SdkManager.Request.AUTO_LOGIN_FB);
								mManager.sdkRequest(mContext, request);
							}else if (loginTpye.equals("google")) {
								request.setRequestType(SdkManager.Request.AUTO_LOGIN_GOOGLE);
								mManager.sdkRequest(mContext, request);
							}else if(loginTpye.equals("baha")) {
								request.setRequestType(SdkManager.Request.AUTO_LOGIN_BAHA);
								mManager.sdkRequest(mContext, request);
							}else if(loginTpye.equals("mac")) {
								request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
								mManager.sdkRequest(mContext, request);
							}
						}
					});  
					((Activity)mContext).finish();
					}
				} 
			}, 5000);

		Button change = new Button(mContext);
		change.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_change_account_btn"));
		int bHeight = (int)(mHeight*Constant.ViewSize.EFUN_AUTO_CHANGE_BTN_HEIGHT[index]);
		int bWidth = (int)(bHeight*Constant.ViewSize.EFUN_AUTO_CHANGE_BTN_WIDTH);
		LinearLayout.LayoutParams changeP = new LinearLayout.LayoutParams(bWidth,bHeight);
		changeP.gravity = Gravity.CENTER_HORIZONTAL;
		// A large gap (30% of the height) separates the change button from the progress row.
		changeP.topMargin = (int)(mHeight*0.3);
		change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startEfunLogin();
			}
		});
		mContainerLayout.addView(change, changeP);
	}

	@Override
	public BaseTitleView getTitleView() {
		return null;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getRetrieveBtn() {
		return mRetrieveBtn;
	}

	@Override
	protected int getContainerLayoutBackgroundResource() {
		return EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_auto_login_bg");
	}

	@Override
	public void onBackClick() {
		// Back behaves like the change-account button: it cancels the auto-login and returns to
		// PageContainer.
		EfunLogUtil.logI("onBackClick from AutoLoginActivity");
		startEfunLogin();
	}
	
	/**
	 * Setting changeFlag and cancelling the timer first stop the pending timer task from also
	 * logging in and finishing.
	 * mContext must be an Activity for the cast to work.
	 */
	private void startEfunLogin() {
		changeFlag=true;
		timer.cancel();
		Intent it=new Intent(mContext.getApplicationContext(), PageContainer.class);
		mContext.startActivity(it);
		((Activity)mContext).finish();
	}
}
