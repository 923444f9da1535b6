/*
 * Starts EfunFacebookShareActivity for a result, with the five feed fields as extras, so the game
 * can pick out this result in onActivityResult by REQUEST_CODE_SHARE.
 */
package com.talnora.facebook.share.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Facebook 分享入口：结果以请求码 2 回到游戏的 onActivityResult，10000 为分享成功
 */
public class EfunFacebookCommonUtil {

	public static final int REQUEST_CODE_SHARE = 2;

	public static void efunFacebookShare(Activity activity, String link, String picture, String name,
			String caption, String description) {
		Intent intent = new Intent(activity, EfunFacebookShareActivity.class);
		// These extra names must match the keys the share activity reads back into the feed dialog
		// parameters.
		intent.putExtra("link", link);
		intent.putExtra("picture", picture);
		intent.putExtra("name", name);
		intent.putExtra("caption", caption);
		intent.putExtra("description", description);
		activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
	}
}
