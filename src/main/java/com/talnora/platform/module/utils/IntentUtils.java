/*
 * Opens an entry's url with an ACTION_VIEW intent; type appears only in the log line and does not
 * change which page opens.
 */
package com.talnora.platform.module.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.module.BaseDataBean;

public class IntentUtils {

	/**
	 * 用浏览器打开条目的网页；type 1 为摘要列表的条目
	 */
	public static void go2Web(Context context, int type, BaseDataBean bean) {
		EfunLogUtil.logI("efun", "go2Web type:" + type + " url:" + bean.getUrl());
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
	}
}
