/*
 * Base list entry holding a title and the web address to open. SummaryItemBean extends it, and
 * IntentUtils.go2Web opens its url.
 */
package com.talnora.platform.module;

import java.io.Serializable;

/**
 * 列表条目的基类：标题和点开的网页
 */
public class BaseDataBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
