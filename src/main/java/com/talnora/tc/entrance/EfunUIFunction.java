/*
 * Static entry points that a game calls to open the customer-service screen, the in-game account
 * manager, the login flow and a binding to a platform service. Customer service opens either as an
 * activity that gets the bean as an intent extra or as a full-screen translucent dialog. Login
 * first stores the listener on SdkManager, then picks one of three paths from the stored
 * activation code and the announce flag. bindConnection keeps its StartGameConnection in a static
 * field that unBindConnection later releases, so unbinding only does something after a bind in the
 * same process.
 */
package com.talnora.tc.entrance;

import android.content.Context;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.control.SdkListener;
import com.talnora.tc.control.SdkManager;
import com.talnora.tc.service.EfunCustomerService;
import com.talnora.tc.ui.view.AccountManagerInGame;
import com.talnora.tc.ui.view.cb.OnLogoutListener;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
import com.talnora.tc.util.res.drawable.StartGameConnection;
import com.talnora.tc.widget.EfunServiceDialog;

public class EfunUIFunction {
	
	/**
	 * Written by bindConnection and read by unBindConnection. Each bind overwrites it, and an
	 * unbind does not clear it.
	 */
	private static StartGameConnection connection;
	
	/**
	 * 开启用户中心
	 * 
	 * @param context
	 */
	public static void startCustomerService(Context context,
			EfunCustomerServiceBean mCustomerServiceBean) {

		// Defaults to the activity form of the customer-service screen rather than the dialog.
		startCustomerService(context, mCustomerServiceBean, true);
	}
	/**
	 * 
	 * @param context
	 *            Activity发送Context，用于跳转activity，显示dialog，或者显示toast<br>
	 * @param mCustomerServiceBean
	 *            客户中心跳转参数<br>
	 * @param isActivity
	 *            true使用activity跳转用户中心 <br>
	 *            false使用dialog跳转用户中心
	 */
	public static void startCustomerService(Context context,
			EfunCustomerServiceBean mCustomerServiceBean, boolean isActivity) {
		// A null bean or a null context only logs an error and shows nothing. The bean is checked
		// first, so a call with both null logs only the bean message.
		if (mCustomerServiceBean == null) {
			EfunLogUtil.logE("EfunCustomerServiceBean is null");
			return;
		} else if (context == null) {
			EfunLogUtil.logE("Activity which CustomerServiceDialog attached is null");
			return;
		} else {
			if (isActivity) {
				// The bean is carried as an intent extra under the key EfunCustomerServiceBean, so
				// the receiving activity must read it with that same key. The bean type must also
				// be storable in an Intent.
				Intent mIntent = new Intent(context,
						EfunCustomerService.class);
				mIntent.putExtra("EfunCustomerServiceBean",
						mCustomerServiceBean);
				context.startActivity(mIntent);
			} else {
				EfunServiceDialog dialog = new EfunServiceDialog(
                        context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
						mCustomerServiceBean);
				dialog.show();
			}
		}
	}

	/**
	 * Forwards to AccountManagerInGame. The hosting activity's results reach that class through
	 * onLoginActivityResult below.
	 */
	public static void startAccountManager(final Context context, OnLogoutListener mLogoutListener) {
		AccountManagerInGame.initClick(context, mLogoutListener);
	}

	public static void onLoginActivityResult(final Context context, int requestCode, int resultCode, Intent data) {
		AccountManagerInGame.onActivityResultInGame(context, requestCode, resultCode, data);
	}
	
	/**
     * 登录效果
     * 获取调用游戏存储的激活信息或检查激活<br>
     * 执行游戏引导SDK登录方式<br>
     * 
     * @param context 
     * @param  mIsShow 是否显示公告:<br>
                                                           true-显示公告 false-不显示公告
     * @param listener
     */
    public static void efunLogin(Context context, boolean mIsShow, OnEfunLoginListener listener) {
        // The listener is registered before any branch, so it is in place whichever request path
        // ends the login.
        SdkManager.setEfunLoginListener(listener);
        SdkManager mManager = new SdkListener();
        // 效果1：
        if (EfunUiHelper.getActivationCode(context) == 2) {
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(18);
            mManager.sdkRequest(context,request);
            return;
        } else {

        boolean isShowAnnounce = mIsShow;
        EfunLogUtil.logW("isShowAnnounce:" + isShowAnnounce);

        if (isShowAnnounce) {
            // 效果2：请求获取公告信息
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_ANNOUNCEMENT);
            mManager.sdkRequest(context,request);
        } else {
            // 效果3：执行游戏引导SDK登录方式
            EfunUiHelper.selectLoginActivity(context);
        }
    }
    }
    
    /**
     * The intent is made explicit by its action plus a target package. BIND_AUTO_CREATE lets the
     * remote service be created if it is not already running. An exception from bindService is
     * printed and swallowed, and the new connection stays stored in the field.
     */
    public static void bindConnection(Context context) {
        EfunLogUtil.logI("綁定平台service");
        Intent service = new Intent("com.talnora.platform.aidl.startgameservice");
        service.setPackage("com.talnora.game.tw");
        connection = new StartGameConnection(context);
        if (connection != null) {
            try {
                context.bindService(service, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EfunLogUtil.logI("綁定平台service為null");
        }
    }
    
    /**
     * Releases the connection stored by bindConnection. A failure, such as unbinding a connection
     * that was never bound, is caught and printed.
     */
    public static void unBindConnection(Context context) {
        EfunLogUtil.logI("解綁平台service");
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EfunLogUtil.logI("解綁平台service為null");
        }
    }
   
}
