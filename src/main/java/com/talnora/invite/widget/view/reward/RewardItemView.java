/*
 * Builds one reward entry from an inflated layout: a background, an item image or a Facebook
 * profile picture, a description label and a claim button. initView looks up these children and
 * adds the layout to this view. If a LayoutParams was passed to the constructor, its height sizes
 * the layout. A one-shot pre-draw listener records the measured size for getViewWidth and
 * getViewHeight. setItemFbImage and getItemImage switch which of the two image views is visible.
 */
package com.talnora.invite.widget.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.widget.view.ButtonView;
import com.talnora.invite.widget.view.leaderboard.SendGiftButtonView;
import com.facebook.widget.ProfilePictureView;

public class RewardItemView extends LinearLayout {
	private View container, itemContainer, rewardBackground;
	private ImageView itemImage;
	private ProfilePictureView itemFbImage;
	private ButtonView itemDescription;
	
	private SendGiftButtonView itemClaim;
	/**
	 * Both stay 0 until the first pre-draw callback has run.
	 */
	private int cWidth = 0;
	private int cHeight = 0;
	private static String TAG = "RewardItemView";
	/**
	 * This is set only by the LayoutParams constructor, before initView reads it. The other
	 * constructors leave it null.
	 */
	private LinearLayout.LayoutParams params;

	public RewardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		EfunLogUtil.logI(TAG, "[RewardItemView] constarct XX");
		initView(context);
	}

	public RewardItemView(Context context) {
		super(context);
		EfunLogUtil.logI(TAG, "[RewardItemView] constarct X");
		initView(context);
	}
	
	public RewardItemView(Context context,LayoutParams _params){
		super(context);
		EfunLogUtil.logI(TAG, "[RewardItemView] constarct X");
		this.params = _params;
		initView(context);
	}

	/**
	 * Hides the plain image and shows the profile picture instead. getItemImage reverses this
	 * switch.
	 */
	public void setItemFbImage(String fbid){
		itemImage.setVisibility(View.GONE);
		itemFbImage.setVisibility(View.VISIBLE);
		itemFbImage.setProfileId(fbid);
	}
	public View getRewardBackground() {
		return rewardBackground;
	}

	/**
	 * The setters in this class only replace the stored reference. The view already inflated and
	 * added to this layout stays where it is.
	 */
	public void setRewardBackground(View rewardBackground) {
		this.rewardBackground = rewardBackground;
	}

	/**
	 * @return the itemContainer
	 */
	public View getItemContainer() {
		return itemContainer;
	}

	/**
	 * @param itemContainer
	 *            the itemContainer to set
	 */
	public void setItemContainer(View itemContainer) {
		this.itemContainer = itemContainer;
	}

	/**
	 * @return the itemImage
	 */
	public ImageView getItemImage() {
		// Calling this getter also makes the plain image visible and hides the profile picture, so
		// fetching it to set a picture switches the entry to image mode.
		itemImage.setVisibility(View.VISIBLE);
		itemFbImage.setVisibility(View.GONE);
		return itemImage;
	}

	/**
	 * @param itemImage
	 *            the itemImage to set
	 */
	public void setItemImage(ImageView itemImage) {
		this.itemImage = itemImage;
	}

	/**
	 * @return the itemDescription
	 */
	public ButtonView getItemDescription() {
		return itemDescription;
	}

	/**
	 * @param itemDescription
	 *            the itemDescription to set
	 */
	public void setItemDescription(ButtonView itemDescription) {
		this.itemDescription = itemDescription;
	}

	
	/**
	 * @return the itemClaim
	 */
	public SendGiftButtonView getItemClaim() {
		return itemClaim;
	}

	/**
	 * @param itemClaim
	 *            the itemClaim to set
	 */
	public void setItemClaim(SendGiftButtonView itemClaim) {
		this.itemClaim = itemClaim;
	}

	private void initView(Context _context) {
		EfunLogUtil.logI(TAG, "[RewardItemView initView]");
		LayoutInflater inflater = LayoutInflater.from(_context);
		container = inflater.inflate(EfunResourceUtil.findLayoutIdByName(
				_context, "com_talnora_invite_fragment_reward_item"), null);

		rewardBackground = container.findViewById(EfunResourceUtil
				.findViewIdByName(_context,
						"com_talnora_invite_fragment_reward_background"));

		itemImage = (ImageView) container.findViewById(EfunResourceUtil
				.findViewIdByName(_context,
						"com_talnora_invite_fragment_reward_item_image"));
		itemDescription = (ButtonView) container
				.findViewById(EfunResourceUtil
						.findViewIdByName(
								_context,
								"com_talnora_invite_fragment_reward_item_description"));
		itemClaim = (SendGiftButtonView) container
				.findViewById(EfunResourceUtil
						.findViewIdByName(_context,
								"com_talnora_invite_fragment_reward_item_claim"));
		
		itemFbImage=(ProfilePictureView) container
				.findViewById(EfunResourceUtil
						.findViewIdByName(_context,
								"com_talnora_invite_fragment_reward_item_fbimage"));
		// This observer is fetched before the view is attached to a window.
		ViewTreeObserver vto = getViewTreeObserver();
		// Record the measured size once, right before the first draw.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// This asks for the observer again rather than using vto, because an observer
				// taken before attachment is merged into the window's observer and may no longer
				// be alive.
				getViewTreeObserver().removeOnPreDrawListener(this);
				cHeight = getMeasuredHeight();
				cWidth = getMeasuredWidth();
				EfunLogUtil.logI(TAG, "[FriendListFragment initView] meView: "
						+ "width = " + cWidth + ", height: " + cHeight);
				// Returning true lets the pending draw go ahead.
				return true;
			}
		});
		
		// The width is always MATCH_PARENT. Only the height comes from the given params. For
		// example, params with height 120 give (MATCH_PARENT, 120), and with no params the layout
		// fills both ways.
		LayoutParams addParams = null;
		if(params == null){
			addParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}else{
			addParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, params.height);
			
			Log.i("params.height", "params.height"+params.height);
		}
		

		addView(container, addParams);
		
	}

	
	/**
	 * Returns 0 if called before the view has reached its first draw.
	 */
	public int getViewWidth(){
		return cWidth;
	}
	
	public int getViewHeight(){
		return cHeight;
	}
}
