/*
 * Plain holder for the announcement query reply: a code, a message, the T/F presence flag and the
 * page address, all filled through setters.
 */
package com.talnora.tc.bean;

/**
 * 活動公告查詢的結果（UiJsonHelper.JSON2PARAMS）
 */
public class EfunAnnouncementResult {

	private String code;
	private String message;
	/** "T" 有公告，"F" 沒有 */
	private String isHaveAnnouncement;
	/**
	 * Address of the announcement, set alongside the presence flag.
	 */
	private String announcementUrl;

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

	public void setIsHaveAnnouncement(String isHaveAnnouncement) {
		this.isHaveAnnouncement = isHaveAnnouncement;
	}

	public void setAnnouncementUrl(String announcementUrl) {
		this.announcementUrl = announcementUrl;
	}
}
