/*
 * Builds the change-password form: four equal-sized single-line inputs (account, old, new and
 * confirm password) above a confirm button, all stacked into the inherited mContainerLayout.
 * getTitleView gives it a reset title and a back button but no set button. getTextContent reads
 * the four fields back in a fixed order, and setAccount can prefill the account field.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseSingleLineInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class ResetPasswordView extends BaseFrameLayout {
	private BaseSingleLineInputView accountLayout, oldPasswordLayout,
			newPasswordLayout, confirmPasswordLayout;
	private Button confirm;

	public ResetPasswordView(Context mContext, AttributeSet attr) {
		super(mContext, attr);
		init();
	}

	public ResetPasswordView(Context mContext) {
		super(mContext);
		init();
	}

	private void init() {
		// The inputs share one size: width is a fraction of mWidth and height a fraction of that
		// width, e.g. 1000 px × 0.8 = 800 px wide, then 800 × 0.12 = 96 px tall.
		int width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_INPUT_LAYOUT_WIDTH[index]);
		int height = (int) (width * Constant.ViewSize.INUPT_HEIGHT[index]);
		// type 与imeoptions
		accountLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_account"), width, height);
		oldPasswordLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_old_password"), width, height,EditorInfo.IME_ACTION_NEXT,InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_cnew_password"), width, height,EditorInfo.IME_ACTION_NEXT,InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_confirn_password"), width, height,EditorInfo.IME_ACTION_DONE,InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		// One params object serves the first three fields, giving each the same single bottom
		// margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		lp.bottomMargin = marginSize;
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(accountLayout, lp);
		mContainerLayout.addView(oldPasswordLayout, lp);
		mContainerLayout.addView(newPasswordLayout, lp);
		
		LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(width,height);
		// The last field gets a wider gap before the button: three margins in portrait, two in
		// landscape.
		if (isPortrait) {
			lpp.bottomMargin = marginSize * 3;
		} else {
			lpp.bottomMargin = marginSize * 2;
		}
		lpp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(confirmPasswordLayout, lpp);

		// 确认按钮
		confirm = new Button(mContext);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_confirm_btn"));
		// width and height are recomputed for the button from their own factors, so the button
		// need not match the inputs.
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_CONFIRM_BTN_WIDTH[index]);
		height = (int) (width * Constant.ViewSize.CONFIRM_COMMON_CONFIRM_BTN_HEIGHT[index]);
		
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(width,
				height);
		cp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(
			confirm, cp);
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0, height = 0;

			@Override
			public String titleName() {
				return "efun_ui_title_reset";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_RESETPASSWORD_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				// The back button is 1.7 times as wide as tall, e.g. 50 px tall gives 85 px wide.
				width = (int) (height * 1.7);
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				// A zero size goes with hasSetButton returning false.
				return new int[] { 0, 0 };
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}

	/**
	 * 返回输入框输入的内容
	 * 
	 * @return 数组中四个元素的顺序固定为：账号、原密码、新密码、确认密码
	 */
	public String[] getTextContent() {
		String account, oldP, newP, conP;
		account = accountLayout.getEditTextContent();
		oldP = oldPasswordLayout.getEditTextContent();
		newP = newPasswordLayout.getEditTextContent();
		conP = confirmPasswordLayout.getEditTextContent();
		return new String[] { account, oldP, newP, conP };
	}

	public Button getConfirmBtn() {
		return confirm;
	}

	/**
	 * Writes only into the account input and leaves the three password fields as they are.
	 */
	public void setAccount(String account) {
		accountLayout.setContent(account);
	}

}
