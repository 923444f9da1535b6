/*
 * Drives the user-center float button for the game. efunCreateFloatView stores the game's
 * parameters and builds the menu from a fixed list of item types. The pause, resume and destroy
 * methods pass the Activity lifecycle on to FloatingWindowManager. Menu clicks arrive in
 * popItemClickListener, which reads the saved parameters and FloatingWindowManager's context at
 * click time, so it sees whatever the last create call stored.
 */
package com.talnora.platform.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrolia.game.window.FloatingWindowManager;
import com.calrolia.game.window.bean.FloatItemBean;
import com.calrolia.game.window.listener.EfunPopItemClickListener;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.platform.bean.EfunPlatformParamsBean;
import com.talnora.platform.entrance.impl.OnCalroLiaBtnItemClickLinstener;
import com.talnora.platform.module.activity.LimitedWebActivity;
import com.talnora.platform.module.summary.SummaryActivity;
import com.talnora.platform.utils.GameToPlatformParamsSaveUtil;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.entrance.EfunUIFunction;

import java.util.ArrayList;

/**
 * 用户中心悬浮窗：保存游戏传来的参数，用 FloatingWindowManager 显示悬浮按钮和圆形菜单，处理菜单项的点击
 */
public class EfunPlatformFloatViewManager {

	/** 菜单项，文字取字符串 efun_pd_float_<类型> **/
	private static final String[] ITEM_TYPES = { "activity", "fb", "person", "cs", "fhide" };

	private static EfunPlatformFloatViewManager manager;

	private EfunPlatformFloatViewManager() {
	}

	/**
	 * synchronized, so two threads cannot create two managers; the single instance then lasts for
	 * the life of the process.
	 */
	public static synchronized EfunPlatformFloatViewManager getInstance() {
		if (manager == null) {
			manager = new EfunPlatformFloatViewManager();
		}
		return manager;
	}

	/**
	 * 悬浮窗只创建一次；再次调用只更新参数（点击时读取最新的参数和回调）和所在的 Activity
	 */
	public void efunCreateFloatView(Context context, EfunPlatformParamsBean bean) {
		// Saved before the Activity check, so the parameters are updated even when the context is
		// not an Activity and no view is built.
		GameToPlatformParamsSaveUtil.getInstanse().setParams(context, bean);
		if (!(context instanceof Activity)) {
			EfunLogUtil.logE("efunCreateFloatView needs the game Activity");
			return;
		}
		// Items keep the order of ITEM_TYPES. Each label is looked up by name; for example, type
		// "fb" reads the string efun_pd_float_fb.
		ArrayList<FloatItemBean> items = new ArrayList<FloatItemBean>();
		for (String type : ITEM_TYPES) {
			items.add(new FloatItemBean(type, EfunResourceUtil.findStringByName(context, "efun_pd_float_" + type)));
		}
		FloatingWindowManager.getInstance().setFloatItems(items);
		// The button starts at x 0, a third of the way down the screen. For example, a 1920 px
		// tall screen gives y 640.
		FloatingWindowManager.getInstance().initFloatingView((Activity) context, 0,
				EfunScreenUtil.getInStance(context).getPxHeight() / 3, popItemClickListener);
	}

	public void efunPauseAndStopFloatView(Context context) {
		// Calls windowManagerStop, the same call the fhide item makes; efunResumeFloatView is the
		// way back.
		FloatingWindowManager.getInstance().windowManagerStop();
	}

	public void efunResumeFloatView(Context context) {
		FloatingWindowManager.getInstance().windowManagerRestart(context);
	}

	public void efunDestoryFloatView(Context context) {
		FloatingWindowManager.getInstance().windowManagerFinish();
	}

	private final EfunPopItemClickListener popItemClickListener = new EfunPopItemClickListener() {

		@Override
		public void itemClicked(FloatItemBean bean) {
			// The context comes from FloatingWindowManager, not from the create call.
			Context context = FloatingWindowManager.getInstance().context;
			String type = bean.getItemType();
			if (type.equals("fb")) {
				// The callback is read from the saved bean at click time. If the game passed none,
				// the FB item does nothing.
				OnCalroLiaBtnItemClickLinstener callBack = GameToPlatformParamsSaveUtil.getInstanse().getUser()
						.getFloatBtnCallBack();
				if (callBack != null) {
					callBack.onClick(bean.getItemName());
				}
			} else if (type.equals("activity")) {
				context.startActivity(new Intent(context, LimitedWebActivity.class));
			} else if (type.equals("person")) {
				context.startActivity(new Intent(context, SummaryActivity.class));
			} else if (type.equals("cs")) {
				// Copies the saved uid, server code and role id into the customer service bean,
				// with efunRole as the role name.
				EfunPlatformParamsBean params = GameToPlatformParamsSaveUtil.getInstanse().getUser();
				EfunCustomerServiceBean csBean = new EfunCustomerServiceBean();
				csBean.setEfunUserId(params.getUid());
				csBean.setEfunServerCode(params.getServerCode());
				csBean.setEfunRoleId(params.getRoleId());
				csBean.setEfunRoleName(params.getEfunRole());
				EfunUIFunction.startCustomerService(context, csBean);
			} else if (type.equals("fhide")) {
				// 隐藏到游戏调用 efunResumeFloatView
				FloatingWindowManager.getInstance().windowManagerStop();
			} else {
				// Unknown types are only logged, so a type added to ITEM_TYPES without its own
				// branch here gives a button that does nothing.
				EfunLogUtil.logI("efun", "float item without a page: " + type);
			}
		}
	};
}
