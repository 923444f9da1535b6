/*
 * Order data handed to efunPay. It holds user and role identity, the credit id, product id, card
 * data and a remark, all strings with plain accessors, plus the wallet listener inherited from the
 * base. Fields left unset stay null.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 支付 <br>@need 订单信息与 efunCallBack（EfunWalletListener）
 */
public class EfunPayEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;

	private String userId;

	/**
	 * Order id built by the caller; the sample game makes it from "C" and the current milliseconds
	 * so that it changes from tap to tap.
	 */
	private String creditId;

	private String serverCode;

	private String roleId;

	/**
	 * The role level travels as text, not as a number.
	 */
	private String roleLevel;

	private String roleName;

	private String payCardData;

	private String remark;

	/**
	 * Store product to buy; the sample game passes plcq.gold.60.
	 */
	private String productId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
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

	public String getPayCardData() {
		return payCardData;
	}

	public void setPayCardData(String payCardData) {
		this.payCardData = payCardData;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
