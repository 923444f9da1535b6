/*
 * Reply to claiming a received gift; it adds a serial code field to code and message.
 */
package com.talnora.invite.task.response;

public class ClaimReceivedGiftResponse extends BaseResponse {

	private String serialCode;

	public String getSerialCode() {
		return serialCode;
	}

	public void setSerialCode(String serialCode) {
		this.serialCode = serialCode;
	}
}
