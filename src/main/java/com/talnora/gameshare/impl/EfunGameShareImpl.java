/*
 * Hands text to LINE through its message URI and shows a toast when no app can open it.
 */
package com.talnora.gameshare.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talnora.core.tools.EfunLogUtil;

/**
 * 游戏分享
 */
public class EfunGameShareImpl {

	/**
	 * 交给 LINE 分享文字；没有安装 LINE 时提示
	 */
	public void shareLine(Context context, String text) {
		// The text is URI-encoded so spaces and reserved characters survive as part of the path.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + Uri.encode(text)));
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
		// Android, so the flag is added only in that case.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			EfunLogUtil.logW("LINE is not installed");
			Toast.makeText(context, "LINE is not installed", Toast.LENGTH_SHORT).show();
		}
	}
}
