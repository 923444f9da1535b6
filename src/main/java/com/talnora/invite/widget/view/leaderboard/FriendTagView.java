/*
 * Builds a leaderboard friend row from an inflated layout on a fixed opaque dark background. It
 * exposes setters for a rank badge, the profile picture, the server, level and power labels, and a
 * send-gift button. initView looks up each child by resource name, hides the send-gift button and
 * adds the layout so it fills this view. The RankView, label and send-gift setters forward to
 * those children, so they can only be called once a constructor has finished.
 */
package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.graphics.Bitmap;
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

public class FriendTagView extends LinearLayout {
	
	public View view;
	public RankView rankView;
	public ButtonView serverid,level,power;
	public ProfilePictureView iv_photo;
	public SendGiftButtonView sendgift;
	private String TAG = "efun_FriendTagView";

	public FriendTagView(Context context) {
		super(context);

		EfunLogUtil.logI(TAG, "[FriendTagView constructor(context)]");
		initView(context);

	}

	public FriendTagView(Context context, AttributeSet attrs) {
		super(context, attrs);

		EfunLogUtil.logI(TAG, "[FriendTagView constructor(context, attrs)]");
		initView(context);
	}

	private void initView(Context context) {

		LayoutInflater mInflater = LayoutInflater.from(context);

		// With a null root, the layout root's own params are dropped, and the addView call below
		// supplies MATCH_PARENT params.
		view = mInflater.inflate(
				EfunResourceUtil.findLayoutIdByName(context, "com_talnora_invite_friendlist_fragment_friend_detailview"),
				null);
		view.setBackgroundColor(Color.parseColor("#080C15"));
		EfunLogUtil.logI(TAG, "[FriendTagView] view: " + view);

		rankView = (RankView) view.findViewById(EfunResourceUtil
				.findViewIdByName(context,
						"com_talnora_invite_friendlist_fragment_rankview"));
		
		iv_photo = (ProfilePictureView) view.findViewById(EfunResourceUtil
				.findViewIdByName(context,
						"com_talnora_invite_friendlist_fragment_friendpic"));

		serverid = (ButtonView) view
				.findViewById(EfunResourceUtil
						.findViewIdByName(context,
								"com_talnora_invite_friendlist_fragment_serverid"));

		level = (ButtonView) view
				.findViewById(EfunResourceUtil
						.findViewIdByName(context,
								"com_talnora_invite_friendlist_fragment_level"));

		power = (ButtonView) view
				.findViewById(EfunResourceUtil
						.findViewIdByName(context,
								"com_talnora_invite_friendlist_fragment_power"));

		sendgift = (SendGiftButtonView) view
				.findViewById(EfunResourceUtil
						.findViewIdByName(context,
								"com_talnora_invite_friendlist_fragment_sendgift"));
		// INVISIBLE keeps the button's space reserved, so making it visible later does not shift
		// the rest of the row.
		sendgift.setVisibility(View.INVISIBLE);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(view, params);
	}

	
	public void setRankViewBackgroundColor(int color){
		rankView.setBackgroundColor(color);
	}
	
	public void setRankViewBackgroundResource(int resid){
		rankView.setBackgroundResource(resid);
	}
	
	public void setRankViewBackgroundDrawable(Drawable background){
		rankView.setBackgroundDrawable(background);
	}
	
	public void setRankViewText(String text){
		rankView.setText(text);
	}
	
	public void setRankViewTextSize(float textSize){
		rankView.setTextSize(textSize);
	}
	
	/**
	 * This forwards to RankView.setHighligtVisiable under that exact method name.
	 */
	public void setRankViewHighlightVisible(boolean visible){
		rankView.setHighligtVisiable(visible);
	}
	
	/**
	 * Chooses the RankView setter by runtime type. A Drawable or a Bitmap is passed through as is,
	 * and an Integer is unboxed and used as a resource id. For example, Integer 42 becomes
	 * setHighlightResource(42). Any other type, and null, fails every instanceof check and changes
	 * nothing.
	 */
	public void setRankViewHighlight(Object object){
		if(object instanceof Drawable){
			rankView.setHighlightDrawable((Drawable) object);
		}else if(object instanceof Bitmap){
			rankView.setHighlightBitmap((Bitmap) object);
		}else if(object instanceof Integer){
			rankView.setHighlightResource((Integer) object);
		}
	}
	
	public void setFriendServerid(String text) {
		serverid.setText(text);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}
	
	public void setRankViewTextColor(int color) {
		rankView.setTextColor(color);
	}

	/**
	 * The int is treated as a color and set as this row's own background color, not a resource.
	 */
	public void setBackgroundResourse(int color) {
		super.setBackgroundColor(color);
	}

	public void setFriendPic(String userId) {
		iv_photo.setProfileId(userId);
	}

	public void setFriendLevel(String level) {
		// This logs the level ButtonView object itself next to the new text, not a previous level
		// value.
		EfunLogUtil.logI(TAG, "[FriendTagView] setFriendLevel: level: "+
					this.level+",text: "+level);
		this.level.setText(level);
	}

	public void setFriendPower(String power) {
		this.power.setText(power);
	}

	/**
	 * The send-gift setters style the inner view from getBtnView() rather than the
	 * SendGiftButtonView.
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
	 * Applies one color to the rank badge and all three labels. RankView gets it as a background
	 * color, and each ButtonView paints it on its inner frame through setBackground(int).
	 */
	public void setAllTextBackgroundColor(int color){
		rankView.setBackgroundColor(color);
		serverid.setBackground(color);
		level.setBackground(color);
		power.setBackground(color);
	}
	
}
