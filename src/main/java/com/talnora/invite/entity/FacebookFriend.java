/*
 * A mutable data holder with getters, setters and a toString for logs. The same type stands for
 * the player, for leaderboard entries and for invitable friends, and each use fills only the
 * fields it needs.
 */
package com.talnora.invite.entity;

/**
 * A Facebook friend: the Graph data (fbid, or the invitecode of an invitable friend) plus the
 * game role and leaderboard data.
 */
public class FacebookFriend {

	private String fbid;
	private String invitecode;
	private String name;
	private String imageuri;
	private String efunuid;
	private String roleid;
	private String rolename;
	private String serverid;
	private String serverName;
	private String gamecode;
	private String serial;
	private boolean invitable;
	/**
	 * Screen state set by the invite check boxes, not data from the server.
	 */
	private boolean selected;
	/**
	 * On the leaderboard, score is shown as the power and score1 as the level.
	 */
	private int score, score1, score2, score3, score4;
	/**
	 * The invite screen treats 1 as a gift from this friend waiting to be received and offers the
	 * receive action.
	 */
	private int drawStatus;
	/**
	 * The invite screen treats 1 as a gift already sent to this friend and allows sending only at
	 * 0.
	 */
	private int presenterStatus;

	public String getFbid() {
		return fbid;
	}

	public void setFbid(String fbid) {
		this.fbid = fbid;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImageuri(String imageuri) {
		this.imageuri = imageuri;
	}

	public String getEfunuid() {
		return efunuid;
	}

	public void setEfunuid(String efunuid) {
		this.efunuid = efunuid;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setGamecode(String gamecode) {
		this.gamecode = gamecode;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setInvitable(boolean invitable) {
		this.invitable = invitable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore1() {
		return score1;
	}

	public void setScore1(int score1) {
		this.score1 = score1;
	}

	public void setScore2(int score2) {
		this.score2 = score2;
	}

	public void setScore3(int score3) {
		this.score3 = score3;
	}

	public void setScore4(int score4) {
		this.score4 = score4;
	}

	public int getDrawStatus() {
		return drawStatus;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}

	public int getPresenterStatus() {
		return presenterStatus;
	}

	public void setPresenterStatus(int presenterStatus) {
		this.presenterStatus = presenterStatus;
	}

	@Override
	public String toString() {
		// Only some fields are printed, so the log line stays short.
		return "[fbid: " + fbid + ", name: " + name + ", uid: " + efunuid + ", role: " + rolename + ", server: "
				+ serverid + ", score: " + score + ", drawStatus: " + drawStatus + ", presenterStatus: "
				+ presenterStatus + "]";
	}
}
