/*
 * Returns width, then height, in pixels from the resources' display metrics, which follow the
 * current orientation.
 */
package com.talnora.platform.module.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Screen {

	/**
	 * 可用的屏幕宽高（px）
	 */
	public static int[] getAvailableScreen(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
