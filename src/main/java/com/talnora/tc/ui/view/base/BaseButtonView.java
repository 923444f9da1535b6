/*
 * Adds nothing to BaseLinearLayout beyond its constructor; it marks a view as this button type.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;

/**
 * 登入页第三方按钮的类型
 */
public class BaseButtonView extends BaseLinearLayout {

	public BaseButtonView(Context context) {
		super(context);
	}
}
