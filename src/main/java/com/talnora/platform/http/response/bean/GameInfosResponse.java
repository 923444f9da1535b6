/*
 * Turns a game-info JSON object into a GameInfoBean: setValues copies the code, game name and
 * server name, then adds one RoleBean for each element of the "list" array, and getData returns
 * the result. getData returns null until setValues has run.
 */
package com.talnora.platform.http.response.bean;

import com.talnora.platform.module.game.bean.GameInfoBean;
import com.talnora.platform.module.game.bean.RoleBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfosResponse extends BaseResponseBean {
	private GameInfoBean mResponse;

	public GameInfoBean getData() {
		return mResponse;
	}
	
	@Override
	public void setValues(Object object) {
		JSONObject jsonObject = (JSONObject) object;
		mResponse = new GameInfoBean();
		mResponse.setCode(jsonObject.optString("code"));
		mResponse.setGameName(jsonObject.optString("gameName"));
		mResponse.setServerName(jsonObject.optString("serverName"));
		// If "list" is absent or not an array, optJSONArray returns null and no role is added.
		JSONArray jsonArray = jsonObject.optJSONArray("list");
		ArrayList<RoleBean> roles = new ArrayList<RoleBean>();
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			RoleBean role = new RoleBean();
			// jsonObject is reused for each element, so every top-level field is read before the
			// loop.
			jsonObject = jsonArray.optJSONObject(i);
			role.setLevel(jsonObject.optString("level"));
			role.setName(jsonObject.optString("name"));
			role.setRoleid(jsonObject.optString("roleid"));
			roles.add(role);
		}
		mResponse.setRoles(roles);
	}
}
