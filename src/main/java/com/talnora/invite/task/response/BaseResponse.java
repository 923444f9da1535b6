package com.talnora.invite.task.response;

/**
 * The code and message every invite server reply carries ("1000" is success).
 */
public class BaseResponse {

	private String code;
	private String message;

	/**
	 * A String, so compare it with "1000" using equals; it is null when never set.
	 */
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
}
