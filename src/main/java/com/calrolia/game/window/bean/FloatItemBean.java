/*
 * Holds one floating-menu entry as a type and a display name, both fixed in the constructor with
 * no setters.
 */
package com.calrolia.game.window.bean;

/**
 * 悬浮菜单的一项：itemType 决定图标和点击后的去向，itemName 是图标下的文字
 */
public class FloatItemBean {

	private String itemType;
	private String itemName;

	public FloatItemBean(String itemType, String itemName) {
		this.itemType = itemType;
		this.itemName = itemName;
	}

	public String getItemType() {
		return itemType;
	}

	public String getItemName() {
		return itemName;
	}
}
