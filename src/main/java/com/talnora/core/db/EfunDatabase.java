/*
 * Each file name maps to a private SharedPreferences file. Every save commits synchronously before
 * returning and ignores the commit result. A key must be read with the type it was saved with,
 * because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单键值存储，每个 file 是一个 SharedPreferences；没有的键返回 ""、false、0
 */
public class EfunDatabase {

	private static SharedPreferences preferences(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static void saveSimpleInfo(Context context, String file, String key, String value) {
		preferences(context, file).edit().putString(key, value).commit();
	}

	public static void saveSimpleInfo(Context context, String file, String key, boolean value) {
		preferences(context, file).edit().putBoolean(key, value).commit();
	}

	public static void saveSimpleInteger(Context context, String file, String key, int value) {
		preferences(context, file).edit().putInt(key, value).commit();
	}

	public static String getSimpleString(Context context, String file, String key) {
		String value = preferences(context, file).getString(key, "");
		return value == null ? "" : value;
	}

	public static boolean getSimpleBoolean(Context context, String file, String key) {
		return preferences(context, file).getBoolean(key, false);
	}

	public static int getSimpleInteger(Context context, String file, String key) {
		return preferences(context, file).getInt(key, 0);
	}
}
