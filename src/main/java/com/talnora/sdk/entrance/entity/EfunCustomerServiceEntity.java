/*
 * Parameters for opening customer service. They are the user id plus the server code, role id,
 * role name and VIP level, all strings with plain getters and setters. Any field that is not set
 * stays null.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 客服 <br>@need 用户与角色信息
 */
public class EfunCustomerServiceEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;

	private String userId;

	private String serverCode;

	private String roleId;

	private String roleName;

	/**
	 * The VIP level is kept as text; the sample game passes "1".
	 */
	private String vipLevel;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
