/*
 * Makes each subclass window full screen with no title bar, records the screen width, height and
 * orientation, and then asks the subclass to set its content. onCreate fixes the order: the window
 * features come before any content, and the sizes are read before _setContentView so the subclass
 * can use them when it builds its layout.
 */
package com.talnora.invite.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.tools.EfunLogUtil;

public abstract class BaseFragmentActivity extends FragmentActivity {

	private static String TAG = "BaseFragmentActivity";

	/**
	 * These values are captured once in onCreate. They change afterward only through the setters.
	 */
	protected int mWidth, mHeight, mOrientation;

	/**
	 * Called at the end of onCreate, after the window flags and screen values are set.
	 */
	protected abstract void _setContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // 先執行
	    super.onCreate(savedInstanceState);

	    EfunLogUtil.logI(TAG , "on create");
	    // 隱藏 Title bar
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // 隱藏狀態列
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    // 取得裝置的寬高與螢幕方向
	    getScreenSizeAndOrientation();
	    // 由子類別設定畫面內容
	    _setContentView();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}

	@Override
	protected void onPause() {
	    super.onPause();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	}

	@Override
	protected void onStart() {
	    super.onStart();
	}

	@Override
	protected void onStop() {
	    super.onStop();
	}

	// 取得裝置的寬高與螢幕方向
	private void getScreenSizeAndOrientation() {
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

	    mWidth = wm.getDefaultDisplay().getWidth();
	    mHeight = wm.getDefaultDisplay().getHeight();
	    // Holds one of the Configuration orientation constants, read from the current resources.
	    mOrientation = getResources().getConfiguration().orientation;
	}

	/**
	 * These accessors are final, so subclasses can read or replace the stored values but cannot
	 * redefine how they are accessed.
	 */
	public final int getmWidth() {
	    return mWidth;
	}

	public final void setmWidth(int mWidth) {
	    this.mWidth = mWidth;
	}

	public final int getmHeight() {
	    return mHeight;
	}

	public final void setmHeight(int mHeight) {
	    this.mHeight = mHeight;
	}

	public final int getmOrientation() {
	    return mOrientation;
	}

	public final void setmOrientation(int mOrientation) {
	    this.mOrientation = mOrientation;
	}


}
