/*
 * Device and app details are gathered for requests, each failed or refused lookup caught and
 * turned into "". The MAC-style id is the exception: it falls back to a random value generated
 * once and kept in Efun.db. Model and OS version come from Build, and the rest from system
 * services, settings and the package manager of the given context.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talnora.core.db.EfunDatabase;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Random;

/**
 * 设备与应用信息；取不到时返回 ""，从不返回 null
 */
public class EfunLocalUtil {

	private static final String LOCAL_MAC_KEY = "EFUN_LOCAL_MAC";

	public static String getDeviceType() {
		return String.valueOf(Build.MODEL);
	}

	public static String getOsVersion() {
		return String.valueOf(Build.VERSION.RELEASE);
	}

	public static String getLocalAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getLocalImeiAddress(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			// 没有 READ_PHONE_STATE 或系统不再提供 IMEI
			return "";
		}
	}

	/**
	 * 游客登入的设备标识：系统的 mac；系统不给真实 mac 时，用本机首次生成并保存的一个，
	 * 同一安装内不变
	 */
	public static String getLocalMacAddress(Context context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			mac = info == null ? null : info.getMacAddress();
		} catch (Exception e) {
			EfunLogUtil.logW("getLocalMacAddress: " + e.getMessage());
		}
		// "02:00:00:00:00:00" is the fixed value Android reports when it withholds the real
		// address, so it is treated like no address.
		if (mac == null || mac.length() == 0 || "02:00:00:00:00:00".equals(mac)) {
			mac = EfunDatabase.getSimpleString(context, "Efun.db", LOCAL_MAC_KEY);
			if (mac.length() == 0) {
				byte[] bytes = new byte[6];
				new Random().nextBytes(bytes);
				// Clearing the low two bits and setting bit 1 marks the address locally
				// administered and unicast, e.g. 0xA7 becomes 0xA6.
				bytes[0] = (byte) ((bytes[0] & 0xfc) | 0x02);
				StringBuilder sb = new StringBuilder();
				for (byte b : bytes) {
					// Each byte becomes two lowercase hex digits joined by colons, 17 characters
					// in all.
					sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
				}
				mac = sb.toString();
				// Saving it makes later calls in this install return the same value.
				EfunDatabase.saveSimpleInfo(context, "Efun.db", LOCAL_MAC_KEY, mac);
			}
		}
		return mac;
	}

	public static String getLocalIpAddress(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order. IPv6
			// addresses are skipped, and a null interface list ends in the catch.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			EfunLogUtil.logW("getLocalIpAddress: " + e.getMessage());
		}
		return "";
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// versionCode as decimal text, e.g. 12 becomes "12".
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
