/*
 * Builds the in-game settings panel as five bold, white, text-labelled buttons stacked and centred
 * in the container inherited from BaseFrameLayout. The buttons are sized as fractions of the panel
 * size returned by getLayoutSize, which is itself a fraction of the screen size inherited from the
 * base. Every ratio table is read at the inherited index. The view only lays out the buttons, and
 * its getters let AccountManagerInGame attach what each click does. getTitleView supplies the
 * title image name and sizes and turns off the settings button.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class AccountManagerInGameView extends BaseFrameLayout {

	private TextView guanWang;
	private TextView baha;
	private TextView facebook;
	private TextView bindAccount;
	private TextView logout;

	/**
	 * Both constructors call init only after super, so the inherited mWidth, mHeight, index,
	 * marginSize and mContainerLayout are ready when the buttons are sized.
	 */
	public AccountManagerInGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AccountManagerInGameView(Context context) {
		super(context);
		init();
	}

	private void init() {
		EfunLogUtil.logD("AccountManagerInGameView width ---> " + mWidth);
		EfunLogUtil.logD("AccountManagerInGameView height ---> " + mHeight);

		// The buttons must exist before they are added to the container below.
		initButtonViews();

		mContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	
		// Button size is a fraction of a fraction. For example, if mHeight is 1000 and the dialog
		// height ratio is 0.8, the layout height is 800, and a button ratio of 0.1 gives buttons
		// 80 pixels high.
		int height = (int) (getLayoutSize()[1] * Constant.ViewSize.EFUN_MANAGER_INGAME_BTN_HEIGHT[index]);
		int width = (int) (getLayoutSize()[0] * Constant.ViewSize.EFUN_MANAGER_INGAME_BTN_WIDTH[index]);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		// This one params object is shared by every button added with it, so changing it later
		// would change all of them at once.
		params.topMargin = marginSize;
		
		LinearLayout.LayoutParams  pGuanWang = new LinearLayout.LayoutParams(width,
				height);
		// On phones and in landscape the first button also gets the top margin. On a tablet in
		// portrait it uses pGuanWang, which has the same size and no margin.
		if(isPhone || !isPortrait){
			mContainerLayout.addView(guanWang,params);
		}else{
			//平板豎屏時第一個按鈕不加上邊距
			mContainerLayout.addView(guanWang,pGuanWang);
		}
		
		mContainerLayout.addView(baha, params);
		mContainerLayout.addView(facebook, params);
		mContainerLayout.addView(bindAccount, params);
		mContainerLayout.addView(logout, params);
	}

	private void initButtonViews() {
		guanWang = new TextView(mContext);
		guanWang.setText(EfunResourceUtil.findStringIdByName(mContext,"hint_manager_guanwang"));
		// setTextSize with a plain float is in scaled pixels, so the labels are 20sp on phones and
		// 25sp otherwise; the other four buttons repeat this styling.
		guanWang.setTextSize(isPhone? 20:25);
		guanWang.setGravity(Gravity.CENTER);
		guanWang.getPaint().setFakeBoldText(true);
		guanWang.setTextColor(android.graphics.Color.WHITE);
		guanWang.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_text_accountmanager_shape_normal"));

		baha = new TextView(mContext);
		baha.setText(EfunResourceUtil.findStringIdByName(mContext,"hint_manager_baha"));
		baha.setTextSize(isPhone? 20:25);
		baha.setGravity(Gravity.CENTER);
		baha.getPaint().setFakeBoldText(true);
		baha.setTextColor(android.graphics.Color.WHITE);
		baha.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_text_accountmanager_shape_normal"));

		facebook = new TextView(mContext);
		facebook.setText(EfunResourceUtil.findStringIdByName(mContext,"hint_manager_fb"));
		facebook.setTextSize(isPhone? 20:25);
		facebook.setGravity(Gravity.CENTER);
		facebook.getPaint().setFakeBoldText(true);
		facebook.setTextColor(android.graphics.Color.WHITE);
		facebook.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_text_accountmanager_shape_normal"));

		bindAccount = new TextView(mContext);
		bindAccount.setText(EfunResourceUtil.findStringIdByName(mContext,"hint_manager_bind"));
		bindAccount.setTextSize(isPhone? 20:25);
		bindAccount.setGravity(Gravity.CENTER);
		bindAccount.getPaint().setFakeBoldText(true);
		bindAccount.setTextColor(android.graphics.Color.WHITE);
		bindAccount.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_text_accountmanager_shape_normal"));

		logout = new TextView(mContext);
		logout.setText(EfunResourceUtil.findStringIdByName(mContext,"hint_manager_logout"));
		logout.setTextSize(isPhone? 20:25);
		logout.setGravity(Gravity.CENTER);
		logout.getPaint().setFakeBoldText(true);
		logout.setTextColor(android.graphics.Color.WHITE);
		logout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_text_accountmanager_shape_normal"));
	}

	@Override
	public BaseTitleView getTitleView() {

		// The width and height fields are shared by the three size methods, so each call
		// overwrites them and they only hold the most recent result.
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_ui_title_manager";
			}

			@Override
			public int[] getTitleSize() {
				// The title height comes from the screen height, and its width is that height
				// times a ratio, which keeps the title image's shape.
				height = (int) (mHeight * Constant.ViewSize.TITLE_MANAGER_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_ACCOUNT_MANAGER_WIDTH[index]);
				return new int[] { width, height };
			}
			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				// The back button is 1.7 times as wide as it is high; for example, a height of 40
				// gives a width of 68.
				width = (int) (height * 1.7);
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {

				return false;
			}
		};
	}

	
	
	@Override
	protected int[] getLayoutSize() {
		// init reads this size to scale the buttons, so changing these ratios resizes the buttons
		// as well.
		int width = (int) (mWidth * Constant.ViewSize.EFUN_MANAGER_DIALOG_WIDTH[index]);
		int height = (int)(mHeight * Constant.ViewSize.EFUN_MANAGER_DIALOG_HEIGHT[index]);
		return new int[] { width, height };
	}
	
	
	public TextView getGuanWang() {
		return guanWang;
	}

	public TextView getBaha() {
		return baha;
	}

	public TextView getFacebook() {
		return facebook;
	}

	public TextView getBindAccount() {
		return bindAccount;
	}

	public TextView getLogout() {
		return logout;
	}

	

}
