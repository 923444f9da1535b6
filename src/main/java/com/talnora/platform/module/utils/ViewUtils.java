/*
 * Inflates a layout without a parent, so the layout params in the root's XML are not applied.
 */
package com.talnora.platform.module.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewUtils {

	public static View createView(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
}
