/*
 * Builds a friend row from an inflated layout on a fixed opaque dark background, and exposes
 * setters for the profile picture, the power label and the send-gift button. initView inflates the
 * layout, looks up child views by resource name, hides the send-gift button and adds the layout so
 * it fills this view. The setFriend, setSendGift and setAllTextBackgroundColor methods then
 * forward to those looked-up children, so they can only be used after a constructor has finished.
 */
package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.widget.view.ButtonView;
import com.facebook.widget.ProfilePictureView;

public class FriendHKTagView extends LinearLayout {
	
	public View view;
	public ButtonView fb_name,power;
	public ProfilePictureView iv_photo;
	public SendGiftButtonView sendgift;
	private String TAG = "efun_FriendTagView";

	public FriendHKTagView(Context context) {
		super(context);

		EfunLogUtil.logI(TAG, "[FriendTagView constructor(context)]");
		initView(context);

	}

	public FriendHKTagView(Context context, AttributeSet attrs) {
		super(context, attrs);

		EfunLogUtil.logI(TAG, "[FriendTagView constructor(context, attrs)]");
		initView(context);
	}

	private void initView(Context context) {

		LayoutInflater mInflater = LayoutInflater.from(context);

		// The null root discards the layout root's params. The explicit MATCH_PARENT params in
		// addView below size it instead.
		view = mInflater.inflate(
				EfunResourceUtil.findLayoutIdByName(context, "com_talnora_hk_invite_friendlist_fragment_friend_detailview"),
				null);
		view.setBackgroundColor(Color.parseColor("#080C15"));
		EfunLogUtil.logI(TAG, "[FriendTagView] view: " + view);

		iv_photo = (ProfilePictureView) view.findViewById(EfunResourceUtil
				.findViewIdByName(context,
						"com_talnora_invite_friendlist_fragment_friendpic"));

		power = (ButtonView) view
				.findViewById(EfunResourceUtil
						.findViewIdByName(context,
								"com_talnora_invite_friendlist_fragment_power"));

		sendgift = (SendGiftButtonView) view
				.findViewById(EfunResourceUtil
						.findViewIdByName(context,
								"com_talnora_invite_friendlist_fragment_sendgift"));
		// INVISIBLE rather than GONE keeps the button's space in the row. Showing it later through
		// setSendGiftVisibility therefore leaves the other children where they are.
		sendgift.setVisibility(View.INVISIBLE);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable src) {
		super.setBackgroundDrawable(src);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	/**
	 * The argument is used as a color value, not a resource id, and becomes this view's background
	 * color.
	 */
	public void setBackgroundResourse(int color) {
		super.setBackgroundColor(color);
	}

	public void setFriendPic(String userId) {
		// Passes the id to the ProfilePictureView, which shows the picture for that profile.
		iv_photo.setProfileId(userId);
	}

	public void setFriendPower(String power) {
		this.power.setText(power);
	}

	/**
	 * The send-gift background and text setters all style the inner view returned by getBtnView(),
	 * not the SendGiftButtonView itself.
	 */
	public void setSendGiftBackgroundColor(int color) {
		sendgift.getBtnView().setBackground(color);
	}

	public void setSendGiftBackgroundDrawable(Drawable background) {
		sendgift.getBtnView().setBackgroundDrawable(background);
	}

	public void setSendGiftBackgroundResource(int resid) {
		sendgift.getBtnView().setBackgroundResource(resid);
	}

	public void setSendGiftText(String text) {
		sendgift.getBtnView().setText(text);
	}

	public void setSendGiftVisibility(int visibility) {
		sendgift.setVisibility(visibility);
	}
	
	/**
	 * Only the power label is recolored, because this layout looks up no rank, server or level
	 * views.
	 */
	public void setAllTextBackgroundColor(int color){
		power.setBackground(color);
	}
}
