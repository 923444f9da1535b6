/*
 * Wrapper for one request bean handed to IPlatformDao; the bean cannot be replaced after
 * construction.
 */
package com.talnora.platform.http.request;

import com.talnora.platform.http.request.bean.BaseRequestBean;

/**
 * 交给 IPlatformDao 的一次请求
 */
public class IPlatRequest {

	private BaseRequestBean requestBean;

	public IPlatRequest(BaseRequestBean requestBean) {
		this.requestBean = requestBean;
	}

	public BaseRequestBean getRequestBean() {
		return requestBean;
	}
}
