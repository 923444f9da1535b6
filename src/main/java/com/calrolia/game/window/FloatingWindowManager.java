/*
 * Shows a draggable floating button on top of an activity's window and opens a popup item menu
 * when it is tapped. One shared instance holds the window manager, the button's layout params, the
 * screen size and the navigation bar height, all captured in initFloatingView. The items and
 * listener set beforehand are handed to the popup, which is prepared during init and shown on
 * click. A drag rewrites the layout params and relays them out, windowManagerStop and
 * windowManagerRestart hide and reshow the button, and windowManagerFinish removes both views and
 * drops the shared instance.
 */
package com.calrolia.game.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.core.tools.EfunScreenUtil;
import com.calrolia.game.window.bean.FloatItemBean;
import com.calrolia.game.window.listener.EfunPopItemClickListener;
import com.calrolia.game.window.listener.EfunViewMoveListener;
import com.calrolia.game.window.view.EfunFloatingBtn;
import com.calrolia.game.window.view.EfunFuctionViewGroup;

import java.util.ArrayList;

public class FloatingWindowManager {
	public Context context;
	WindowManager mWindowManager = null;
	WindowManager.LayoutParams mWindowParams = null;

	private static FloatingWindowManager wm;
	private ArrayList<FloatItemBean> beans;
	private EfunFloatingBtn floatBtn;
	private EfunFuctionViewGroup popWindow;
	private int[] location = new int[2];
	private int screenWidth = 0;
	private int screenHeight = 0;
	private int navigationBarHeight;
	private int screenOrientation;
	private EfunPopItemClickListener listener;
	private boolean isPopShowAgain = false;
	/**
	 * Side length in pixels of the square button, also passed to the popup. It is 5% of screen
	 * height in portrait and 10% otherwise, so a 1920-pixel-tall portrait screen gives 96.
	 */
	int logoSize;

	private FloatingWindowManager() {
	}

	/**
	 * Creates the instance lazily on first call and returns the same one until windowManagerFinish
	 * sets it back to null.
	 */
	public static FloatingWindowManager getInstance() {
		if (wm == null) {
			wm = new FloatingWindowManager();
		}

		return wm;
	}

	/**
	 * 初始化悬浮窗。内部会根据设备横竖屏自动调整logo的尺寸
	 */
	public void initFloatingView(Activity context, int x, int y, EfunPopItemClickListener listener) {
		// Context is replaced even when the guard below returns early, so the click handler then
		// toasts and shows the popup with the newer context.
		this.context = context;
		// A non-null window manager means the button was already added, so repeated calls do not
		// add a second one.
		if (mWindowManager != null)
			return;
		this.listener = listener;
		screenWidth = EfunScreenUtil.getInStance(context).getPxWidth();
		screenHeight = EfunScreenUtil.getInStance(context).getPxHeight();
		navigationBarHeight = getNavigationBarHeight(context);
		mWindowManager = context.getWindowManager();
		floatBtn = new EfunFloatingBtn(this.context);
		floatBtn.setAlpha(225);
		floatBtn.setClickable(true);

		// logoSize must be set before getCricleButtonParams, which copies it into the width and
		// height.
		if (EfunScreenUtil.getInStance(context).isPortrait(context)) {
			logoSize = (int)(screenHeight * 0.05);
		} else {
			logoSize = (int)(screenHeight * 0.1);
		}

		setListener();
		// The logo is looked up by resource name in the app's own package at runtime.
		Bitmap bitmap = BitmapFactory.decodeResource(
				context.getResources(),
				context.getResources().getIdentifier("efun_pd_function_logo_icon", "drawable", context.getPackageName()));
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setAlpha(225);
		floatBtn.setBackgroundDrawable(bd);

		
		mWindowParams = getCricleButtonParams(x, y);
		
		// The popup is prepared before the button is added, using whatever beans and listener are
		// set at this point.
		popWindowInit(this.context, logoSize);

		mWindowManager.addView(floatBtn, mWindowParams);
	}

	private void setListener() {
		floatBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i("efunLog", "click");
				if (listener == null) {
					Toast.makeText(context, "please call setPopItemClickListener method first!",
							Toast.LENGTH_SHORT).show();
				}

				// Hides the button and dismisses any open popup before the popup is shown again.
				windowManagerStop();
				popWindowShow(context, logoSize);
			}
		});

		floatBtn.setOnEfunMoveListener(new EfunViewMoveListener() {

			@Override
			public void move(EfunFloatingBtn view, int x, int y, boolean isEndMove) {

				// At the end of a move x is an absolute position; during the move x and y are
				// deltas added to the current params.
				if (isEndMove) {
					Log.i("efunLog", "imageview end move:" + x);
					mWindowParams.x = x;
				} else {
					mWindowParams.x = mWindowParams.x + x;
				}
				// The right limit is screen width minus navigation bar height, so with 1080 and
				// 126 the button stops at x 954.
				if (mWindowParams.x >= (screenWidth - navigationBarHeight)) {
					mWindowParams.x = screenWidth - navigationBarHeight;
				}

				// y is tested after adding the delta: at y 1700 with delta 100, height 1920 and
				// bar 126, 1800 passes 1794 and y becomes 1794.
				if ((mWindowParams.y + y) >= (screenHeight - navigationBarHeight)) {
					mWindowParams.y = screenHeight - navigationBarHeight;
				} else {
					mWindowParams.y = mWindowParams.y + y;
				}

				mWindowManager.updateViewLayout(view, mWindowParams);
			}
		});
	}

	private WindowManager.LayoutParams getCricleButtonParams(int x, int y) {
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

		wmParams.x = x;
		wmParams.y = y;

		wmParams.width = logoSize;
		wmParams.height = logoSize;
		// 需要实现透明效果
		wmParams.format = PixelFormat.RGBA_8888;
		// Left and top gravity makes x and y pixel offsets from the top-left corner.
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.type = 1999;
		// Touches outside the button pass to windows below, and the button never takes key focus.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		return wmParams;
	}

	/**
	 * Builds the popup from beans on first use and calls createPop only when the popup reports it
	 * must be created or created again.
	 */
	private void popWindowInit(Context context, int w) {
		if (popWindow == null) {
			if (beans != null) {
				popWindow = new EfunFuctionViewGroup(context, beans, screenHeight);
			}
		}
		if (popWindow.isMustCreate() || popWindow.isCreatedAgain()) {
			popWindow.createPop(w, listener, mWindowManager);
		}

	}

	private void popWindowShow(Context context, int w) {
		if (popWindow == null) {
			if (beans != null) {
				popWindow = new EfunFuctionViewGroup(context, beans, screenHeight);
			}
		}
		if (popWindow.isMustCreate() || popWindow.isCreatedAgain()) {
			popWindow.createPop(w, listener, mWindowManager);
		}
		// Passing the listener on every show makes a listener set after init take effect.
		popWindow.reCreatePop(listener);
		popWindow.showPop(mWindowManager);
		
	}

	/**
	 * Removes the button, then the popup container, from the window manager. Any exception is
	 * dropped, so a remove that fails skips the rest.
	 */
	public void windowManagerFinish() {
		try {
			if (mWindowManager != null) {
				if (floatBtn != null) {
					mWindowManager.removeViewImmediate(floatBtn);
				}
				if (popWindow != null && popWindow.getPw() != null) {
					popWindow.popDismiss();
					popWindow.getPw().removeAllViews();
					mWindowManager.removeViewImmediate(popWindow.getPw());
				}
			}
			if (wm != null) {
				wm = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Hides the button and blocks dragging without removing any view; windowManagerRestart
	 * reverses this for the button only.
	 */
	public void windowManagerStop() {
		if (floatBtn != null) {
			floatBtn.setVisibility(View.GONE);
			floatBtn.allowMove(false);
		}
		if (popWindow != null) {
			popWindow.popDismiss();
		}


	}

	public void windowManagerRestart(Context context) {
		if (floatBtn != null) {
			floatBtn.setVisibility(View.VISIBLE);
			floatBtn.allowMove(true);

		}
	}

	public void setPopItemClickListener(EfunPopItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 该方法需要在initFloatingView方法前调用
	 */
	public void setFloatItems(ArrayList<FloatItemBean> beans) {
		this.beans = beans;
	}

	private int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		// Reads the system's own navigation_bar_height dimension from the "android" package.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		//获取NavigationBar的高度
		Log.d("efun", "Navi height:" + height);
		return height;
	}

	private int getScreenOrientation(Context context) {
		// Returns 1 for portrait and 2 for every other orientation, landscape included.
		int orientation = 2;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("efun", "landscape");
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d("efun", "portrait");
			orientation = 1;
		}
		return orientation;
	}
}
