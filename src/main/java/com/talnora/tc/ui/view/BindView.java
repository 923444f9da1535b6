/*
 * Builds an account-binding form inside the base frame's container. The form has a horizontal
 * radio group of bind options, then account, password and confirm-password inputs with hint text,
 * then a confirm button. Each option's radio button and label join the group only when
 * ThirdPlatformControl reports that option VISIBLE, and the whole group is left out when the view
 * is built in-game. Sizes come from the base class's mHeight and mWidth, scaled by
 * Constant.ViewSize arrays at index. Callers read the form with getTextContent and attach their
 * own handler to the button from getConfirmBtn.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.control.ThirdPlatformControl;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseSingleLineInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;

public class BindView extends BaseFrameLayout {
	private RadioGroup bindType;
	private RadioButton bindFB;
	private RadioButton bindGoogle;
	private RadioButton bindBaha;
	private RadioButton bindFree;
	private TextView fbtv;
	private TextView googletv;
	private TextView bahatv;
	private TextView freetv;
	private BaseSingleLineInputView accountLayout;
	private BaseSingleLineInputView passwordLayout;
	private BaseSingleLineInputView confirmLayout;
	private Button confirm;

	/**
	 * Fixed view IDs for the option buttons; getTextContent returns the checked one as a string,
	 * e.g. "501", or "-1" when nothing in the group is checked.
	 */
	public static final int RB_FB = 500;
	public static final int RB_GOOGLE = 501;
	public static final int RB_BAHA = 502;
	public static final int RB_FREE= 503;
	
	private boolean isInGame = false;

	public BindView(Context context, boolean isInGame) {
		super(context, isInGame);
		// Field initializers run only after the super constructor returns, so the flag is stored
		// here, before init() reads it to decide whether the bind-type group is attached.
		this.isInGame = isInGame;
		init();
	}

	public BindView(Context context, AttributeSet attrs, boolean isInGame) {
		super(context, attrs, isInGame);
		this.isInGame = isInGame;
		init();
	}

	/**
	 * The addView calls set the vertical order in mContainerLayout: bind-type group (not in-game),
	 * account, its hint, password, its hint, confirm password, then the button.
	 */
	private void init() {
		// ------------------绑定方式-----------start
		bindType = new RadioGroup(mContext);
		bindType.setOrientation(RadioGroup.HORIZONTAL);
		bindType.setGravity(Gravity.CENTER);

		// The option buttons are square, with width equal to the scaled height; the label params
		// use the same height so buttons and labels line up in the row.
		int height = (int) (mHeight * Constant.ViewSize.BIND_CHECKBOX_HEIGHT[index]);
		int width = height;
		RadioGroup.LayoutParams typep = new RadioGroup.LayoutParams(width, height);
		typep.rightMargin = marginSize / 5;
		typep.gravity = Gravity.CENTER_VERTICAL;

		// Labels get a right margin of marginSize in landscape but only marginSize / 3 in
		// portrait, so the gap between option pairs is smaller on portrait screens.
		RadioGroup.LayoutParams textp = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, height);
		if (isPortrait) {
			textp.rightMargin = marginSize / 3;
		} else {
			textp.rightMargin = marginSize;
		}
		textp.gravity = Gravity.CENTER_VERTICAL;

		bindFB = new RadioButton(mContext);
		// An empty BitmapDrawable replaces the default radio indicator, so the button's look comes
		// only from the checkbox background resource.
		bindFB.setButtonDrawable(new BitmapDrawable());
		bindFB.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_protocol_checkbox"));
		bindFB.setId(RB_FB);

		fbtv = new TextView(mContext);
		fbtv.setGravity(Gravity.CENTER_VERTICAL);
		fbtv.setText(EfunResourceUtil.findStringByName(mContext, "hint_account_fb"));
		fbtv.setTextColor(Color.GRAY);
		fbtv.setTextSize(isPhone ? 14 : 16);
		// Both views are created either way but added only when the flag is VISIBLE; a button
		// never added cannot become the group's checked ID.
		if(ThirdPlatformControl.instance().getIsFacebookBtnVisible() == View.VISIBLE){
			bindType.addView(bindFB, typep);
			bindType.addView(fbtv, textp);
		}

		bindGoogle = new RadioButton(mContext);
		bindGoogle.setButtonDrawable(new BitmapDrawable());
		bindGoogle.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_protocol_checkbox"));
		bindGoogle.setId(RB_GOOGLE);

		googletv = new TextView(mContext);
		googletv.setGravity(Gravity.CENTER_VERTICAL);
		googletv.setText(EfunResourceUtil.findStringByName(mContext, "hint_account_google"));
		googletv.setTextColor(Color.GRAY);
		googletv.setTextSize(isPhone ? 14 : 16);
		if(ThirdPlatformControl.instance().getIsGoogleBtnVisible() == View.VISIBLE){
			bindType.addView(bindGoogle, typep);
			bindType.addView(googletv, textp);
		}

		bindBaha = new RadioButton(mContext);
		bindBaha.setButtonDrawable(new BitmapDrawable());
		bindBaha.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_protocol_checkbox"));
		bindBaha.setId(RB_BAHA);

		bahatv = new TextView(mContext);
		bahatv.setGravity(Gravity.CENTER_VERTICAL);
		bahatv.setText(EfunResourceUtil.findStringByName(mContext, "hint_account_baha"));
		bahatv.setTextColor(Color.GRAY);
		bahatv.setTextSize(isPhone ? 14 : 16);
		if(ThirdPlatformControl.instance().getIsBahaBtnVisible() == View.VISIBLE){
			bindType.addView(bindBaha, typep);
			bindType.addView(bahatv, textp);
		}
		bindFree = new RadioButton(mContext);
		bindFree.setButtonDrawable(new BitmapDrawable());
		bindFree.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_protocol_checkbox"));
		bindFree.setId(RB_FREE);
		freetv = new TextView(mContext);
		freetv.setGravity(Gravity.CENTER_VERTICAL);
		freetv.setText(EfunResourceUtil.findStringByName(mContext, "hint_account_free"));
		freetv.setTextColor(Color.GRAY);
		freetv.setTextSize(isPhone ? 14 : 16);
		if(ThirdPlatformControl.instance().getIsMacBtnVisible() == View.VISIBLE){
			bindType.addView(bindFree, typep);
			bindType.addView(freetv, textp);
		}

		// The single typep and textp objects are shared by every option pair added above.
		LinearLayout.LayoutParams mainp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainp.setMargins(0, marginSize, 0, marginSize * 2);
		// In-game the group is never attached, so no option can be checked and getTextContent
		// reports "-1" as the bind type.
		if(!isInGame){
			mContainerLayout.addView(bindType, mainp);
		}
		// ------------------绑定方式-----------end

		// InputLayout
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_INPUT_LAYOUT_WIDTH[index]);
		// Input height scales from the input width, not the screen height, which keeps each
		// input's aspect ratio fixed for a given index.
		height = (int) (width * Constant.ViewSize.INUPT_HEIGHT[index]);
		accountLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_account"), width, height);
		// The password field uses IME action NEXT and the confirm field DONE; both mask their text
		// as passwords.
		passwordLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_password"), width, height,
				EditorInfo.IME_ACTION_NEXT, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmLayout = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext, "hint_confirn_password"), width, height,
				EditorInfo.IME_ACTION_DONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(width, height);
		mp.gravity = Gravity.CENTER_HORIZONTAL;
		TextView hintAccount = new TextView(mContext);
		hintAccount.setGravity(Gravity.CENTER);
		// The hints pass a string resource ID to setText(int), while the option labels are given
		// the already resolved string.
		hintAccount.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_bind_account"));
		hintAccount.setTextColor(Color.GRAY);
		hintAccount.setTextSize(isPhone ? 8 : 14);
		// Hints are 65% of the input width, shifted by a left margin of 10% (portrait) or 9%
		// (landscape); e.g. width 500 gives hint width 325 and left margin 50 or 45.
		int hWidth = (int) (width * 0.65);
		LinearLayout.LayoutParams hintAccountP = new LinearLayout.LayoutParams(hWidth, LayoutParams.WRAP_CONTENT);
		hintAccountP.gravity = Gravity.CENTER_HORIZONTAL;
		hintAccountP.bottomMargin = marginSize;
		if(isPortrait) {
			hintAccountP.leftMargin = (int) (width * 0.1);
		} else {
			hintAccountP.leftMargin = (int) (width * 0.09);
		}

		TextView hintPassword = new TextView(mContext);
		hintPassword.setGravity(Gravity.CENTER);
		hintPassword.setText(EfunResourceUtil.findStringIdByName(mContext, "hint_bind_password"));
		hintPassword.setTextColor(Color.GRAY);
		hintPassword.setTextSize(isPhone ? 8 : 14);
		LinearLayout.LayoutParams hintPasswordP = new LinearLayout.LayoutParams(hWidth, LayoutParams.WRAP_CONTENT);
		hintPasswordP.gravity = Gravity.CENTER_HORIZONTAL;
		hintPasswordP.bottomMargin = marginSize;
		if(isPortrait) {
			hintPasswordP.leftMargin = (int) (width * 0.1);
		} else {
			hintPasswordP.leftMargin = (int) (width * 0.09);
		}
		mContainerLayout.addView(accountLayout, mp);
		mContainerLayout.addView(hintAccount, hintAccountP);
		mContainerLayout.addView(passwordLayout, mp);
		mContainerLayout.addView(hintPassword, hintPasswordP);
		mContainerLayout.addView(confirmLayout, mp);

		// confirm Button
		confirm = new Button(mContext);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_confirm_btn"));
		// The width and height locals are reused and now size the button from mWidth and the
		// button ratios.
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_CONFIRM_BTN_WIDTH[index]);
		height = (int) (width * Constant.ViewSize.CONFIRM_COMMON_CONFIRM_BTN_HEIGHT[index]);
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(width, height);
		if (isPortrait) {
			cp.topMargin = marginSize * 2;
		} else {
			cp.topMargin = marginSize;
		}
		cp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(confirm, cp);
		
		// Tapping a label forwards to its radio button, widening the touch target; this is wired
		// for all four labels, including those never added to the group.
		click(fbtv,bindFB);
		click(googletv,bindGoogle);
		click(bahatv,bindBaha);
		click(freetv,bindFree);
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return inGameFlag?"efun_ui_title_bind_ingame":"efun_ui_title_bind";
			}

			@Override
			public int[] getTitleSize() {
				height = (int)(mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				if(inGameFlag){
					width = (int)(height * Constant.ViewSize.TITLE_BIND_INGAME_WIDTH[index]);
				}else{
					width = (int)(height * Constant.ViewSize.TITLE_BIND_WIDTH[index]);
				}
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
				return new int[2];
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}
	
	private void click(TextView tv,final RadioButton rb){
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// performClick runs the radio button's own click handling, so it becomes checked
				// and the group unchecks the others, as if tapped directly.
				rb.performClick();
			}
		});
	}
	
	/**
	 * Prefills only the account input; the password fields are left as they are.
	 */
	public void setAccount(String account){
		accountLayout.setContent(account);
	}

	public Button getConfirmBtn(){
		return confirm;
	}

	/**
	 * 0,账号  1，密码  2，确认密码  3，绑定方式
	 */
	public String[] getTextContent(){
		// The checked ID is turned into text so it fits in the returned String array; only the
		// account and this ID are logged, not the passwords.
		String id = new StringBuilder().append(bindType.getCheckedRadioButtonId()).toString();
		String acc = accountLayout.getEditTextContent();
		String password = passwordLayout.getEditTextContent();
		String cP = confirmLayout.getEditTextContent();

		EfunLogUtil.logI("checkid --->" + id + "   ac--->" + acc);
		return new String[] { acc, password, cP, id };
	}
	
	/**
	 * Only hides options whose flag is no longer VISIBLE and never shows one again; an option left
	 * out of the group in init stays detached whatever its flag says.
	 */
	public void refreshLogin(){
		if(ThirdPlatformControl.instance().getIsMacBtnVisible() != View.VISIBLE){
			bindFree.setVisibility(View.GONE);
			freetv.setVisibility(View.GONE);
		}
		if(ThirdPlatformControl.instance().getIsFacebookBtnVisible() != View.VISIBLE){
			bindFB.setVisibility(View.GONE);
			fbtv.setVisibility(View.GONE);
		}
		if(ThirdPlatformControl.instance().getIsGoogleBtnVisible()!= View.VISIBLE){
			bindGoogle.setVisibility(View.GONE);
			googletv.setVisibility(View.GONE);
		}
		if(ThirdPlatformControl.instance().getIsBahaBtnVisible()!= View.VISIBLE){
			bindBaha.setVisibility(View.GONE);
			bahatv.setVisibility(View.GONE);
		}	
	}
}
