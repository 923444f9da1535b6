/*
 * Login parameters: one flag for showing the notice first, which is false until set, plus the
 * inherited login listener.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 登入 <br>@need showNotice（是否先显示公告）与 efunCallBack（OnEfunLoginListener）
 */
public class EfunLoginEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;

	private boolean showNotice;

	public boolean getShowNotice() {
		return showNotice;
	}

	public void setShowNotice(boolean showNotice) {
		this.showNotice = showNotice;
	}
}
