package com.calrolia.game.window.listener;

import com.calrolia.game.window.view.EfunFloatingBtn;

/**
 * 悬浮按钮拖动：拖动中 x、y 是位移；松手时 isEndMove 为 true，x 是贴边后的绝对位置，y 为 0
 */
public interface EfunViewMoveListener {

	/**
	 * view is the button that sent the event, so one listener can serve several buttons.
	 */
	void move(EfunFloatingBtn view, int x, int y, boolean isEndMove);
}
