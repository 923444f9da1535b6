/*
 * Full-screen platform page whose orientation follows the game's saved setting. onCreate sets the
 * layout from LayoutId, then calls initTitle and init in that order. When requesting, it shows a
 * spinner in each needShowLoading group and runs one asynchronous command per bean. Any reply,
 * failure or timeout first removes every spinner, then reaches the overridable handler, whose
 * default only logs or does nothing.
 */
package com.talnora.platform.module.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.AndroidScape;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.response.bean.BaseResponseBean;
import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;
import com.talnora.platform.widget.TitleView;

import java.util.ArrayList;

/**
 * 平台的全屏页面：方向跟随游戏，setContentView(LayoutId()) 后依次 initTitle、init，
 * needRequestData 时在首次布局之后发出 needRequestDataBean 的请求，结果回到 onSuccess / onFailure / onTimeout
 */
public abstract class FixedActivity extends FragmentActivity {

	protected Context mContext;
	/**
	 * Spinners added in one request round, shared by all of its beans.
	 */
	private ArrayList<View> mLoadingViews = new ArrayList<View>();

	public abstract void initTitle(TitleView titleView);

	public abstract void init(Bundle savedInstanceState);

	public abstract int LayoutId();

	public boolean needRequestData() {
		return false;
	}

	public BaseRequestBean[] needRequestDataBean() {
		return null;
	}

	/**
	 * 请求期间在这些布局里显示进度
	 */
	public ViewGroup[] needShowLoading() {
		return null;
	}

	public void onSuccess(int reqType, BaseResponseBean response) {
	}

	public void onFailure(int reqType) {
		EfunLogUtil.logE("platform request failed, type " + reqType);
	}

	public void onTimeout(int reqType) {
		EfunLogUtil.logE("platform request timeout, type " + reqType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Sensor landscape or portrait, so the device may flip within the chosen orientation but
		// not leave it. isLandscape reads the params last saved by the game.
		setRequestedOrientation(GameToPlatformParamsSaveUtil.getInstanse().isLandscape()
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		setContentView(LayoutId());
		// The layout from LayoutId must contain a TitleView with id efun_pd_title, or initTitle
		// receives null.
		initTitle((TitleView) findViewById(AndroidScape.E_id.efun_pd_title));
		init(savedInstanceState);
		if (needRequestData()) {
			// 排列返回数据要用到布局后的尺寸，所以等首次布局之后再请求
			getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					request(needRequestDataBean());
				}
			});
		}
	}

	private void request(BaseRequestBean[] beans) {
		ViewGroup[] groups = needShowLoading();
		// A null array from needShowLoading means no spinners are shown.
		for (int i = 0; groups != null && i < groups.length; i++) {
			ProgressBar loading = new ProgressBar(this);
			groups[i].addView(loading);
			mLoadingViews.add(loading);
		}
		// needRequestDataBean must not return null when needRequestData is true.
		for (BaseRequestBean bean : beans) {
			EfunCommandExecute.getInstance().asynExecute(this, new PlatformRequestCmd(this, bean) {

				private static final long serialVersionUID = 1L;

				@Override
				void onSuccess(int reqType, BaseResponseBean response) {
					// The first callback clears every spinner, so with two beans the spinners
					// vanish as soon as either reply arrives.
					hideLoading();
					FixedActivity.this.onSuccess(reqType, response);
				}

				@Override
				void onFailure(int reqType) {
					hideLoading();
					FixedActivity.this.onFailure(reqType);
				}

				@Override
				void onTimeout(int reqType) {
					hideLoading();
					FixedActivity.this.onTimeout(reqType);
				}
			});
		}
	}

	private void hideLoading() {
		// Each spinner is removed from the group it was added to, and then the list is cleared, so
		// a later call finds nothing left to remove.
		for (View loading : mLoadingViews) {
			((ViewGroup) loading.getParent()).removeView(loading);
		}
		mLoadingViews.clear();
	}
}
