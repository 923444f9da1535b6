/*
 * Builds the registration page shown as page 1 in LoginView's ViewPager. It stacks a three-field
 * input block, a row pairing a checkbox with the agreement text, and a register button into the
 * inherited mContainerLayout. The input block and button heights scale from the width passed in,
 * while the checkbox and its row scale from the inherited mHeight. Getters expose the button,
 * inputs, checkbox and agreement text so a caller can wire their behaviour.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class RegisterPager extends BaseFrameLayout {
	// 注册界面
	private Button confirm;// 注册按钮
	private CheckBox cb;
	private TextView tv;
	private int pWidth = 0;
	private BaseInputView baseRegisterInputView;

	/**
	 * width must be set before initRegister runs, because the input and button heights depend
	 * on it.
	 */
	public RegisterPager(Context context, int width) {
		super(context);
		pWidth = width;
		initRegister();// 初始化注册界面的控件

	}

	private void initRegister() {

		// Three parallel arrays, each of length inputNums(), describe account, password and
		// confirm-password in that order; NEXT, NEXT, DONE moves the keyboard through the fields
		// and finishes on the last.
		baseRegisterInputView = new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] {
						EfunResourceUtil.findStringByName(mContext,
								"hint_account"),
						EfunResourceUtil.findStringByName(mContext,
								"hint_password"),
						EfunResourceUtil.findStringByName(mContext,
								"hint_confirn_password") };
			}

			@Override
			public boolean[] passwordTypes() {
				// Only the two password fields are masked.
				return new boolean[] { false, true, true };
			}

			@Override
			public int inputNums() {
				return 3;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_register";
			}

		};

		int height = (int) (pWidth * Constant.ViewSize.EFUN_INPUT_REGISTER_HEIGHT[index]);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				height);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(baseRegisterInputView, lp);

		LinearLayout protocolLayout = new LinearLayout(mContext);
		protocolLayout.setOrientation(LinearLayout.HORIZONTAL);
		// CheckBox实例化
		cb = new CheckBox(mContext);
		// Starts checked, and the empty BitmapDrawable hides the stock box so only the background
		// drawable shows its state.
		cb.setChecked(true);
		cb.setButtonDrawable(new BitmapDrawable());
		cb.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_protocol_checkbox"));

		// The box is square and sized from screen height, e.g. 720 px with a factor of 0.05 gives
		// 36 × 36 px.
		height = (int) (mHeight * Constant.ViewSize.EFUN_CHECKBOX_HEIGHT[index]);
		int width = height;

		LinearLayout.LayoutParams cblp = new LinearLayout.LayoutParams(width,height);
		cblp.gravity = Gravity.CENTER_VERTICAL;
		protocolLayout.addView(cb, cblp);

		// 协议
		tv = new TextView(mContext);
		tv.setText(EfunResourceUtil.findStringByName(mContext,
				"hint_read_clause"));
		tv.setTextColor(Color.GRAY);
		tv.setTextSize(isPhone ? 12 : 14);
		
		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvlp.gravity = Gravity.CENTER_VERTICAL;
		protocolLayout.addView(tv, tvlp);

		// The row is 6 % of mHeight tall, e.g. 43 px on a 720 px screen after truncation.
		height = (int) (mHeight * 0.06);
		LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
		plp.gravity = Gravity.CENTER;
		// Portrait keeps only half a margin below the row; landscape puts a full margin above and
		// below it.
		if (isPortrait) {
			plp.bottomMargin = marginSize / 2;
		} else {
			plp.topMargin = marginSize;
			plp.bottomMargin = marginSize;
		}
		mContainerLayout.addView(protocolLayout, plp);

		// 注册按钮
		confirm = new Button(mContext);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_confirm_btn"));
		// Unlike the other sizes, EFUN_REGISTER_BTN_HEIGHT is a single factor rather than an
		// indexed table, and it scales pWidth.
		height = (int) (pWidth * Constant.ViewSize.EFUN_REGISTER_BTN_HEIGHT);

		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				height);
		mContainerLayout.addView(confirm, rlp);
	}

	@Override
	public BaseTitleView getTitleView() {
		return null;
	}

	public Button getRegisterConfirm() {
		return confirm;
	}

	public BaseInputView getBaseRegisterInputView() {
		return baseRegisterInputView;
	}

	public CheckBox getCheckBox() {
		return cb;
	}

	public TextView getProtocal() {
		return tv;
	}

}
