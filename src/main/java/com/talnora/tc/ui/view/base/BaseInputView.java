/*
 * Builds a vertical stack of borderless single-line EditText rows over a background image named by
 * inputBackground(). init() runs from each constructor and, when inputNums() is non-zero,
 * createInputs() makes one row per index. Each row reads its index from the hint, IME-option and
 * password arrays, so all three must hold at least inputNums() entries. The rows are kept in
 * viewOfArray in display order, and getContentValues and setContentValues use that order to read
 * and write text by index.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.tc.util.res.drawable.BitmapUtil;

import java.util.ArrayList;

/**
 * <p>
 * 自己实现点9，重写inputBackground()
 * <p>
 * 行数不定，各行值重写setInputHints
 * <p>
 * 背景点9名称重写inputBackGround
 */
public abstract class BaseInputView extends BaseLinearLayout {
	
	public static final int INPUT_NUM_2 = 2;
	public static final int INPUT_NUM_3 = 3;
	public static final int INPUT_NUM_4 = 4;

	private ArrayList<EditText> viewOfArray;

	public BaseInputView(Context context) {
		super(context);
		init(context);
	}

	public BaseInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(BitmapUtil.createDrawable(mContext,
				inputBackground()));	
		if (inputNums() != 0) {
			createInputs();
		}		
	}

	/* 创建输入行 */
	private void createInputs() {
		viewOfArray = new ArrayList<EditText>(4);
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1.0f);
		params.gravity = Gravity.CENTER_VERTICAL;
		for (int i = 0; i < inputNums(); i++) {
			EditText itemInputView = new EditText(mContext);
			itemInputView.setBackgroundResource(0);
			itemInputView.setHint(setInputHints()[i]);
			// Landscape rows get side padding of half marginSize and 4 px at the bottom; portrait
			// rows keep the default padding.
			if (!isPortrait) {
				itemInputView.setPadding(marginSize / 2, 0, marginSize / 2, 4);
			}
			itemInputView.setSingleLine(true);
			itemInputView.setImeOptions(setInputImeOptions()[i]);
			itemInputView.setGravity(Gravity.BOTTOM);
			itemInputView.setTextColor(0xff000000);
			if (isPhone && isPortrait) {
				itemInputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			} else {
				itemInputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			}
			itemInputView.setHintTextColor(0xff888888);
			itemInputView
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							60) });
			// Rows whose flag is false keep the EditText's default input type.
			if (passwordTypes()[i]) {
				itemInputView
						.setInputType(EditorInfo.TYPE_CLASS_TEXT
								| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			}
			addView(itemInputView, params);
			viewOfArray.add(itemInputView);
		}		
	}

	public String[] getContentValues() {
		// The array length follows inputNums(). This needs inputNums() to be non-zero, because
		// viewOfArray exists only after createInputs().
		String[] values = new String[inputNums()];
		for (int i = 0; i < viewOfArray.size(); i++) {
			EditText itemInputView = viewOfArray.get(i);
			values[i] = itemInputView.getText().toString();
		}
		return values;
	}

	public void setContentValues(String[] values) {
		// Values are applied to rows in order, so the array may not be longer than the number of
		// rows.
		for (int i = 0; i < values.length; i++) {
			EditText itemInputView = viewOfArray.get(i);
			itemInputView.setText(values[i]);
		}
	}

	/* 输入行数 */
	public abstract int inputNums();

	/* 各行hint */
	public abstract String[] setInputHints();

	/* 各行imeOptions */
	public abstract int[] setInputImeOptions();

	/**
	 * 各行是否为密码类型<br>
	 * true为密码类型 ， false为非密码类型
	 */
	public abstract boolean[] passwordTypes();

	/* 背景点9图片名称 */
	public abstract String inputBackground();
}
