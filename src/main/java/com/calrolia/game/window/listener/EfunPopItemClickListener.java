/*
 * Callback that receives the menu entry the user tapped.
 */
package com.calrolia.game.window.listener;

import com.calrolia.game.window.bean.FloatItemBean;

/**
 * 悬浮菜单某一项被点击
 */
public interface EfunPopItemClickListener {

	void itemClicked(FloatItemBean bean);
}
