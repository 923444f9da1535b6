package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Android SDK 3.x ProfilePictureView: keeps the profile id and shows a
 * plain grey square in place of the downloaded picture.
 */
public class ProfilePictureView extends FrameLayout {

	private String profileId;

	public ProfilePictureView(Context context) {
		this(context, null);
	}

	public ProfilePictureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfilePictureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.LTGRAY);
	}

	public final void setProfileId(String profileId) {
		this.profileId = profileId;
		setContentDescription(profileId);
	}

	public final String getProfileId() {
		return profileId;
	}
}
