/*
 * Base of the platform replies. It is Serializable together with the request bean it carries.
 */
package com.talnora.platform.http.response.bean;

import com.talnora.platform.http.request.bean.BaseRequestBean;

import java.io.Serializable;

/**
 * 平台接口返回的基类：setValues 收到返回的 JSONObject，requestBean 是发出的请求
 */
public class BaseResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private BaseRequestBean requestBean;

	/**
	 * Empty by default. Subclasses override it to parse, and one that does not keeps nothing of
	 * the reply.
	 */
	public void setValues(Object object) {
	}

	public BaseRequestBean getRequestBean() {
		return requestBean;
	}

	public void setRequestBean(BaseRequestBean requestBean) {
		this.requestBean = requestBean;
	}
}
