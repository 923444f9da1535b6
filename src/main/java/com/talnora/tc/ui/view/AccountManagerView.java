/*
 * Lays out an account management panel as three image buttons, for auth, reset and bind, stacked
 * and centred in the inherited container. The button width is a fraction of the screen width, and
 * the height is that width times one fixed ratio. Callers get the buttons through the getters to
 * attach listeners, and getTitleView supplies the title image and sizes with no settings button.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class AccountManagerView extends BaseFrameLayout {
	private Button mAuthBtn;
	private Button mResetBtn;
	private Button mBindBtn;

	public AccountManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AccountManagerView(Context context) {
		super(context);
		init();
	}

	private void init() {
		initButtonViews();

		mContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		int width = (int) (mWidth * Constant.ViewSize.EFUN_MANAGER_BTN_WIDTH[index]);
		// This height ratio is a single value rather than a table read at index. For example, a
		// width of 400 and a ratio of 0.25 give a height of 100.
		int height = (int) (width * Constant.ViewSize.EFUN_MANAGER_BTN_HEIGHT);

		// params is an inherited field, not a local variable, so this assignment replaces whatever
		// the base class or an earlier call left in it.
		params = new LinearLayout.LayoutParams(width, height);
		// Only the first button has a top margin. Each button has a bottom margin, so consecutive
		// buttons end up exactly marginSize apart.
		params.topMargin = marginSize;
		params.bottomMargin = marginSize;
		mContainerLayout.addView(mAuthBtn, params);

		params = new LinearLayout.LayoutParams(width, height);
		params.bottomMargin = marginSize;
		mContainerLayout.addView(mResetBtn, params);
		// The reset and bind buttons share the second params object.
		mContainerLayout.addView(mBindBtn, params);
	}

	private void initButtonViews() {
		mAuthBtn = new Button(mContext);
		mAuthBtn.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_retrieve_btn"));

		mResetBtn = new Button(mContext);
		mResetBtn.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_reset_btn"));

		mBindBtn = new Button(mContext);
		mBindBtn.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_bind_btn"));
	}

	@Override
	public BaseTitleView getTitleView() {

		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "efun_ui_title_manager";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_ACCOUNT_MANAGER_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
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

	public Button getAuthBtn() {
		return mAuthBtn;
	}

	/**
	 * Replaces only the field. The button already in the container stays in the layout, and the
	 * new one is not added.
	 */
	public void setAuthBtn(Button mAuthBtn) {
		this.mAuthBtn = mAuthBtn;
	}

	public Button getResetBtn() {
		return mResetBtn;
	}

	public void setResetBtn(Button mResetBtn) {
		this.mResetBtn = mResetBtn;
	}

	public Button getBindBtn() {
		return mBindBtn;
	}

	public void setBindBtn(Button mBindBtn) {
		this.mBindBtn = mBindBtn;
	}

}
