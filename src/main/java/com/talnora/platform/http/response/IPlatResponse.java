/*
 * Result holder returned by IPlatformDao. The bean is null until set, and the setter takes any
 * BaseResponseBean subclass.
 */
package com.talnora.platform.http.response;

import com.talnora.platform.http.response.bean.BaseResponseBean;

/**
 * IPlatformDao 的返回；接口超时或失败时里面的 bean 为 null
 */
public class IPlatResponse {

	private BaseResponseBean baseResponseBean;

	public BaseResponseBean getBaseResponseBean() {
		return baseResponseBean;
	}

	public void setBaseResponseBean(BaseResponseBean baseResponseBean) {
		this.baseResponseBean = baseResponseBean;
	}
}
