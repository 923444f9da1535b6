/*
 * Game details for customer service: result code, game and server names, and the roles as a list
 * of RoleBean. The values are only stored and are never checked here.
 */
package com.talnora.platform.module.game.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客服用的游戏信息：游戏名、服名和角色列表
 */
public class GameInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String gameName;
	private String serverName;
	private ArrayList<RoleBean> roles;

	public void setCode(String code) {
		this.code = code;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoles(ArrayList<RoleBean> roles) {
		this.roles = roles;
	}
}
