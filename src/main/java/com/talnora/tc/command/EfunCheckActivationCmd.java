/*
 * Command that asks the server whether this device is activated. The constructor collects the game
 * code, a millisecond timestamp, an activity code, the Android id, MAC, IMEI and language. It
 * signs them with an MD5 over the app key, the timestamp and the ids. Callers then set the
 * preferred and spare base URLs, run execute, and read either getResponse or the parsed code from
 * getResult.
 */
package com.talnora.tc.command;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.constant.ParamsConstant;
import com.talnora.tc.network.EfunTcUiRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 查詢本設備是否已激活，"00000" 為已激活
 */
public class EfunCheckActivationCmd extends EfunCommand implements ParamsConstant {

	private static final long serialVersionUID = 1L;

	private String preferedUrl;

	private String spareUrl;

	private String response;

	private Map<String, String> params;

	public EfunCheckActivationCmd(Context context) {
		String mEfunGameCode = EfunResConfiguration.getGameCode(context);
		// The timestamp is taken once, so the signature and the timestamp parameter carry the same
		// value.
		String mEfunTimestamp = System.currentTimeMillis() + "";
		String mEfunActivityCode = mEfunGameCode + "whitelist";
		String mEfunEquipmentCode = EfunLocalUtil.getLocalAndroidId(context);
		// sign: md5(appKey + timestamp + androidId + activityCode + gameCode)
		String mSignature = EfunStringUtil.toMd5(EfunResConfiguration.getAppKey(context) + mEfunTimestamp
				+ mEfunEquipmentCode + mEfunActivityCode + mEfunGameCode, false);

		params = new HashMap<String, String>();
		params.put("signature", mSignature);
		params.put("timestamp", mEfunTimestamp);
		params.put("gameCode", mEfunGameCode);
		params.put("activityCode", mEfunActivityCode);
		params.put("equipmentCode", mEfunEquipmentCode);
		params.put("mac", EfunLocalUtil.getLocalMacAddress(context));
		params.put("imei", EfunLocalUtil.getLocalImeiAddress(context));
		params.put("language", EfunResConfiguration.getLanguage(context));
		EfunLogUtil.logI("EfunCheckActivationCmd params:" + params.toString());
	}

	@Override
	public void execute() throws Exception {
		// With both URLs empty the request is skipped and response stays null, so getResult then
		// returns "".
		if (EfunStringUtil.isEmpty(preferedUrl) && EfunStringUtil.isEmpty(spareUrl)) {
			EfunLogUtil.logE("CheckActivation Urls are all empty");
			return;
		}
		response = EfunTcUiRequest.doEfunTcUiRequest(params, withSuffix(preferedUrl), withSuffix(spareUrl));
	}

	/**
	 * Appends the activation path to a base URL, adding a slash only when one is missing. An empty
	 * or null base gives "", which the request helper skips because it is not http.
	 */
	private static String withSuffix(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		return (url.endsWith("/") ? url : url + "/") + Constant.EfunTcUiDomainSuffix.CHECK_ACTIVATION_BOUND;
	}

	@Override
	public String getResponse() {
		return response;
	}

	/**
	 * 服務器返回的 code，沒有回復時為 ""
	 */
	public String getResult() {
		try {
			// An empty response, a body that is not JSON, and a reply without a code all come back
			// as "".
			return TextUtils.isEmpty(response) ? "" : new JSONObject(response).optString("code");
		} catch (Exception e) {
			return "";
		}
	}

	public void setPreferedUrl(String preferedUrl) {
		this.preferedUrl = preferedUrl;
	}

	public void setSpareUrl(String spareUrl) {
		this.spareUrl = spareUrl;
	}
}
