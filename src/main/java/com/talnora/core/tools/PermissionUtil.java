/*
 * Two fixed permission sets are checked, and only the missing members are requested. A false
 * result means the answer arrives later with the same requestCode, where verifyPermissions decides
 * it.
 */
package com.talnora.core.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授权返回 true；否则向系统申请（结果回到 Activity.onRequestPermissionsResult）并返回 false
 */
public class PermissionUtil {

	private static final String[] PHONE_STORAGE = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	private static final String[] PHONE_STORAGE_CONTACTS = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS };

	public static boolean requestPermissions_PHONE_STORAGE(Activity activity, int requestCode) {
		return requestPermissions(activity, PHONE_STORAGE, requestCode);
	}

	public static boolean requestPermissions_PHONE_STORAGE_CONTACTS(Activity activity, int requestCode) {
		return requestPermissions(activity, PHONE_STORAGE_CONTACTS, requestCode);
	}

	public static boolean verifyPermissions(int[] grantResults) {
		if (grantResults == null || grantResults.length == 0) {
			// An empty result array, which Android sends when the request is interrupted, counts
			// as denied.
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	private static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Before Android 6.0 permissions are granted at install, so nothing is asked.
			return true;
		}
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			return true;
		}
		// E.g. if only GET_ACCOUNTS is missing, the dialog asks for that one alone.
		activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
		return false;
	}
}
