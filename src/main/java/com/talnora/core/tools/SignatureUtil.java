/*
 * Only the package's first signing certificate is hashed, with SHA-1. Both formats come from the
 * same 20 bytes, so they identify the same certificate.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * 应用签名的 SHA1（冒号分隔）与 Facebook 用的 key hash；取不到签名时返回 ""
 */
public class SignatureUtil {

	public static String getSignatureSHA1WithColon(Context context, String packageName) {
		byte[] sha1 = signatureSha1(context, packageName);
		if (sha1 == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : sha1) {
			// Two digits per byte with colons between gives 59 characters, e.g. 0x0A prints as
			// "0A".
			sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String getHashKey(Context context, String packageName) {
		byte[] sha1 = signatureSha1(context, packageName);
		// NO_WRAP Base64 of 20 bytes is 28 characters.
		return sha1 == null ? "" : Base64.encodeToString(sha1, Base64.NO_WRAP);
	}

	@SuppressWarnings("deprecation")
	private static byte[] signatureSha1(Context context, String packageName) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0) {
				return null;
			}
			return MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
		} catch (Exception e) {
			EfunLogUtil.logW("signature: " + e.getMessage());
			return null;
		}
	}
}
