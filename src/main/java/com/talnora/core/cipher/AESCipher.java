/*
 * Both directions build a fresh Cipher from the same key derivation, with AES in ECB mode and
 * PKCS5 padding. Text encrypted under one key string therefore decrypts only under that same
 * string, and UTF-8 is used for both the text and the key.
 */
package com.talnora.core.cipher;

import android.util.Base64;

import com.talnora.core.tools.EfunLogUtil;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（128 位密钥取自 key 的 md5），密文以 Base64 传递；失败时返回 ""
 */
public class AESCipher {

	public static String encrypt(String data, String key) {
		try {
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			EfunLogUtil.logE("AESCipher encrypt: " + e.getMessage());
			// Encrypting even an empty string yields a padding block, so "" from encrypt means
			// failure, including a null data argument.
			return "";
		}
	}

	public static String decrypt(String data, String key) {
		try {
			byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			EfunLogUtil.logE("AESCipher decrypt: " + e.getMessage());
			// Here "" means either failure (bad Base64, another key, bad padding) or an empty
			// plaintext.
			return "";
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
		return cipher;
	}
}
