/*
 * Role data for showing the floating user center. It holds the user id, server code, role id,
 * level and name, plus an optional remark. Each is a string with plain accessors and stays null
 * unless set.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 悬浮用户中心 <br>@need 用户与角色信息
 */
public class EfunPlatformEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;

	private String userId;

	private String serverCode;

	private String roleId;

	private String roleLevel;

	private String roleName;

	/**
	 * The remark is the one field here that the sample game does not fill, so in that game it
	 * reaches the SDK as null.
	 */
	private String remark;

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

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
