/*
 * Fills a LimitedResultBean from the JSON object passed to setValues. Code and message come from
 * the top level, and each element of the "result" array becomes one LimitedItemBean in the result
 * list. getLimitedResult returns null until setValues has run, and each call replaces the earlier
 * result.
 */
package com.talnora.platform.http.response.bean;

import com.talnora.platform.module.activity.bean.LimitedItemBean;
import com.talnora.platform.module.activity.bean.LimitedResultBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitedActivityResponse extends  BaseResponseBean{

	private static final long serialVersionUID = 1L;
	private LimitedResultBean mResponse;
	
	@Override
	public void setValues(Object object) {
		JSONObject jsonObject = (JSONObject) object;
		mResponse = new LimitedResultBean();
		mResponse.setCode(jsonObject.optString("code"));
		mResponse.setMessage(jsonObject.optString("message"));
		
		// A missing or non-array "result" gives null here, which yields an empty list.
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		
		ArrayList<LimitedItemBean> mList = new ArrayList<>();
		
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			LimitedItemBean bean =  new LimitedItemBean();
			// This overwrites the outer object, so code and message must be read above the loop.
			jsonObject = jsonArray.optJSONObject(i);
			
			bean.setActivityCode(jsonObject.optString("activityCode"));
			bean.setActivityName(jsonObject.optString("activityName"));
			bean.setActivityUrl(jsonObject.optString("activityUrl"));
			bean.setEndTime(jsonObject.optString("endTime"));
			bean.setGameCode(jsonObject.optString("gameCode"));
			bean.setIsOpen(jsonObject.optString("isOpen"));
			// optInt gives 0 for a missing or non-numeric value, while the optString fields fall
			// back to an empty string.
			bean.setIsPayactivity(jsonObject.optInt("isPayactivity"));
			bean.setStartTime(jsonObject.optString("startTime"));
			
			mList.add(bean);
		}
		mResponse.setResults(mList);
	}
	
	public LimitedResultBean getLimitedResult() {
		return mResponse;
	}

	
	
}
