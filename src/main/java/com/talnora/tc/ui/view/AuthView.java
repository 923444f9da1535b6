/*
 * Builds an authentication form with account and password rows, a switch row that shows either a
 * phone entry (spinner) or an email field, a verification-code button and input row, and a confirm
 * button. Every size is derived from the inherited mWidth/mHeight and the per-device ratio tables
 * in Constant.ViewSize, chosen by index. The switch listener toggles which inputs are visible.
 * getTextContent reads the same switch state to decide which values go into the six-slot result
 * array. Callers attach their own click handling through getAuthBtn and getConfirmBtn.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseSingleLineInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;
import com.talnora.tc.ui.view.base.EfunWiperSwitch;

public class AuthView extends BaseFrameLayout{
	private BaseSingleLineInputView accountLayout;//account
	private BaseSingleLineInputView passwordLayout;//password
	private EfunWiperSwitch wiperSwitch;//松紧开关
	private EditText authEt;//验证码 
	private Button authBtn;//获取验证码
	private Button confirm;//确定
	/**
	 * One of these flags is always the last element of getTextContent's array, telling the caller
	 * whether the phone or the email slots were filled.
	 */
	public static final String FLAG_PHONE="FLAG_PHONE";
	public static final String FLAG_EMAIL="FLAG_EMAIL";
	/**
	 * Supplies both the area code (getPositionData) and the typed number (getEditTextString); it
	 * is visible only while the switch is on.
	 */
	private SpinnerView spinner;
	private EditText emailEt;
	public AuthView(Context context) {
		super(context);
		init();
	}

	public AuthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The row width is a fraction of the container width, and the row height is a fraction of
		// that width, so rows keep their proportions across screens.
		int width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_INPUT_LAYOUT_WIDTH[index]);
		int height = (int) (width * Constant.ViewSize.INUPT_HEIGHT[index]);
		EfunLogUtil.logE("mWidth-->"+mWidth);
		EfunLogUtil.logE("mHeight-->"+mHeight);
		int tWidth = (int) (width * Constant.ViewSize.BASE_TEXTVIEW_WIDTH);
		int eWidth = (int) (width * Constant.ViewSize.BASE_EDITTEXT_WIDTH);
		int wsWidth = (int) (mWidth * Constant.ViewSize.WIPERSWITCH_WIDTH[index]);
		int wsHwight = (int) (wsWidth * Constant.ViewSize.WIPERSWITCH_HEIGHT);
		// Right-aligns the switch inside the label column and centres it vertically; with height
		// 60 and a switch height of 30, top is (60-30)/2 = 15.
		int left = tWidth - wsWidth;
		int top = (height - wsHwight) / 2;
		LinearLayout chooseLayout = new LinearLayout(mContext);
		LinearLayout switchLayout = new LinearLayout(mContext); 
		switchLayout.setPadding(left,top, 0, 0);
		
		wiperSwitch = new EfunWiperSwitch(mContext, wsWidth, wsHwight);
		LinearLayout.LayoutParams wiperSwitchp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		switchLayout.addView(wiperSwitch, wiperSwitchp);
		LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(tWidth, height);
		tvp.rightMargin = marginSize/2;
		tvp.gravity = Gravity.CENTER_VERTICAL;
		
		
		// switchLayout gets the label column's width, so the switch lines up under the labels of
		// the account and password rows.
		chooseLayout.addView(switchLayout, tvp);
		emailEt = new EditText(mContext);
		emailEt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_singleline_input_shape"));
		emailEt.setSingleLine(true);
		emailEt.setPadding(marginSize/2, 0, marginSize/2, 1);
		emailEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Two pixels shorter than the row, matching the other single-line inputs' edit-text width.
		LinearLayout.LayoutParams etp = new LinearLayout.LayoutParams((int)(width*Constant.ViewSize.BASE_EDITTEXT_WIDTH), height-2);
		etp.gravity = Gravity.CENTER_VERTICAL;
		
		spinner = new SpinnerView(mContext);
		
		chooseLayout.addView(spinner);
		chooseLayout.addView(emailEt,etp);
		// Sets the initial state to match the switch; afterwards only the OnChanged listener
		// changes these visibilities.
		if(wiperSwitch.getState()) {
			emailEt.setVisibility(GONE);
		}else {
			spinner.setVisibility(GONE);
		}
		
		// The button is a quarter of the row width with a fixed aspect; a 400px row gives a 100x29
		// button.
		int gWidth = (int) (width * 0.25);
		int gHeight = (int) (gWidth * 0.29);
		LinearLayout.LayoutParams authgp = new LinearLayout.LayoutParams(gWidth, gHeight);
		// Indents the button past the label column so it sits over the input area: portrait adds
		// 1.5 margins, landscape adds 11.
		if(isPortrait) {
			authgp.leftMargin = (int) (tWidth + marginSize * 1.5);
		}else {
			authgp.leftMargin = marginSize * 11 + tWidth;
		}
		authgp.bottomMargin = marginSize;
		authBtn = new Button(mContext);
		authBtn.setGravity(Gravity.CENTER);
		authBtn.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_get_auth_btn"));
		authBtn.setPadding(0, 0, 0, 0);

		
		accountLayout = new BaseSingleLineInputView(mContext,
				EfunResourceUtil.findStringByName(mContext, "hint_account"), width,
				height);
		passwordLayout = new BaseSingleLineInputView(mContext,
				EfunResourceUtil.findStringByName(mContext, "hint_password"), width,
				height,EditorInfo.IME_ACTION_NEXT,InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		LinearLayout authLayout = new LinearLayout(mContext);
		TextView authtv = new TextView(mContext);
		authtv.setText(EfunResourceUtil.findStringByName(mContext, "hint_get_auth"));
		// Phones get a smaller text size than larger devices.
		authtv.setTextSize(isPhone?16:18);
		authtv.setTextColor(Color.GRAY);
		authtv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams authp = new LinearLayout.LayoutParams(tWidth, height-marginSize/8);
		authp.gravity = Gravity.CENTER_VERTICAL;
		authp.rightMargin = marginSize/2;
		authLayout.addView(authtv, authp);
		// The code input takes half of the normal edit-text width, e.g. 120px when eWidth is 240.
		LinearLayout.LayoutParams authp1 = new LinearLayout.LayoutParams((int)(eWidth*0.5), height-marginSize/8);
		authp1.gravity = Gravity.CENTER_VERTICAL;
		authEt = new EditText(mContext);
		authEt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_singleline_input_shape"));
		authEt.setSingleLine(true);
		authEt.setPadding(marginSize/2, 0, marginSize/2, 1);
		authEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		authEt.setInputType(InputType.TYPE_CLASS_TEXT);
		authLayout.addView(authEt, authp1);
		// One LayoutParams object is shared by the account, password and switch rows, so all three
		// get the same size, bottom margin and centring.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				height);
		lp.bottomMargin = marginSize;
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(accountLayout, lp);
		mContainerLayout.addView(passwordLayout, lp);
		mContainerLayout.addView(chooseLayout, lp);
		// The off state selects email: the code row and button become INVISIBLE rather than GONE,
		// so they keep their space and the layout below does not shift.
		wiperSwitch.setOnChangedListener(new EfunWiperSwitch.OnChangedListener() {
			
			@Override
			public void OnChanged(EfunWiperSwitch wiperSwitch, boolean checkState) {
				if (!checkState) {
					authLayout.setVisibility(INVISIBLE);
					authBtn.setVisibility(INVISIBLE);
					emailEt.setVisibility(VISIBLE);
					spinner.setVisibility(GONE);
				}else {
					authLayout.setVisibility(VISIBLE);
					authBtn.setVisibility(VISIBLE);
					emailEt.setVisibility(GONE);
					spinner.setVisibility(VISIBLE);
				}
			}
		});
		
		// Added after the switch row and before authLayout, so the get-code button sits above the
		// code input row.
		mContainerLayout.addView(authBtn, authgp);
		
		LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(width, height);
		// Portrait leaves three margins below the code row to push the confirm button lower.
		if(isPortrait) {
			lpp.bottomMargin = marginSize * 3;
		}else {
			lpp.bottomMargin = marginSize;
		}
		lpp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(authLayout, lpp);
		
		confirm = new Button(mContext);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_confirm_btn"));
		// width and height are reused for the confirm button; the LayoutParams built earlier
		// already captured the old values, so they are unaffected.
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_CONFIRM_BTN_WIDTH[index]);
		height = (int) (width * Constant.ViewSize.CONFIRM_COMMON_CONFIRM_BTN_HEIGHT[index]);
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(width, height);
		cp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(confirm,cp);
		
	}

	@Override
	public BaseTitleView getTitleView() {
		// An anonymous title whose sizes are computed on each call from the container height and
		// the same index.
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_ui_title_authentication";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_AUTH_WIDTH[index]);
				return new int[]{width,height};
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				// The back button's width is 1.7 times its height, e.g. 40px high gives 68px wide.
				width = (int) (height * 1.7);
				return new int[]{width,height};
			}
			
			@Override
			public int[] getSetSize() {
				// A zeroed size, since hasSetButton reports no settings button.
				return new int[2];
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}

		};
	}
	
	public Button getAuthBtn() {
		return authBtn;
	}
	
	public Button getConfirmBtn() {
		return confirm;
	}

	/**
	 * Returns {account, password, phone, email, authCode, flag}; the slots for the unselected mode
	 * are empty strings.
	 */
	public String[] getTextContent() {
		final String account = accountLayout.getEditTextContent();
		final String password =  passwordLayout.getEditTextContent();
		final String email = emailEt.getText().toString();
		final String quhao = spinner.getPositionData();
		// Joins the area code and number with no separator, e.g. "X" and "123" give "X123".
		final String phone = quhao+spinner.getEditTextString();
		final String authCode = authEt.getText().toString();
		String[] s;
		// The switch state decides the branch, not which fields contain text; a typed email is
		// dropped while phone is selected.
		if (wiperSwitch.getState()) {
			EfunLogUtil.logI("选中电话");
			s = new String[] { account, password, phone, "", authCode,
					FLAG_PHONE };
			EfunLogUtil.logI("ac --> " + account
					+ "   ph--->" + phone + "   auc--->" + authCode);
		} else {
			// In email mode the verification code is logged but left out of the array.
			EfunLogUtil.logI("选中email");
			s = new String[] { account, password, "", email, "",
					FLAG_EMAIL };
			EfunLogUtil.logI("ac --> " + account
					+ "   em--->" + email + "   auc--->" + authCode);
		}
		return s;
	}

	public void setAccount(String account) {
		accountLayout.setContent(account);
	}
	
	
	
	
}
