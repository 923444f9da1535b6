/*
 * Builds the login page that LoginView places first in its ViewPager. It stacks a two-field input
 * block (account and masked password), a login button, an underlined find-password link, an
 * other-login label and a row of third-party logos into the inherited mContainerLayout, in that
 * order. Every size comes from the width passed in, so the page scales with LoginView's tab bar.
 * ThirdPlatformControl flags decide once, during construction, which logos join the row, and
 * refreshLogin can later only hide them. The getters hand out the built widgets so a caller can
 * attach listeners.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.ThirdPlatformControl;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class LoginPager extends BaseFrameLayout {
	// 登录页面内容
	private Button confirm;// 登录按钮
	/**
	 * All four logos are always created, even when their flag keeps them out of the row, so these
	 * getters never return null after construction.
	 */
	private ImageView free, fb, google, baha;
	private TextView retrieve;
	/**
	 * Width in pixels given by the caller; the input block, and through it the login button, plus
	 * every logo are scaled from it.
	 */
	private int pWidth;
	private BaseInputView baseInputView;

	public TextView getRetrieve() {
		return retrieve;
	}

	/**
	 * width must be set before initLogin runs, because every height in the layout is derived
	 * from it.
	 */
	public LoginPager(Context context, int width) {
		super(context);
		pWidth = width;
		initLogin();
	}

	private void initLogin() {
		// The IME, hint and password arrays are read in parallel, so each must hold inputNums()
		// entries in the same field order: account first, password second.
		baseInputView = new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] {
						EfunResourceUtil.findStringByName(mContext,
								"hint_account"),
						EfunResourceUtil.findStringByName(mContext,
								"hint_password") };
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, true };
			}

			@Override
			public int inputNums() {
				return 2;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_login";
			}

		};

		// The int cast truncates, so a width of 600 and a factor of 0.35 give a 210 px block;
		// index comes from BaseFrameLayout and selects the table entry.
		int height = (int) (pWidth * Constant.ViewSize.EFUN_INPUT_LOGIN_HEIGHT[index]);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(baseInputView, lp);

		// 登陆按钮
		height = (int) (height * Constant.ViewSize.EFUN_LOGIN_CONFIRM_BTN_HEIGHT[index]);
		// The button height reuses the input-block height rather than pWidth, so a 210 px block
		// with a factor of 0.3 gives a 63 px button.
		confirm = new Button(mContext);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_login_confiem_btn"));

		LinearLayout.LayoutParams confirmp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				height);

		mContainerLayout.addView(confirm, confirmp);

		// 找回密码
		retrieve = new TextView(mContext);
		retrieve.setText(EfunResourceUtil.findStringByName(mContext,
				"hint_find_password"));
		retrieve.setTextColor(Color.GRAY);
		// setTextSize(float) takes scaled pixels, so phones get 14 sp and other devices 18 sp.
		retrieve.setTextSize(isPhone ? 14 : 18);
		retrieve.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 添加下划线
		LinearLayout.LayoutParams retrieve_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		retrieve_params.topMargin = marginSize / 2;
		retrieve_params.gravity = Gravity.RIGHT;
		mContainerLayout.addView(retrieve, retrieve_params);

		// 其他登录方式
		final TextView third_login = new TextView(mContext);
		third_login.setText(EfunResourceUtil.findStringByName(mContext,
				"hint_other_login"));
		third_login.setTextColor(Color.GRAY);
		third_login.setTextSize(isPhone ? 16 : 20);
		third_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		LinearLayout.LayoutParams third_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		third_params.topMargin = marginSize / 2;
		third_params.bottomMargin = marginSize / 2;
		third_params.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(third_login, third_params);
		// 第三方登录按钮布局
		LinearLayout thirdbtn_layout = new LinearLayout(mContext);
		// 游客logo
		free = new ImageView(mContext);
		free.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_login_free"));
		// facebookLogo
		fb = new ImageView(mContext);
		fb.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_login_fb"));
		// googlelogo
		google = new ImageView(mContext);
		google.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_login_google"));
		// bahalogo
		baha = new ImageView(mContext);
		baha.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext,
				"efun_ui_login_baha"));
		// Logos are square, so a width of 600 and a factor of 0.12 give 72 × 72 px.
		int iWidth = (int) (pWidth * Constant.ViewSize.EFUN_THIRD_LOGO_WIDTH[index]);
		int iHeight = iWidth;
		// Weight 1 on every logo lets the horizontal row split leftover width equally among
		// however many logos are added; one params object serves all of them.
		LinearLayout.LayoutParams imagep = new LinearLayout.LayoutParams(
				iWidth, iHeight, 1);
		imagep.gravity = Gravity.CENTER_HORIZONTAL;
		// 游客、Facebook、巴哈、Google的显示与隐藏由sdk数据控制
		if (ThirdPlatformControl.instance().getIsMacBtnVisible() == View.VISIBLE) {
			thirdbtn_layout.addView(free, imagep);
		}
		if (ThirdPlatformControl.instance().getIsFacebookBtnVisible() == View.VISIBLE) {
			thirdbtn_layout.addView(fb, imagep);
		}
		if (ThirdPlatformControl.instance().getIsBahaBtnVisible() == View.VISIBLE) {
			thirdbtn_layout.addView(baha, imagep);
		}
		if (ThirdPlatformControl.instance().getIsGoogleBtnVisible() == View.VISIBLE) {
			thirdbtn_layout.addView(google, imagep);
		}

		// The row is pWidth wide and exactly one logo tall; LinearLayout's default horizontal
		// orientation lays the logos side by side.
		mContainerLayout.addView(thirdbtn_layout, pWidth, iHeight);
	}

	/**
	 * Returns null, so this page supplies no title view of its own.
	 */
	@Override
	public BaseTitleView getTitleView() {
		return null;
	}

	public Button getLoginConfirm() {
		return confirm;
	}

	public ImageView getFree() {
		return free;
	}

	public ImageView getFb() {
		return fb;
	}

	public ImageView getGoogle() {
		return google;
	}

	public ImageView getBaha() {
		return baha;
	}

	public BaseInputView getBaseLoginInputView() {
		return baseInputView;
	}

	/**
	 * Only hides logos; a logo that is hidden here is never shown again, and one left out at build
	 * time stays detached even if its flag later becomes View.VISIBLE.
	 */
	public void refreshLogin() {
		// For an attached logo, GONE drops its slot so the weighted row re-divides its width among
		// the remaining logos; a logo that was never attached is unaffected.
		if (ThirdPlatformControl.instance().getIsMacBtnVisible() != View.VISIBLE) {
			free.setVisibility(View.GONE);
		}
		if (ThirdPlatformControl.instance().getIsFacebookBtnVisible() != View.VISIBLE) {
			fb.setVisibility(View.GONE);
		}
		if (ThirdPlatformControl.instance().getIsGoogleBtnVisible() != View.VISIBLE) {
			google.setVisibility(View.GONE);
		}
		if (ThirdPlatformControl.instance().getIsBahaBtnVisible() != View.VISIBLE) {
			baha.setVisibility(View.GONE);
		}
	}
}
