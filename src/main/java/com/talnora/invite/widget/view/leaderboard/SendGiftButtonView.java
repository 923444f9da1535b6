package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.invite.widget.view.ButtonView;

/**
 * The send-gift (or claim) button of a friend or reward row: one ButtonView filling this view.
 */
public class SendGiftButtonView extends LinearLayout {

	private ButtonView btnView;

	public SendGiftButtonView(Context context) {
		super(context);
		initView(context);
	}

	public SendGiftButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * The ButtonView is created once per view; callers style it through getBtnView, not through
	 * this layout.
	 */
	private void initView(Context context) {
		btnView = new ButtonView(context);
		addView(btnView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Never null after construction.
	 */
	public ButtonView getBtnView() {
		return btnView;
	}
}
