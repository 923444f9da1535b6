/*
 * Drags are reported to the listener and the view never moves itself. A press becomes a drag only
 * after the finger leaves the touch-slop square around the down point, and from then on every move
 * is reported. Moves are ignored while moving is disabled or no listener is set, so such a press
 * ends as a click. Raw screen coordinates are used, so deltas stay correct while the host window
 * moves the button.
 */
package com.calrolia.game.window.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.calrolia.game.window.listener.EfunViewMoveListener;

/**
 * 悬浮按钮：拖动时把位移交给 EfunViewMoveListener，松手时贴向较近的屏幕边；没有拖动的按下抬起算一次点击
 */
public class EfunFloatingBtn extends ImageView {

	private EfunViewMoveListener moveListener;
	private boolean canMove = true;
	private boolean moved;
	private float downX, downY, lastX, lastY;
	private final int touchSlop;

	public EfunFloatingBtn(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnEfunMoveListener(EfunViewMoveListener listener) {
		this.moveListener = listener;
	}

	public void allowMove(boolean allow) {
		this.canMove = allow;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!canMove || moveListener == null
					|| (!moved && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop)) {
				break;
			}
			moved = true;
			int dx = (int) (x - lastX);
			int dy = (int) (y - lastY);
			// Adding the truncated delta, rather than setting lastX to x, carries the fractional
			// part into the next event, so three 0.6 px moves still add up to a 1 px step instead
			// of each rounding to 0.
			lastX += dx;
			lastY += dy;
			moveListener.move(this, dx, dy, false);
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
			} else if (canMove) {
				// 贴边：x 是绝对位置
				int screenWidth = getResources().getDisplayMetrics().widthPixels;
				// The finger's raw x picks the side, e.g. on a 1080 px wide screen with a 120 px
				// button, release at x 700 sends 960 and release at 300 sends 0.
				moveListener.move(this, x < screenWidth / 2 ? 0 : screenWidth - getWidth(), 0, true);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
