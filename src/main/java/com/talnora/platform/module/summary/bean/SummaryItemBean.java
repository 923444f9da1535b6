/*
 * Summary list entry that adds a type, which SummaryUtil turns into the tag shown beside the
 * title, and a display time kept as text.
 */
package com.talnora.platform.module.summary.bean;

import com.talnora.platform.module.BaseDataBean;

/**
 * 摘要列表的一条：type 见 SummaryUtil
 */
public class SummaryItemBean extends BaseDataBean {

	private static final long serialVersionUID = 1L;
	private int type;
	private String time;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
