/*
 * Reply of the limited-activity request: a string code, where 1000 means success, a message, and
 * the list of LimitedItemBean entries.
 */
package com.talnora.platform.module.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 限时活动接口的结果："1000" 为成功
 */
public class LimitedResultBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String message;
	/**
	 * Holds whatever list is set, including null.
	 */
	private ArrayList<LimitedItemBean> results;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<LimitedItemBean> getResults() {
		return results;
	}

	public void setResults(ArrayList<LimitedItemBean> results) {
		this.results = results;
	}
}
