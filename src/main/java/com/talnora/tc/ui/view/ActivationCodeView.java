/*
 * Builds an activation code form with three rows. The first is a single-line input. The second is
 * a row holding a right-aligned button that opens a web page for the current game code. The last
 * is a centred confirm button. The form only lays out and exposes controls: callers attach the
 * confirm action through getJihuo and read the typed code with getActivationEditText. The local
 * width and height are reused for each control, each time from a different base size.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseSingleLineInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class ActivationCodeView extends BaseFrameLayout {
	private BaseSingleLineInputView inputView;
	private Button jihuo;

	public ActivationCodeView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		int width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_INPUT_LAYOUT_WIDTH[index]);
		// The input height is its width times a ratio, so the box keeps its shape across screen
		// sizes.
		int height = (int) (width * Constant.ViewSize.INUPT_HEIGHT[index]);
		inputView = new BaseSingleLineInputView(mContext, "啟動碼", width, height);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.bottomMargin = marginSize;
		mContainerLayout.addView(inputView, params);
        // 取得啟動碼按鈕及其父LinearLayout
        LinearLayout codeRow = new LinearLayout(mContext);
        codeRow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        Button button = new Button(mContext);

        button.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,"efun_ui_get_activitioncode_btn"));
		// The button width is a fraction of the input width, and its height is a quarter of that.
		// For example, an input 400 wide with a ratio of 0.5 gives a button 200 by 50.
		width = (int) (width * Constant.ViewSize.ACTIVITION_GET_BTN_WIDTH[index]);
		height = (int) (width * 0.25);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(width,height);
		btnParams.rightMargin = marginSize;
        codeRow.addView(button,btnParams);
        
        button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri
						.parse("http://gamesite.example/skipLink/index.html?gameCode="
								+ EfunResConfiguration.getGameCode(mContext));
				intent.setData(content_url);
				mContext.startActivity(intent);
				
			}
		});

		// The row reuses the input's params, so it has the input's width, height, centring and
		// bottom margin; the button then sits at the right edge of a strip as wide as the input.
		mContainerLayout.addView(codeRow, params);

		jihuo = new Button(mContext);
		jihuo.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_confirm_btn"));

		// Here the width is taken from the screen width again, not from the button width
		// reassigned above.
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_CONFIRM_BTN_WIDTH[index]);
		height = (int) (width * Constant.ViewSize.CONFIRM_COMMON_CONFIRM_BTN_HEIGHT[index]);
		// A new params object is used so that the input and the row keep their own settings; the
		// confirm button gets a doubled top margin.
		params = new LinearLayout.LayoutParams(width, height);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = marginSize * 2;
		mContainerLayout.addView(jihuo, params);
	}

	public Button getJihuo() {
		return jihuo;
	}

	public String getActivationEditText() {
		return inputView.getEditTextContent();
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "efun_ui_title_yure";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// The title image is 3.14 times as wide as it is high.
				width = (int) (height * 3.14);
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
				// A zero size goes with hasSetButton returning false.
				return new int[] { 0, 0 };
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}

}
