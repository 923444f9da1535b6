/*
 * String emptiness checks and MD5 hex digests.
 */
package com.talnora.core.tools;

import java.security.MessageDigest;

public class EfunStringUtil {

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 全部为空时返回 true
	 */
	public static boolean isAllEmpty(String... strs) {
		// A null array or no arguments returns true.
		if (strs != null) {
			for (String str : strs) {
				if (!isEmpty(str)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 32 位 md5，upperCase 为 false 时小写
	 */
	public static String toMd5(String src, boolean upperCase) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((src == null ? "" : src).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps each byte positive, so -1 prints as "ff" and 16 bytes
				// give 32 characters; a null src is hashed as "".
				sb.append(String.format("%02x", b & 0xff));
			}
			return upperCase ? sb.toString().toUpperCase() : sb.toString();
		} catch (Exception e) {
			EfunLogUtil.logE("toMd5 error: " + e.getMessage());
			return "";
		}
	}
}
