/*
 * One time-limited activity as listed in LimitedResultBean results. Its name, page address, time
 * window and flags are held as plain fields, with no parsing.
 */
package com.talnora.platform.module.activity.bean;

import java.io.Serializable;

/**
 * 一个限时活动：isOpen 为 "1" 的活动进入页面时先显示
 */
public class LimitedItemBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String activityCode;
	private String activityName;
	private String activityUrl;
	/**
	 * Start and end times are kept as the raw strings received; nothing here parses or compares
	 * them.
	 */
	private String startTime;
	private String endTime;
	private String gameCode;
	/**
	 * Kept as a string, so the value 1 that marks an activity to show first must be compared as
	 * text, not as a number.
	 */
	private String isOpen;
	private int isPayactivity;

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsPayactivity(int isPayactivity) {
		this.isPayactivity = isPayactivity;
	}
}
