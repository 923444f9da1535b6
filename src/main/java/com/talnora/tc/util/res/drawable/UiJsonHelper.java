/*
 * Turns an announcement response JSON into an EfunAnnouncementResult.
 */
package com.talnora.tc.util.res.drawable;

import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.bean.EfunAnnouncementResult;

import org.json.JSONException;
import org.json.JSONObject;

public class UiJsonHelper {
	
	/**
	 * Returns null for a null or empty response or a JSONException. Code "1000" sets the
	 * announcement flag to "T" and takes the URL from "activityUrl"; any other code sets it to "F"
	 * and leaves the URL unset. Code and message default to "" when they are missing.
	 */
	public static EfunAnnouncementResult JSON2PARAMS(String response) {
		EfunAnnouncementResult resJson = null;

		if (null != response && !"".equals(response)) {

			try {
				JSONObject jsonObject = new JSONObject(response);
				EfunLogUtil.logI("jaon---" + jsonObject.toString());

				resJson = new EfunAnnouncementResult();

				resJson.setCode(jsonObject.optString("code", ""));
				resJson.setMessage(jsonObject.optString("message", ""));
				if (jsonObject.optString("code").equals("1000")) {
					resJson.setIsHaveAnnouncement("T");
					resJson.setAnnouncementUrl(jsonObject
							.optString("activityUrl"));
					EfunLogUtil.logI("code:" + resJson.getCode()
							+ "  message:" + resJson.getMessage());
				} else {
					resJson.setIsHaveAnnouncement("F");
				}

			} catch (JSONException e) {
				Log.i("efun", "jsonObject exception");
				e.printStackTrace();
			}
		}

		return resJson;
	}
}
