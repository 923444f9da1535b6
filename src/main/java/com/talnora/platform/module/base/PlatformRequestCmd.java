package com.talnora.platform.module.base;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.platform.http.dao.IPlatformDao;
import com.talnora.platform.http.request.IPlatRequest;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.response.bean.BaseResponseBean;

/**
 * 平台页面的一次请求：在工作线程经 IPlatformDao 请求，回到主线程后按结果回调：
 * 有返回 onSuccess，没有返回（超时、网络错误）onTimeout，返回无法解析 onFailure
 */
abstract class PlatformRequestCmd extends EfunCommand implements EfunCommandCallBack {

	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so serializing the command does not try to write the Context.
	 */
	private transient Context context;
	private BaseRequestBean bean;
	private BaseResponseBean response;
	/**
	 * Set true before the request and back to false only after it returns, so it stays true when
	 * the request throws.
	 */
	private boolean failed;

	PlatformRequestCmd(Context context, BaseRequestBean bean) {
		this.context = context;
		this.bean = bean;
		// The command is its own callback, so cmdCallBack reads the fields written by execute.
		setCallback(this);
	}

	@Override
	public void execute() throws Exception {
		failed = true;
		response = new IPlatformDao(context).request(new IPlatRequest(bean)).getBaseResponseBean();
		failed = false;
	}

	@Override
	public String getResponse() {
		// Returns null; results travel through the response field and the three abstract
		// callbacks.
		return null;
	}

	@Override
	public void cmdCallBack(EfunCommand command) {
		// A non-null bean wins. Otherwise, a request that threw (failed still true) gives
		// onFailure, and one that returned a null bean gives onTimeout.
		if (response != null) {
			onSuccess(bean.getReqType(), response);
		} else if (failed) {
			onFailure(bean.getReqType());
		} else {
			onTimeout(bean.getReqType());
		}
	}

	abstract void onSuccess(int reqType, BaseResponseBean response);

	abstract void onFailure(int reqType);

	abstract void onTimeout(int reqType);
}
