/*
 * One game role with level, name and role id, all kept as strings, so a numeric level stays as
 * text.
 */
package com.talnora.platform.module.game.bean;

import java.io.Serializable;

/**
 * 一个游戏角色
 */
public class RoleBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String level;
	private String name;
	private String roleid;

	public void setLevel(String level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
}
