/*
 * Request for one page of the summary list. The caller gives the platform, page, page size and
 * type, and the constructor fixes language, fromType, version and packageVersion.
 * BaseRequestBean.toParams then sends every field under its own name.
 */
package com.talnora.platform.http.request.bean;

/**
 * 摘要列表（分页）
 */
public class SummaryListRequest extends BaseRequestBean {
	private String plateform;
	private String currentPage;
	private String pageSize;
	/** 摘要类型，见 SummaryUtil **/
	private String type;

	private String language;
	private String fromType;
	private String version;
	private String packageVersion;

	public SummaryListRequest(String plateform, String currentPage, String pageSize, String type) {
		this.plateform = plateform;
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.type = type;
		this.language = "zh_HK";
		this.fromType = "app";
		this.version = "android";
		this.packageVersion = "2.0.7.3";
	}

	public String getCurrentPage() {
		return currentPage;
	}
}
