/*
 * One fixed key is used for both directions, so stored data decrypts only through this class, and
 * null or empty input skips AESCipher entirely.
 */
package com.talnora.core.cipher;

/**
 * 本地保存的账号数据加解密；空值与无法解密的数据都得到 ""
 */
public class EfunCipher {

	private static final String EFUN_DATA_KEY = "efun_local_data_key";

	public static String encryptEfunData(String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		return AESCipher.encrypt(data, EFUN_DATA_KEY);
	}

	public static String decryptEfunData(String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		return AESCipher.decrypt(data, EFUN_DATA_KEY);
	}
}
