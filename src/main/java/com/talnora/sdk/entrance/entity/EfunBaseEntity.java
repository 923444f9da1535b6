/*
 * Parent of every entry parameter object. Its listener is a plain Object and transient, so a
 * serialized copy comes back with the listener set to null.
 */
package com.talnora.sdk.entrance.entity;

import java.io.Serializable;

/**
 * 入口参数的基类；efunCallBack 为该入口的回调（登入、支付、分享各自的监听）
 */
public class EfunBaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private transient Object efunCallBack;

	public Object getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(Object efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
