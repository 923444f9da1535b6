/*
 * Builds one horizontal row with a right-aligned label followed by an EditText, sized from the
 * width and height given to the constructor. Both constructors store the label, size, IME action
 * and input type before calling init(). init() splits pWidth between label and field using
 * fractions from Constant.ViewSize. The EditText is kept in et so callers can read or replace its
 * text.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;

/**
 * 单行文字输入框
 */
public class BaseSingleLineInputView extends BaseLinearLayout {

    private String mText;
    private int pWidth;
    private int pHeight;
    private EditText et;
    private int imeOptions;
    private int inputType;

    public BaseSingleLineInputView(Context context, String text,
	    int width, int height) {
	super(context);
	setOrientation(LinearLayout.HORIZONTAL);
	this.mText = text;
	this.pWidth = width;
	this.pHeight = height;
	// By default the enter key moves to the next field and input is plain text.
	imeOptions = EditorInfo.IME_ACTION_NEXT;
	inputType = EditorInfo.TYPE_CLASS_TEXT;
	init();
    }

    /**
     * @param imeOptions
     *            输入法回车键
     */
    public BaseSingleLineInputView(Context context, String text,
	    int width, int height, int imeOptions, int inputType) {
	super(context);
	setOrientation(LinearLayout.HORIZONTAL);
	this.mText = text;
	this.pWidth = width;
	this.pHeight = height;
	this.imeOptions = imeOptions;
	this.inputType = inputType;
	init();
    }

    private void init() {
	int tWidth = (int) (pWidth * Constant.ViewSize.BASE_TEXTVIEW_WIDTH);
	int eWidth = (int) (pWidth * Constant.ViewSize.BASE_EDITTEXT_WIDTH);

	LinearLayout singleLineInputLayout = new LinearLayout(mContext);
	// text
	TextView tv = new TextView(mContext);
	tv.setText(mText);
	tv.setTextColor(0xff888888);
	tv.setTextSize(isPhone ? 16 : 20);
	tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	LayoutParams tvp = new LayoutParams(tWidth, pHeight);
	tvp.rightMargin = marginSize / 2;
	singleLineInputLayout.addView(tv, tvp);
	// EditText
	et = new EditText(mContext);
	et.setSingleLine(true);
	et.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,
		    "efun_ui_singleline_input_shape"));
	// Half of marginSize pads each side of the text, and 1 px pads the bottom.
	et.setPadding(marginSize / 2, 0, marginSize / 2, 1);
	et.setImeOptions(imeOptions);
	et.setInputType(inputType);
	// The field is 2 px shorter than the row and centred in it; for example, a height of 80 gives
	// a 78 px field.
	LayoutParams etp = new LayoutParams(eWidth, pHeight - 2);
	etp.gravity = Gravity.CENTER_VERTICAL;
	singleLineInputLayout.addView(et, etp);

	// The inner row is added at exactly pWidth by pHeight pixels.
	addView(singleLineInputLayout, pWidth, pHeight);
    }

    public String getEditTextContent() {
	return et.getText().toString();
    }

    public void setContent(String s) {
	et.setText(s);
    }
}
