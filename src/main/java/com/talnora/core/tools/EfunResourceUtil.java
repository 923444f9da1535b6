/*
 * Lookups search the app's own package, so code can reach resources by name without generated R
 * fields. A null context or name is rejected before touching Resources.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * 按名称查找资源；找不到时返回 0（字符串的值返回 ""）
 */
public class EfunResourceUtil {

	public static int getResourcesIdByName(Context context, String type, String name) {
		if (context == null || name == null) {
			return 0;
		}
		// getIdentifier returns 0 when no resource of that type and name exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int findAnimIdByName(Context context, String name) {
		return getResourcesIdByName(context, "anim", name);
	}

	public static int findArrayIdByName(Context context, String name) {
		return getResourcesIdByName(context, "array", name);
	}

	public static int findColorIdByName(Context context, String name) {
		return getResourcesIdByName(context, "color", name);
	}

	public static int findDrawableIdByName(Context context, String name) {
		return getResourcesIdByName(context, "drawable", name);
	}

	public static int findLayoutIdByName(Context context, String name) {
		return getResourcesIdByName(context, "layout", name);
	}

	public static int findStringIdByName(Context context, String name) {
		return getResourcesIdByName(context, "string", name);
	}

	public static int findStyleIdByName(Context context, String name) {
		return getResourcesIdByName(context, "style", name);
	}

	public static int findViewIdByName(Context context, String name) {
		return getResourcesIdByName(context, "id", name);
	}

	public static String findStringByName(Context context, String name) {
		int id = findStringIdByName(context, name);
		// Checking for 0 first avoids Resources.NotFoundException from getString.
		return id == 0 ? "" : context.getString(id);
	}
}
