/*
 * A self-drawn two-state toggle at a fixed size passed to the constructor. A click flips state,
 * asks for a redraw and then calls the listener, so the listener already sees the new value.
 * onDraw picks the track colour, the knob side and the symbol from that same state, and getState
 * exposes it.
 */
package com.talnora.tc.ui.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 手机 / 邮箱切换开关：点一下切换，开（true）为手机，关（false）为邮箱
 */
public class EfunWiperSwitch extends View {

	public interface OnChangedListener {
		public void OnChanged(EfunWiperSwitch wiperSwitch, boolean checkState);
	}

	/**
	 * Starts true, so a new switch shows the phone side before any click.
	 */
	private boolean state = true;
	private OnChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int sWidth;
	private final int sHeight;

	public EfunWiperSwitch(Context context, int width, int height) {
		super(context);
		sWidth = width;
		sHeight = height;
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				state = !state;
				invalidate();
				if (listener != null) {
					listener.OnChanged(EfunWiperSwitch.this, state);
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always reports the constructor size.
		setMeasuredDimension(sWidth, sHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 手机为绿底，邮箱为蓝底，白色滑块在当前一侧
		paint.setColor(state ? 0xff2e9e4f : 0xff2f6fd6);
		// A corner radius of half the height makes a pill-shaped track; sHeight / 2 is integer
		// division before it widens to float.
		canvas.drawRoundRect(new RectF(0, 0, sWidth, sHeight), sHeight / 2, sHeight / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob centre sits one radius in from the active end. At 120 x 40 it is x = 100 when
		// on and x = 20 when off, with a radius of 18.
		float knob = state ? sWidth - sHeight / 2f : sHeight / 2f;
		canvas.drawCircle(knob, sHeight / 2f, sHeight / 2f - 2, paint);
		paint.setTextSize(sHeight / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(state ? "☎" : "@", state ? sWidth * 0.3f : sWidth * 0.7f, sHeight * 0.68f, paint);
	}

	public boolean getState() {
		return state;
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}
}
