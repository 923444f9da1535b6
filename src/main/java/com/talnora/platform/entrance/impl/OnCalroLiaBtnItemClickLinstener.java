/*
 * Game-side callback run on the FB float item, receiving that item's name.
 */
package com.talnora.platform.entrance.impl;

/**
 * 游戏传入的悬浮菜单回调：点击 FB 项时带上该项的名称回调
 */
public interface OnCalroLiaBtnItemClickLinstener {

	void onClick(String name);
}
