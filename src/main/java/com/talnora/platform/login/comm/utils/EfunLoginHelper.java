/*
 * Checks whether an account name fits the Hong Kong and Taiwan format.
 */
package com.talnora.platform.login.comm.utils;

/**
 * 帳號格式檢查
 */
public class EfunLoginHelper {

	/**
	 * 港台帳號：英文字母開頭，英文、數字或底線，共 6-18 碼
	 */
	public static boolean verifyAccount(String account, Area area) {
		// The area is not consulted. For example, abc123 passes, 1abcde fails on its first
		// character, and null returns false.
		return account != null && account.matches("^[a-zA-Z]\\w{5,17}$");
	}
}
