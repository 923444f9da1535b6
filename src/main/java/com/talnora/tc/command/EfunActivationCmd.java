/*
 * Builds a signed request that checks an activation code, and sends it when execute runs. The
 * constructor puts the game code, language, device ids and a millisecond timestamp into the
 * parameter map. Its signature is an MD5 of a fixed concatenation of those values and the code.
 * The caller sets the preferred and spare base URLs before execute. Execute turns each non-empty
 * URL into the full endpoint and posts the map through EfunTcUiRequest, and getResponse then
 * returns the reply.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 用於獲取兌換碼驗證
 *
 */
public class EfunActivationCmd extends EfunCommand implements ParamsConstant {

	private static final long serialVersionUID = 1L;

	private String preferedUrl;
	
	private String spareUrl;

	private String result;
	
	private Map<String, String> params;

	public EfunActivationCmd(Context context, String activation) {
		String mEfunGameCode = EfunResConfiguration.getGameCode(context);
		String mEfunLanguage = EfunResConfiguration.getLanguage(context);
		String mEfunTimestamp = System.currentTimeMillis() + "";
		// The activity code is derived from the game code: game code "abc" gives "abcwhitelist".
		// It is both sent and folded into the signature.
		String mEfunActivityCode = mEfunGameCode + "whitelist";
		String mEfunGameKey = EfunResConfiguration.getAppKey(context);
		String mEfunEquipmentCode = EfunLocalUtil.getLocalAndroidId(context);
		String mMac = EfunLocalUtil.getLocalMacAddress(context);
		String mImei = EfunLocalUtil.getLocalImeiAddress(context);
		// The order of fields in this string alone defines the signature: app key, timestamp,
		// Android id, activation code, activity code, game code. The timestamp signed here is the
		// same value sent under "timestamp".
		String source = mEfunGameKey + mEfunTimestamp + mEfunEquipmentCode
				+ activation + mEfunActivityCode + mEfunGameCode;
		String mSignature = EfunStringUtil.toMd5(source, false);
		
		params = new HashMap<String, String>();
		params.put("signature", mSignature);
		params.put("timestamp", mEfunTimestamp);
		params.put("gameCode", mEfunGameCode);
		params.put("activityCode", mEfunActivityCode);
		params.put("activaTion", activation);
		params.put("equipmentCode", mEfunEquipmentCode);
		params.put("mac", mMac);
		params.put("imei", mImei);
		params.put("language", mEfunLanguage);
		EfunLogUtil.logI("EfunActivationCmd params:" + params.toString());

	}

	@Override
	public void execute() throws Exception {
		if (this.params == null || this.params.isEmpty()) {
			return;
		}
		// When both URLs are empty nothing is sent, and getResponse keeps returning null.
		if (EfunStringUtil.isEmpty(getPreferedUrl()) && EfunStringUtil.isEmpty(getSpareUrl())) {
			EfunLogUtil.logE("ActivationOpen Urls are all empty");
			return;
		}
		
		// Each non-empty base gets one slash and the endpoint suffix, so "gateway" becomes
		// "gateway/standard_preheatUsers.shtml". The fields are rewritten in place, so the getters
		// afterwards return full endpoints. An empty spare URL stays empty and is passed on as is.
		if (!TextUtils.isEmpty(this.preferedUrl)&&!this.preferedUrl.endsWith("/")) {
			this.preferedUrl = this.preferedUrl + "/";
		}
		if (!TextUtils.isEmpty(this.preferedUrl))
			this.preferedUrl = this.preferedUrl+ Constant.EfunTcUiDomainSuffix.ACHIEVE_ACTIVATION_OPEN;
		if (!TextUtils.isEmpty(this.spareUrl)&&!this.spareUrl.endsWith("/")) {
			this.spareUrl = this.spareUrl + "/";
		}
		if (!TextUtils.isEmpty(this.spareUrl))
			this.spareUrl = this.spareUrl+ Constant.EfunTcUiDomainSuffix.ACHIEVE_ACTIVATION_OPEN;
		EfunLogUtil.logI("ACHIEVE_ACTIVATION_OPEN  preurl:"+ this.preferedUrl+"    ACHIEVE_ACTIVATION_OPEN sraUrl:"+ this.spareUrl);
		
		result = EfunTcUiRequest.doEfunTcUiRequest(this.params,this.preferedUrl, this.spareUrl);
	}

	public String getPreferedUrl() {
		return preferedUrl;
	}

	@Override
	public String getResponse() {
		return result;
	}


	public String getSpareUrl() {
		return spareUrl;
	}


	public void setPreferedUrl(String preferedUrl) {
		this.preferedUrl = preferedUrl;
	}

	public void setSpareUrl(String spareUrl) {
		this.spareUrl = spareUrl;
	}

}
