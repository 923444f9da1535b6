/*
 * Client for the platform's HTTP API. Each public method names one endpoint and the response
 * object that will read the reply. post() builds the URL, sends the request bean's fields as form
 * parameters, fills the response from the JSON reply and attaches the request. Three endpoints use
 * their own response classes. The rest use BaseResponseBean, whose setValues is empty, so the
 * caller gets back only the request it sent, and null or non-null is all the reply tells.
 */
package com.talnora.platform.http.dao.impl;

import android.content.Context;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.AndroidScape;
import com.talnora.platform.http.request.bean.BaseRequestBean;
import com.talnora.platform.http.response.bean.BaseResponseBean;
import com.talnora.platform.http.response.bean.GameInfosResponse;
import com.talnora.platform.http.response.bean.LimitedActivityResponse;
import com.talnora.platform.http.response.bean.SummaryListResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 平台接口实现，每个接口 POST 到 efun_pd_url_base + "platform_" + 接口名 + ".shtml"
 */
public class IPlatformImpl {

	/**
	 * Needed only to resolve the base URL string resource on each call.
	 */
	private Context mContext;

	public IPlatformImpl(Context context) {
		mContext = context;
	}

	/**
	 * 无返回（超时、网络错误）时返回 null；返回不是 JSON 时抛出
	 */
	private BaseResponseBean post(String name, BaseRequestBean bean, BaseResponseBean response) {
		// For example, name "login" with base B gives B + "platform_login.shtml". The base is read
		// per call, so an id replaced in AndroidScape takes effect at once.
		String url = mContext.getString(AndroidScape.E_string.efun_pd_url_base) + "platform_" + name + ".shtml";
		// toParams sends every non-null String field of the bean under its field name.
		String result = HttpRequest.post(url, bean.toParams());
		// A null or empty reply counts as no answer and returns null rather than an empty response
		// object, so callers must check for null before reading it.
		if (EfunStringUtil.isEmpty(result)) {
			return null;
		}
		try {
			// The response object is passed in, so each endpoint picks its parser. Each call
			// passes a new one, which matters because SummaryListResponse appends to its list.
			response.setValues(new JSONObject(result));
		} catch (JSONException e) {
			// A reply that is not JSON becomes an unchecked exception named after the endpoint,
			// for example "login: ...". It is not caught here and reaches the caller.
			throw new IllegalStateException(name + ": " + e.getMessage(), e);
		}
		// Set after parsing, so the caller can match the reply to its request, for example reading
		// SummaryListRequest.getCurrentPage when paging.
		response.setRequestBean(bean);
		return response;
	}

	public BaseResponseBean limitedActivity(BaseRequestBean bean) {
		// The reply goes to LimitedActivityResponse.setValues.
		return post("limitedActivity", bean, new LimitedActivityResponse());
	}

	public BaseResponseBean summaryList(BaseRequestBean bean) {
		// SummaryListResponse reads the entries and page numbers from the reply.
		return post("summaryList", bean, new SummaryListResponse());
	}

	public BaseResponseBean csGameInfos(BaseRequestBean bean) {
		// The reply goes to GameInfosResponse.setValues.
		return post("csGameInfos", bean, new GameInfosResponse());
	}

	/****************************************** 以下接口的返回没有专门的解析 ******************************************/

	public BaseResponseBean summaryHome(BaseRequestBean bean) {
		// A non-null result only shows that some JSON came back; none of the reply's fields are
		// kept.
		return post("summaryHome", bean, new BaseResponseBean());
	}

	public BaseResponseBean gameList(BaseRequestBean bean) {
		return post("gameList", bean, new BaseResponseBean());
	}

	public BaseResponseBean gameNewsList(BaseRequestBean bean) {
		return post("gameNewsList", bean, new BaseResponseBean());
	}

	public BaseResponseBean gameDetail(BaseRequestBean bean) {
		return post("gameDetail", bean, new BaseResponseBean());
	}

	public BaseResponseBean giftsList(BaseRequestBean bean) {
		return post("giftsList", bean, new BaseResponseBean());
	}

	public BaseResponseBean giftSelfList(BaseRequestBean bean) {
		return post("giftSelfList", bean, new BaseResponseBean());
	}

	public BaseResponseBean giftKnock(BaseRequestBean bean) {
		return post("giftKnock", bean, new BaseResponseBean());
	}

	public BaseResponseBean giftSelfStatus(BaseRequestBean bean) {
		return post("giftSelfStatus", bean, new BaseResponseBean());
	}

	public BaseResponseBean actsList(BaseRequestBean bean) {
		return post("actsList", bean, new BaseResponseBean());
	}

	public BaseResponseBean actExtension(BaseRequestBean bean) {
		return post("actExtension", bean, new BaseResponseBean());
	}

	public BaseResponseBean actExtensionGift(BaseRequestBean bean) {
		return post("actExtensionGift", bean, new BaseResponseBean());
	}

	public BaseResponseBean actExtensionDownload(BaseRequestBean bean) {
		return post("actExtensionDownload", bean, new BaseResponseBean());
	}

	public BaseResponseBean floatBtn(BaseRequestBean bean) {
		return post("floatBtn", bean, new BaseResponseBean());
	}

	public BaseResponseBean gameCommendList(BaseRequestBean bean) {
		return post("gameCommendList", bean, new BaseResponseBean());
	}

	public BaseResponseBean gameCommend(BaseRequestBean bean) {
		return post("gameCommend", bean, new BaseResponseBean());
	}

	public BaseResponseBean gamePraise(BaseRequestBean bean) {
		return post("gamePraise", bean, new BaseResponseBean());
	}

	public BaseResponseBean csAsk(BaseRequestBean bean) {
		return post("csAsk", bean, new BaseResponseBean());
	}

	public BaseResponseBean csAskGainGames(BaseRequestBean bean) {
		return post("csAskGainGames", bean, new BaseResponseBean());
	}

	public BaseResponseBean csAskGainServers(BaseRequestBean bean) {
		return post("csAskGainServers", bean, new BaseResponseBean());
	}

	public BaseResponseBean csAskGainRole(BaseRequestBean bean) {
		return post("csAskGainRole", bean, new BaseResponseBean());
	}

	public BaseResponseBean csQuestionList(BaseRequestBean bean) {
		return post("csQuestionList", bean, new BaseResponseBean());
	}

	public BaseResponseBean csReplayQuestionList(BaseRequestBean bean) {
		return post("csReplayQuestionList", bean, new BaseResponseBean());
	}

	public BaseResponseBean csCommitQuestion(BaseRequestBean bean) {
		return post("csCommitQuestion", bean, new BaseResponseBean());
	}

	public BaseResponseBean csReplyDetails(BaseRequestBean bean) {
		return post("csReplyDetails", bean, new BaseResponseBean());
	}

	public BaseResponseBean csFinishQuestion(BaseRequestBean bean) {
		return post("csFinishQuestion", bean, new BaseResponseBean());
	}

	public BaseResponseBean csReplyStatus(BaseRequestBean bean) {
		return post("csReplyStatus", bean, new BaseResponseBean());
	}

	public BaseResponseBean checkVersion(BaseRequestBean bean) {
		return post("checkVersion", bean, new BaseResponseBean());
	}

	public BaseResponseBean register(BaseRequestBean bean) {
		// Same path as the others: a reply that is not JSON throws IllegalStateException instead
		// of returning null.
		return post("register", bean, new BaseResponseBean());
	}

	public BaseResponseBean accountGetUserFBUidsByUid(BaseRequestBean bean) {
		return post("accountGetUserFBUidsByUid", bean, new BaseResponseBean());
	}

	public BaseResponseBean forgetPwd(BaseRequestBean bean) {
		return post("forgetPwd", bean, new BaseResponseBean());
	}

	public BaseResponseBean resetPwd(BaseRequestBean bean) {
		return post("resetPwd", bean, new BaseResponseBean());
	}

	public BaseResponseBean bindPhoneToSendVCode(BaseRequestBean bean) {
		return post("bindPhoneToSendVCode", bean, new BaseResponseBean());
	}

	public BaseResponseBean bindPhone(BaseRequestBean bean) {
		return post("bindPhone", bean, new BaseResponseBean());
	}

	public BaseResponseBean login(BaseRequestBean bean) {
		// post() adds no parameters of its own, so any sign or time stamp the endpoint needs must
		// already be a String field of the bean.
		return post("login", bean, new BaseResponseBean());
	}

	public BaseResponseBean userUpdateInfo(BaseRequestBean bean) {
		return post("userUpdateInfo", bean, new BaseResponseBean());
	}

	public BaseResponseBean userUpdateHeader(BaseRequestBean bean) {
		return post("userUpdateHeader", bean, new BaseResponseBean());
	}

	public BaseResponseBean update(BaseRequestBean bean) {
		// The endpoint name is used as written, so this posts to the base +
		// "platform_update.shtml".
		return post("update", bean, new BaseResponseBean());
	}
}
