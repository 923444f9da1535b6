/*
 * Builds and controls a full-screen overlay that shows the floating menu's items around a circle,
 * each an icon picked by item type with its name below. createPop inflates the popup layout into a
 * FrameLayout, fills the circular menu from the bean list and adds the frame to the WindowManager
 * hidden; showPop then reveals it with a grow-and-fade-in animation. reCreatePop rebuilds the
 * contents inside the frame already in the window. Tapping an item reports its bean to the
 * listener and plays a shrink animation whose end hides the overlay and calls
 * FloatingWindowManager.windowManagerRestart; a press on the backdrop does the same at once. The
 * frame, the menu and the window parameters are shared state, so createPop must run before
 * showPop.
 */
package com.calrolia.game.window.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.calrolia.game.window.FloatingWindowManager;
import com.calrolia.game.window.bean.FloatItemBean;
import com.calrolia.game.window.listener.EfunPopItemClickListener;

import java.util.ArrayList;

public class EfunFuctionViewGroup {
    
    
	/**
	 * Circular menu found inside the inflated layout; items are added to it, and the show and
	 * dismiss animations are set on it.
	 */
	circleLayoutMenu view;
	/**
	 * Root FrameLayout handed to the WindowManager; its visibility is what isShowPop reports, and
	 * it stays attached while reCreatePop swaps its contents.
	 */
	ViewGroup pw;
	/**
	 * Inflated popup layout held inside pw; its touch listener handles presses that land outside
	 * the items.
	 */
	View parentView;
	private int screenHeight = 0;
	private Context context;
	private ArrayList<FloatItemBean> beans;
	/**
	 * Kept from addWidgetToWindow so showPop can pass the same parameters to updateViewLayout;
	 * null until createPop has run.
	 */
	private WindowManager.LayoutParams mWindowParams;

	public EfunFuctionViewGroup(Context context,ArrayList<FloatItemBean> beans,int screenHeight) {
		super();
		this.context=context;
		this.beans=beans;
		this.screenHeight = screenHeight;
	}

	/**
	 * True while the frame or the menu is missing, for example before createPop or after
	 * setPw(null).
	 */
	public boolean isMustCreate() {
		return (pw==null||view==null);
	}
	
	public ViewGroup getPw() {
		return pw;
	}

	public void setPw(ViewGroup pw) {
		this.pw = pw;
	}
	
	
	/**
	 * initWidget must run first because addWidgetToWindow adds pw, which initWidget creates. The
	 * window is added hidden, so callers follow with showPop.
	 */
	public void createPop(int logoSize, final EfunPopItemClickListener listener,WindowManager windowManager){
	    initWidget(listener);
		addWidgetToWindow(windowManager);
	}

	private void initWidget(final EfunPopItemClickListener listener) {
	     pw = new FrameLayout(context);
			// With a null parent the layout root's layout_ attributes are dropped, and pw gives it
			// FrameLayout's default MATCH_PARENT parameters when it is added below.
			parentView = LayoutInflater.from(context).inflate(
					EfunResourceUtil.findLayoutIdByName(context, "efun_platform_floating_popdialog"), null);
			view = (circleLayoutMenu) parentView.findViewById(EfunResourceUtil
					.findViewIdByName(context, "circleLayout"));
			view.setmFromDegrees(-90f);
			// The end angle stops one slice of 360/n short of a full turn, so the last item does
			// not land on the first. With 4 beans: 270 - 90 = 180, giving a range of -90 to 180,
			// three steps of 90.
			view.setmToDegrees(270f - 360f/beans.size());
			int size=beans.size();
			// Each bean becomes a vertical LinearLayout holding an e_size_140 square icon above an
			// e_size_260 wide label.
			for (int i = 0; i < size; i++) {
				LinearLayout  child = new LinearLayout(context);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				child.setGravity(Gravity.CENTER_HORIZONTAL);
				child.setOrientation(LinearLayout.VERTICAL);
				child.setLayoutParams(params);
				ImageView ico = new ImageView(context);
				ico.setLayoutParams(new LayoutParams(context.getResources().getDimensionPixelSize(EfunResourceUtil
						.getResourcesIdByName(context,"dimen", "e_size_140")),
						context.getResources().getDimensionPixelSize(EfunResourceUtil
								.getResourcesIdByName( context,"dimen", "e_size_140"))));
				
				// Picks the icon by exact, case-sensitive match on the item type. A type matching
				// none of the eight strings leaves the icon without a background, and a null type
				// throws NullPointerException from equals.
				if(beans.get(i).getItemType().equals("cs")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_cs"));
				}else if(beans.get(i).getItemType().equals("platformStore")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_recharge"));
				}else if(beans.get(i).getItemType().equals("goodies")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_welfare"));
				}else if(beans.get(i).getItemType().equals("fhide")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_hide"));
				}else if(beans.get(i).getItemType().equals("person")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_person"));
				}else if(beans.get(i).getItemType().equals("voice")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_voice"));
				}else if(beans.get(i).getItemType().equals("activity")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_limited"));
				}else if(beans.get(i).getItemType().equals("fb")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_fb"));
				}
				child.addView(ico);
					
				TextView tv=new TextView(context);
				tv.setTextColor(EfunResourceUtil.findColorIdByName(context, "e_floating_5aa9ff"));
				// The later setTextColor replaces the earlier one, so labels show in white.
				tv.setTextColor(Color.WHITE);
				tv.setLayoutParams(new LayoutParams(context.getResources().getDimensionPixelSize(EfunResourceUtil
						.getResourcesIdByName(context,"dimen", "e_size_260")),LayoutParams.WRAP_CONTENT));
				// The size is read from a string resource and taken as sp; a value that is not a
				// number makes parseFloat throw NumberFormatException.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(EfunResourceUtil.findStringByName(context, "efun_floating_item_text_size")));
				tv.setGravity(Gravity.CENTER);
				tv.setText(beans.get(i).getItemName());
				child.addView(tv);
				view.setChildSize(context.getResources().getDimensionPixelSize(EfunResourceUtil
						.getResourcesIdByName(context,"dimen", "e_size_260")));
				// Copied into a final local so the anonymous listener can capture this item's
				// index. The bean is looked up in the list at click time, not when the item is
				// built.
				final int position=i;
				view.addItem(child, new OnClickListener() {
					public void onClick(View v) {
						listener.itemClicked(beans.get(position));
						// The listener is told first; the shrink animation's end then hides the
						// frame and restarts the floating window manager.
						Animation am = dismissScaleAnimation();
						view.setAnimation(am);
					}
				});
			}
			pw.setBackgroundDrawable(null);
			pw.addView(parentView);
			parentView.setVisibility(View.VISIBLE);
			parentView.setClickable(true);
			parentView.setDuplicateParentStateEnabled(true);
			// Gets touches that reach the layout itself rather than an item. On the first press it
			// hides the frame and restarts the floating window manager, and returning true keeps
			// the rest of the gesture here.
			parentView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pw.setVisibility(View.GONE);
						FloatingWindowManager.getInstance().windowManagerRestart(context);
					}
					return true;
				}
			});
	}

	/**
	 * Rebuilds the menu from the current beans inside the existing frame, leaving the window and
	 * its parameters untouched, and does nothing before pw exists. The steps match initWidget, so
	 * a change to how items are built has to be made in both.
	 */
	public void reCreatePop(final EfunPopItemClickListener listener) {
		if(pw!=null){
			// Removes the old layout without requesting a layout pass; the addView of the new
			// layout below triggers one.
			pw.removeAllViewsInLayout();
		    parentView = LayoutInflater.from(context).inflate(
					EfunResourceUtil.findLayoutIdByName(context, "efun_platform_floating_popdialog"), null);
			view = (circleLayoutMenu) parentView.findViewById(EfunResourceUtil
					.findViewIdByName(context, "circleLayout"));
			view.setmFromDegrees(-90f);
			view.setmToDegrees(270f - 360f/beans.size());
			int size=beans.size();
			for (int i = 0; i < size; i++) {
				LinearLayout  child = new LinearLayout(context);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				child.setGravity(Gravity.CENTER_HORIZONTAL);
				child.setOrientation(LinearLayout.VERTICAL);
				child.setLayoutParams(params);
				ImageView ico = new ImageView(context);
				ico.setLayoutParams(new LayoutParams(context.getResources().getDimensionPixelSize(EfunResourceUtil
						.getResourcesIdByName(context,"dimen", "e_size_140")),
						context.getResources().getDimensionPixelSize(EfunResourceUtil
								.getResourcesIdByName( context,"dimen", "e_size_140"))));
				if(beans.get(i).getItemType().equals("cs")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_cs"));
				}else if(beans.get(i).getItemType().equals("platformStore")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_recharge"));
				}else if(beans.get(i).getItemType().equals("goodies")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_welfare"));
				}else if(beans.get(i).getItemType().equals("fhide")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_hide"));
				}else if(beans.get(i).getItemType().equals("person")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_person"));
				}else if(beans.get(i).getItemType().equals("voice")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_voice"));
				}else if(beans.get(i).getItemType().equals("activity")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_limited"));
				}else if(beans.get(i).getItemType().equals("fb")){
					ico.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                            "efun_pd_floating_ico_fb"));
				}
				child.addView(ico);
					
				TextView tv=new TextView(context);
				tv.setTextColor(EfunResourceUtil.findColorIdByName(context, "e_floating_5aa9ff"));
				tv.setTextColor(Color.WHITE);
				tv.setLayoutParams(new LayoutParams(context.getResources().getDimensionPixelSize(EfunResourceUtil
						.getResourcesIdByName(context,"dimen", "e_size_260")),LayoutParams.WRAP_CONTENT));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(EfunResourceUtil.findStringByName(context, "efun_floating_item_text_size")));
				tv.setGravity(Gravity.CENTER);
				tv.setText(beans.get(i).getItemName());
				child.addView(tv);
				view.setChildSize(context.getResources().getDimensionPixelSize(EfunResourceUtil
						.getResourcesIdByName(context,"dimen", "e_size_260")));
				final int position=i;
				view.addItem(child, new OnClickListener() {
					public void onClick(View v) {
						listener.itemClicked(beans.get(position));
						Animation am = dismissScaleAnimation();
						view.setAnimation(am);
					}
				});
			}
			pw.setBackgroundDrawable(null);
			pw.addView(parentView);
			parentView.setVisibility(View.VISIBLE);
			parentView.setClickable(true);
			parentView.setDuplicateParentStateEnabled(true);
			parentView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						pw.setVisibility(View.GONE);
						FloatingWindowManager.getInstance().windowManagerRestart(context);
					}
					return true;
				}
			});
		}
	}
	


	/**
	 * Adds pw to the window once, with parameters stored in mWindowParams so showPop can reuse
	 * them.
	 */
	private void addWidgetToWindow(WindowManager windowManager) {
		mWindowParams=new WindowManager.LayoutParams();
		// MATCH_PARENT in both directions, so the transparent backdrop covers the screen and
		// catches outside touches.
		mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		// A format with an alpha channel lets the transparent parts of the overlay show what lies
		// beneath.
		mWindowParams.format = PixelFormat.RGBA_8888;
		mWindowParams.gravity = Gravity.CENTER;
		mWindowParams.type = 1999;
		// Lays the window out against the whole screen rather than the area inside system
		// decorations.
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowManager.addView(pw, mWindowParams);
		// Hidden right after adding, so the overlay only appears once showPop runs.
		pw.setVisibility(View.GONE);
	}

	/**
	 * Relies on createPop having set pw, view and mWindowParams; with a null pw the first line
	 * throws NullPointerException.
	 */
	public void showPop(WindowManager windowManager) {
		pw.setVisibility(View.VISIBLE);
		Animation am = createScaleAnimation();
		view.setAnimation(am);
		// Reapplies the stored parameters to the already attached frame.
		windowManager.updateViewLayout(pw, mWindowParams);
	}

	public boolean isCreatedAgain() {
		return false;
	}

	/**
	 * Hides the frame with no animation and no restart call, unlike the item and backdrop paths.
	 * The null check lets it run before createPop.
	 */
	public void popDismiss() {
		if(pw!=null){
			pw.setVisibility(View.GONE);
		}
	}
	
	/**
	 * False both before creation and while the frame is hidden.
	 */
	public boolean isShowPop(){
		return pw!=null&&pw.getVisibility()==View.VISIBLE;
	}
	
	/**
	 * Grows the menu from nothing to full size around its centre while fading it in, over 200 ms
	 * and slowing toward the end. Passing true to AnimationSet makes both parts share that
	 * interpolator.
	 */
	private Animation createScaleAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(sa);
		AlphaAnimation a = new AlphaAnimation(0, 1);
		animationSet.addAnimation(a);
		animationSet.setDuration(200);
		animationSet.setInterpolator(new DecelerateInterpolator());
		// With fillAfter off, the menu returns to its normal drawn state when the animation
		// finishes.
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Detaches the finished animation so it is not replayed when the menu is drawn
				// again.
				view.clearAnimation();
			}
		});
		return animationSet;
	}

	/**
	 * Mirror of createScaleAnimation: shrinks to nothing around the centre and fades out over 200
	 * ms.
	 */
	private Animation dismissScaleAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation sa = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(sa);
		AlphaAnimation a = new AlphaAnimation(1, 0);
		animationSet.addAnimation(a);
		animationSet.setDuration(200);
		animationSet.setInterpolator(new DecelerateInterpolator());
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits for this callback, so the item tap's shrink finishes before the
				// frame disappears and the floating window manager is restarted.
				pw.setVisibility(View.GONE);
				FloatingWindowManager.getInstance().windowManagerRestart(context);
				view.clearAnimation();
			}
		});
		return animationSet;
	}
}
