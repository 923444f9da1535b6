/*
 * Builds the retrieve-password form inside the base frame's container: a hint text, an account
 * input, a row where a switch toggles between an email field and a phone area-code spinner, a
 * confirm button and two notice texts. The switch state decides both which input is visible and
 * which values getTextContent packs into its result, so the two must stay in step. Callers take
 * the button from getRetrieveBtn to attach their own handling, read the input with getTextContent
 * and may prefill the account with setAccount. All sizes scale from the base class's measured
 * mWidth/mHeight and use index to pick entries from the Constant.ViewSize tables.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

public class RetrievePasswordView extends BaseFrameLayout{

	public static final String FLAG_PHONE = "FLAG_PHONE";
	public static final String FLAG_EMAIL = "FLAG_EMAIL";
	private BaseSingleLineInputView account;
	private EfunWiperSwitch wiperSwitch;
	private Button confirm;
	private EditText emailEt;
	private SpinnerView spinner;
	private TextView notiv2;
	
	public RetrievePasswordView(Context context) {
		super(context);
		init();
	}
	public RetrievePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The input row size scales off mWidth; every size table used here must have an entry at
		// index.
		int width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_INPUT_LAYOUT_WIDTH[index]);
		int height = (int) (width * Constant.ViewSize.INUPT_HEIGHT[index]);
		// In landscape the hint text spans 80% of the frame width instead of the input width.
		int titleWidth = isPortrait ? width : (int) (mWidth * 0.8);
		// The four branches below cover every phone/portrait combination (phone portrait 14,
		// tablet portrait 18, phone landscape 12, tablet landscape 16), so the starting 0 is
		// always replaced.
		int textSize = 0;
		if(isPhone && isPortrait){
			textSize = 14;
		}else if(!isPhone && isPortrait){
			textSize = 18;
		}else if(isPhone && !isPortrait){
			textSize = 12;
		}else if(!isPhone && !isPortrait){
			textSize = 16;
		}
		String title = EfunResourceUtil.findStringByName(mContext, "hint_title");
		TextView titlev = new TextView(mContext);
		titlev.setText(title);
		titlev.setTextColor(Color.GRAY);
		titlev.setTextSize(textSize);
		titlev.setSingleLine(false);
		titlev.setGravity(Gravity.LEFT);
		// contentp is shared by the hint and both notice texts, so all three get the same width,
		// centring and bottom margin.
		LinearLayout.LayoutParams contentp = new LinearLayout.LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT);
		contentp.gravity = Gravity.CENTER_HORIZONTAL;
		contentp.bottomMargin = marginSize;
		mContainerLayout.addView(titlev, contentp);
		
		account = new BaseSingleLineInputView(mContext, EfunResourceUtil.findStringByName(mContext,"hint_account") ,width, height);
		int tWidth = (int) (width * Constant.ViewSize.BASE_TEXTVIEW_WIDTH);
		int eWidth = (int) (width * Constant.ViewSize.BASE_EDITTEXT_WIDTH);
		int wsWidth = (int) (mWidth * Constant.ViewSize.WIPERSWITCH_WIDTH[index]);
		int wsHwight = (int) (wsWidth * Constant.ViewSize.WIPERSWITCH_HEIGHT);
		// The left padding pushes the switch to the right end of its tWidth cell and the top
		// padding centres it in the row; e.g. a row height of 60 and a switch height of 30 give a
		// top padding of 15.
		int left = tWidth - wsWidth;
		int top = (height - wsHwight) / 2;
		LinearLayout chooseLayout = new LinearLayout(mContext);
		LinearLayout switchLayout = new LinearLayout(mContext);
		switchLayout.setPadding(left, top, 0, 0);
		wiperSwitch = new EfunWiperSwitch(mContext, wsWidth, wsHwight);
		LinearLayout.LayoutParams wiperSwitchp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		switchLayout.addView(wiperSwitch, wiperSwitchp);
		LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(tWidth, height);
		tvp.rightMargin = marginSize / 2;
		tvp.gravity = Gravity.CENTER_VERTICAL;
		chooseLayout.addView(switchLayout, tvp);
		emailEt = new EditText(mContext);
		emailEt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,"efun_ui_singleline_input_shape"));
		emailEt.setSingleLine(true);
		emailEt.setPadding(marginSize / 2, 0, marginSize / 2, 1);
		emailEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
		emailEt.setInputType(InputType.TYPE_CLASS_TEXT);
		// The email field is two pixels shorter than the row, matching how SpinnerView sizes its
		// own children.
		LinearLayout.LayoutParams etp = new LinearLayout.LayoutParams(eWidth, height - 2);
		etp.gravity = Gravity.CENTER_VERTICAL  | Gravity.RIGHT;
		chooseLayout.addView(emailEt, etp);
		spinner = new SpinnerView(mContext);
		chooseLayout.addView(spinner);
		// Initial visibility follows the switch's starting state before the listener is attached;
		// true shows the phone spinner and false the email field, the same mapping the listener
		// and getTextContent use.
		if(wiperSwitch.getState()){
			emailEt.setVisibility(GONE);
		}else{
			spinner.setVisibility(GONE);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		lp.bottomMargin = marginSize;
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		mContainerLayout.addView(account, lp);
		// The account row and the switch row share lp, so both get the same size, centring and
		// bottom margin.
		mContainerLayout.addView(chooseLayout, lp);
		wiperSwitch.setOnChangedListener(new EfunWiperSwitch.OnChangedListener() {
			public void OnChanged(EfunWiperSwitch wiperSwitch, boolean checkState) {
				if(!checkState){
					emailEt.setVisibility(View.VISIBLE);
					spinner.setVisibility(View.GONE);
				}else{
					emailEt.setVisibility(View.GONE);
					spinner.setVisibility(View.VISIBLE);
				}
			}
		});
		
		confirm = new Button(mContext);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_confirm_btn"));
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_CONFIRM_BTN_WIDTH[index]);
		height = (int) (width * Constant.ViewSize.CONFIRM_COMMON_CONFIRM_BTN_HEIGHT[index]);
		//高 按钮原图高计算
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(width, height);
		cp.gravity = Gravity.CENTER_HORIZONTAL;
		//高 按钮原图高计算
		width = (int) (mWidth * Constant.ViewSize.EFUN_COMMON_CONFIRM_BTN_WIDTH[index]);
		height = (int) (width * Constant.ViewSize.CONFIRM_COMMON_CONFIRM_BTN_HEIGHT[index]);
		LinearLayout.LayoutParams cp1 = new LinearLayout.LayoutParams(width, height);
		cp1.gravity = Gravity.CENTER_HORIZONTAL;
		// Portrait puts a double margin above and below the button; landscape keeps only a single
		// bottom margin.
		if(isPortrait){
			cp1.topMargin = marginSize * 2;
			cp1.bottomMargin = marginSize * 2;
		}else{
			cp1.bottomMargin = marginSize;
		}
		mContainerLayout.addView(confirm, cp1);
		
		String notice = EfunResourceUtil.findStringByName(mContext, "hint_notice1");
		TextView notiv = new TextView(mContext);
		notiv.setText(notice);
		notiv.setTextColor(Color.GRAY);
		notiv.setTextSize(textSize);
		notiv.setSingleLine(false);
		notiv.setGravity(Gravity.LEFT);
		mContainerLayout.addView(notiv, contentp);
		
		SpannableString notice2 = new SpannableString(EfunResourceUtil.findStringByName(mContext,"hint_notice2"));
		int length= notice2.length();
		// The last eight characters of hint_notice2 are drawn as the service icon; the string must
		// be at least eight characters long, or the span range is invalid.
		notice2.setSpan(new ImageSpan(mContext,EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_guest_service")), length-8, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		notiv2 = new TextView(mContext);
		notiv2.setText(notice2);
		notiv2.setTextColor(Color.GRAY);
		notiv2.setTextSize(textSize);
		notiv2.setSingleLine(false);
		notiv2.setGravity(Gravity.LEFT);
		mContainerLayout.addView(notiv2, contentp);
	}

	@Override
	public BaseTitleView getTitleView() {
		// The anonymous title view sizes its parts from the frame height mHeight, and hasSetButton
		// returns false, so no settings button is requested.
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;
			@Override
			public String titleName() {
				return "efun_ui_title_retrieve";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_RETRIEVEPASSWORD_WIDTH[index]);
				return new int[]{width,height};
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				// The back button is 1.7 times as wide as it is tall; e.g. a height of 40 gives a
				// width of 68.
				width = (int) (height*1.7);
				return new int[]{width,height};
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[2];
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}
	
	public Button getRetrieveBtn(){
		return confirm;
	}
	
	/**
	 * 获取编辑文本框内容
	 */
	public String[] getTextContent(){
		String acc = account.getEditTextContent();
		String email = emailEt.getText().toString();
		String quhao = spinner.getPositionData();
		// The phone value is the selected area code joined to the typed number; with a server code
		// "886-" and the number 912345678 it becomes "886-912345678", and with no valid code the
		// prefix is empty.
		String phone = quhao+spinner.getEditTextString();
		// The result always has four entries: account, phone, email and a flag; the unused contact
		// slot holds an empty string, and FLAG_PHONE or FLAG_EMAIL tells the caller which slot
		// applies.
		String[] s;
		if(wiperSwitch.getState()){
			EfunLogUtil.logI("选中电话"+phone);
			s = new String[]{acc,phone,"",FLAG_PHONE};
		}else{
			EfunLogUtil.logI("选中email"+email);
			s = new String[]{acc,"",email,FLAG_EMAIL};
		}
		return s;
	}
	
	/**
	 * 设置账号编辑框内容
	 */
	public void setAccount(String account){
		this.account.setContent(account);
	}
	/**
	 * Returns the second notice text, the one carrying the service icon span.
	 */
	public TextView getNotiv2(){
		return this.notiv2;
	}
}
