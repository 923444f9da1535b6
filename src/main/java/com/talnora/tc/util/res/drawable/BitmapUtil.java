/*
 * Turns a drawable name into a resource id, returning 0 for a null or empty name without a lookup.
 */
package com.talnora.tc.util.res.drawable;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 按名称取图片资源
 */
public class BitmapUtil {

	/**
	 * 名称为空或没有该图片时返回 0（不设置背景）
	 */
	public static int createDrawable(Context context, String name) {
		if (TextUtils.isEmpty(name)) {
			return 0;
		}
		return EfunResourceUtil.findDrawableIdByName(context, name);
	}
}
