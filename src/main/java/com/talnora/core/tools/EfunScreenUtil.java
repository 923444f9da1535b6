/*
 * Reports screen pixel size and orientation; a new instance is made on each call, so sizes follow
 * the context passed in.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与方向
 */
public class EfunScreenUtil {

	private final DisplayMetrics metrics;

	private EfunScreenUtil(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * 每次按传入的 context 重新读取，横竖屏切换后取到的是当前尺寸
	 */
	public static EfunScreenUtil getInStance(Context context) {
		return new EfunScreenUtil(context);
	}

	public int getPxWidth() {
		return metrics.widthPixels;
	}

	public int getPxHeight() {
		return metrics.heightPixels;
	}

	public boolean isPortrait(Context context) {
		// Anything other than landscape, including undefined, counts as portrait.
		return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * 小于 large 的屏幕当作手机
	 */
	public boolean isPhone(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Small, normal and undefined sizes count as phones; large and xlarge do not.
		return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
