/*
 * Loads one further page of invitable friends. The constructor stores a ready-made page URL,
 * execute GETs it, and parseResponse turns each element of the reply's data array into an
 * unselected FacebookFriend with an id, name and picture URL. The paging.next link is saved in
 * next, so a caller can pass getNext() to a new command to fetch the following page. Unlike the
 * POST commands, a JSONException from the top-level reply propagates out of execute.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskGetInvitableFriendsNextPageCmd extends EfunBaseInviteCmd {
	private static final long serialVersionUID = 1L;
	private String next;

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	private List<FacebookFriend> responseList;

	public TaskGetInvitableFriendsNextPageCmd(Context _context,
			FullFriends _fullFriendList, EfunCommandCallBack callback,
			String _url) {
		super(_context, _fullFriendList, callback);
		Log.i("mojin", "=====" + callback);
		// The given url replaces the base one and is requested as is, with no API path appended.
		url = _url;
	}

	@Override
	public void execute() throws Exception {

		response = EfunHttpUtil.efunGetRequest(url);

		Log.i("mojin", response + "");

		parseResponse(response);

	}

	/**
	 * 返回的数据做相应的解析
	 * 
	 * @param _response
	 * @throws JSONException
	 */
	private void parseResponse(String _response) throws JSONException {

		// responseList is replaced on every parse, so an empty reply yields an empty list while
		// next keeps its previous value.
		responseList = new ArrayList<FacebookFriend>();

		if (!TextUtils.isEmpty(response)) {
			JSONObject jo = new JSONObject(_response);
			JSONArray jos = jo.getJSONArray("data");

			for (int i = 0; i < jos.length(); i++) {
				Log.i("mojin", "jos.length()" + jos.length());
				FacebookFriend ff = new FacebookFriend();

				try {
					JSONObject user = jos.getJSONObject(i);
					String id = user.optString("id");
					String name = user.optString("name");
					// An element that is not a JSON object throws inside the try and is skipped,
					// so the rest of the page still loads. The id is stored as invitecode, not
					// fbid.
					JSONObject pic = user.optJSONObject("picture").optJSONObject("data");
					EfunLogUtil.logE("pic: " + pic);
					String picUrl = pic.optString("url");
					ff.setInvitecode(id);
					ff.setName(name);
					ff.setImageuri(picUrl);
					ff.setSelected(false);
					responseList.add(ff);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// A missing next field inside paging leaves next as an empty string.
			next = jo.optJSONObject("paging").optString("next");
		}

	}

	public List<FacebookFriend> getResponseList() {
		return responseList;
	}

	@Override
	public String getResponse() {
		return response;
	}
}
