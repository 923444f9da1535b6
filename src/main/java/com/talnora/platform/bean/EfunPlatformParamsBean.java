/*
 * Carries the user and role values the game passes when it creates the float view.
 * GameToPlatformParamsSaveUtil keeps it, and the float menu reads it on each click; for example,
 * uid, server code, role id and efunRole fill the customer service bean. The bean is Serializable,
 * but the click callback is transient, so a deserialized copy has no callback and the FB menu item
 * then does nothing.
 */
package com.talnora.platform.bean;

import com.talnora.platform.entrance.impl.OnCalroLiaBtnItemClickLinstener;

import java.io.Serializable;

/**
 * 游戏创建悬浮窗时传给平台的用户和角色参数
 */
public class EfunPlatformParamsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	/**
	 * uname, remark and creditId have setters only; no getter in this class exposes them.
	 */
	private String uname;
	private String serverCode;
	private String roleId;
	private String loginType;
	private String roleLevel;
	private String sign;
	private String timestamp;
	/**
	 * The float menu passes this to customer service as the role name.
	 */
	private String efunRole;
	private String remark;
	private String creditId;
	private boolean landscape;
	/**
	 * Transient, so serialization leaves it out and a deserialized bean returns null from
	 * getFloatBtnCallBack.
	 */
	private transient OnCalroLiaBtnItemClickLinstener floatBtnCallBack;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getEfunRole() {
		return efunRole;
	}

	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public OnCalroLiaBtnItemClickLinstener getFloatBtnCallBack() {
		return floatBtnCallBack;
	}

	public void setFloatBtnCallBack(OnCalroLiaBtnItemClickLinstener floatBtnCallBack) {
		this.floatBtnCallBack = floatBtnCallBack;
	}
}
