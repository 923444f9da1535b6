/*
 * Serializable carrier of role data for the customer service page, with a fixed serial version.
 * The user, server, role and VIP fields have both getters and setters. Game code, language and the
 * service address prefix have getters only in this class.
 */
package com.talnora.tc.bean;

import java.io.Serializable;

/**
 * 遊戲打開客服頁時傳入的角色資料
 */
public class EfunCustomerServiceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String efunUserId;
	private String efunServerCode;
	private String efunRoleId;
	private String efunRoleName;
	private String efunViplvl;
	private String efunGameCode;
	private String efunLanguage;
	private String efunCustomerServicePreUrl;

	public String getEfunUserId() {
		return efunUserId;
	}

	public void setEfunUserId(String efunUserId) {
		this.efunUserId = efunUserId;
	}

	public String getEfunServerCode() {
		return efunServerCode;
	}

	public void setEfunServerCode(String efunServerCode) {
		this.efunServerCode = efunServerCode;
	}

	public String getEfunRoleId() {
		return efunRoleId;
	}

	public void setEfunRoleId(String efunRoleId) {
		this.efunRoleId = efunRoleId;
	}

	public String getEfunRoleName() {
		return efunRoleName;
	}

	public void setEfunRoleName(String efunRoleName) {
		this.efunRoleName = efunRoleName;
	}

	public String getEfunViplvl() {
		return efunViplvl;
	}

	public void setEfunViplvl(String efunViplvl) {
		this.efunViplvl = efunViplvl;
	}

	public String getEfunGameCode() {
		return efunGameCode;
	}

	public String getEfunLanguage() {
		return efunLanguage;
	}

	public String getEfunCustomerServicePreUrl() {
		return efunCustomerServicePreUrl;
	}

	/**
	 * Lists all eight fields in declaration order. A null field prints as the text null, so the
	 * method does not fail on values that were never set.
	 */
	@Override
	public String toString() {
		return "EfunCustomerServiceBean [efunUserId=" + efunUserId + ", efunServerCode=" + efunServerCode
				+ ", efunRoleId=" + efunRoleId + ", efunRoleName=" + efunRoleName + ", efunViplvl=" + efunViplvl
				+ ", efunGameCode=" + efunGameCode + ", efunLanguage=" + efunLanguage
				+ ", efunCustomerServicePreUrl=" + efunCustomerServicePreUrl + "]";
	}
}
