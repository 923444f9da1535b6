/*
 * Carries the outcome of a login, registration or third-party login back to the game through
 * OnEfunLoginListener. Every field is a plain nullable property with a getter and a setter, and
 * nothing here checks or derives values.
 */
package com.talnora.platform.login.comm.bean;

import java.io.Serializable;

/**
 * 登入、註冊、第三方登入的結果，交給遊戲的 OnEfunLoginListener
 */
public class LoginParameters implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Result code kept as a string; the listener contract treats 1101 as the user backing out of
	 * the flow.
	 */
	private String code;
	private String message;
	private String sign;
	private Long timestamp;
	private Long userId;
	private String thirdPlateId;
	private String fbId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getThirdPlateId() {
		return thirdPlateId;
	}

	public void setThirdPlateId(String thirdPlateId) {
		this.thirdPlateId = thirdPlateId;
	}

	public String getFbId() {
		return fbId;
	}

	public void setFbId(String fbId) {
		this.fbId = fbId;
	}

	@Override
	public String toString() {
		// Leaves sign and fbId out of the text, so logging this object shows neither of them.
		return "LoginParameters [code=" + code + ", message=" + message + ", userId=" + userId + ", timestamp="
				+ timestamp + ", thirdPlateId=" + thirdPlateId + "]";
	}
}
