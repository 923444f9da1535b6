/*
 * Reads one page of summary results. setValues takes the page info when present and appends one
 * SummaryItemBean per entry of "result"; the getters expose the list and the page numbers.
 */
package com.talnora.platform.http.response.bean;

import com.talnora.platform.module.summary.bean.SummaryItemBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 摘要列表的一页："result" 是条目，"pageInfo" 是页码
 */
public class SummaryListResponse extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Created empty and never null. setValues appends, so calling it twice on one object doubles
	 * the entries.
	 */
	private ArrayList<SummaryItemBean> summaryList = new ArrayList<SummaryItemBean>();
	private PageInfoBean pageInfoBean = new PageInfoBean();

	@Override
	public void setValues(Object object) {
		JSONObject jsonObject = (JSONObject) object;
		JSONObject pageInfo = jsonObject.optJSONObject("pageInfo");
		if (pageInfo != null) {
			// optInt gives 0 when a key is missing or not a number, so an absent pageIndex reads
			// as 0.
			pageInfoBean.pageIndex = pageInfo.optInt("pageIndex");
			pageInfoBean.totalPage = pageInfo.optInt("totalPage");
		}
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		// A missing or non-array "result" leaves the list empty.
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			JSONObject item = jsonArray.optJSONObject(i);
			SummaryItemBean bean = new SummaryItemBean();
			bean.setTitle(item.optString("title"));
			bean.setUrl(item.optString("url"));
			// type is read as an int, while time stays as text.
			bean.setType(item.optInt("type"));
			bean.setTime(item.optString("time"));
			summaryList.add(bean);
		}
	}

	public ArrayList<SummaryItemBean> getSummaryList() {
		return summaryList;
	}

	public PageInfoBean getPageInfoBean() {
		return pageInfoBean;
	}

	public static class PageInfoBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private int pageIndex;
		private int totalPage;

		public int getPageIndex() {
			return pageIndex;
		}

		public int getTotalPage() {
			return totalPage;
		}
	}
}
