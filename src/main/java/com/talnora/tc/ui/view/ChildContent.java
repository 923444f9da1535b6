/*
 * A FrameLayout that takes its view id from the caller, so fragment transactions can name it as
 * their container through getLayoutId.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 放置 Fragment 的容器，id 由创建者给定
 */
public class ChildContent extends FrameLayout {

	public ChildContent(Context context, int id) {
		super(context);
		setId(id);
	}

	public int getLayoutId() {
		return getId();
	}
}
