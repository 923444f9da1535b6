/*
 * Lazily created single store of the parameters the game last handed to the platform. Platform
 * pages read uid, sign, server, role and orientation through getters that forward to the saved
 * bean.
 */
package com.talnora.platform.utils;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.platform.bean.EfunPlatformParamsBean;

/**
 * 保存游戏最近一次传给平台的参数，平台页面从这里读取
 */
public class GameToPlatformParamsSaveUtil {

	private static GameToPlatformParamsSaveUtil instance;

	/**
	 * Starts as an empty bean so the getters work before the game calls setParams. Passing null to
	 * setParams would make them throw.
	 */
	private EfunPlatformParamsBean user = new EfunPlatformParamsBean();
	private String gameCode = "";

	private GameToPlatformParamsSaveUtil() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized GameToPlatformParamsSaveUtil getInstanse() {
		if (instance == null) {
			instance = new GameToPlatformParamsSaveUtil();
		}
		return instance;
	}

	/**
	 * 参数里没有 gameCode，取游戏配置的
	 */
	public void setParams(Context context, EfunPlatformParamsBean bean) {
		this.user = bean;
		this.gameCode = EfunResConfiguration.getGameCode(context);
	}

	public EfunPlatformParamsBean getUser() {
		return user;
	}

	public String getGameCode() {
		return gameCode;
	}

	public boolean isLandscape() {
		return user.isLandscape();
	}

	public String getUid() {
		return user.getUid();
	}

	public String getSign() {
		return user.getSign();
	}

	public String getTimestamp() {
		return user.getTimestamp();
	}

	public String getLoginType() {
		return user.getLoginType();
	}

	/**
	 * 游戏没有传入支付渠道
	 */
	public String getPayFrom() {
		return "";
	}

	public String getServerCode() {
		return user.getServerCode();
	}

	public String getRoleId() {
		return user.getRoleId();
	}

	public String getRoleLevel() {
		return user.getRoleLevel();
	}
}
