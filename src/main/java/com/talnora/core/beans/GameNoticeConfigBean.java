/*
 * Its open rule comes from EfunConfigBean; getGameUrl returns "" when the key is absent.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * 游戏公告配置
 */
public class GameNoticeConfigBean extends EfunConfigBean {

	public GameNoticeConfigBean(JSONObject json) {
		super(json);
	}

	public String getGameUrl() {
		return json.optString("gameUrl");
	}
}
