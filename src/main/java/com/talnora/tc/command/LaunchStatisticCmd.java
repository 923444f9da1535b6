/*
 * Reports one launch event, with device and app details, to the statistics endpoint. The
 * constructor fills the parameter map and signs it. Execute takes the base URL from
 * setPreferedUrl, or else from the efunServiceUrl string resource. It appends the
 * stat_logInfo.shtml suffix and sends through EfunTcUiRequest with no spare URL. The stored
 * context is needed for that resource lookup, and getResponse returns the reply once execute has
 * sent it.
 */
package com.talnora.tc.command;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.constant.ParamsConstant;
import com.talnora.tc.network.EfunTcUiRequest;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 上報啟動統計
 * 
 */
public class LaunchStatisticCmd extends EfunCommand implements ParamsConstant {

	private static final long serialVersionUID = 1L;

	private String result;

	private Map<String, String> params;
	
	private String preferedUrl;
	
	private Context context;

	public LaunchStatisticCmd(Context context, String userId,String operationType) {
		this.context=context;
		String gameCode =EfunResConfiguration.getGameCode(context);
		String packageArea = EfunResourceUtil.findStringByName(context,"efunPackageArea");//打包區號
		// A missing package area is only logged. Construction continues, and whatever value was
		// found is still put under packageArea.
		if(TextUtils.isEmpty(packageArea)){
			EfunLogUtil.logE("packageArea 沒有設置");
		}
		String fromType="sdk";//启动渠道
		String module="";//启动模块
		String mOperationType=operationType;//操作类型
		String uid=userId;//用户id
		String macAddress = EfunLocalUtil.getLocalMacAddress(context);//當前手機的 macAddress
		String identifyCode = EfunLocalUtil.getLocalImeiAddress(context);// 当前机器的 imei
		String deviceType = EfunLocalUtil.getDeviceType();// 手机型号
		String systemVersion = EfunLocalUtil.getOsVersion();// 当前设备的系统版本
		// This is a constant label. The device OS version itself is sent separately as
		// systemVersion.
		String version = "android";
		String packageVersion=EfunLocalUtil.getVersionName(context);//应用版本
		String platform="tw";
		
		// The timestamp comes from EfunUiHelper.getLoginTimeStamp rather than the current clock.
		// The same value is both signed and sent as timestamp.
		String mEfunTimestamp = EfunUiHelper.getLoginTimeStamp(context);
		
		//sign的生成：md5（appKey + gameCode+operationType+timestamp）
		String sign = EfunStringUtil.toMd5(EfunResourceUtil.findStringByName(context, "efunAppKey") + gameCode +mOperationType+mEfunTimestamp, false);	
		String language = EfunResConfiguration.getLanguage(context);

		params = new HashMap<String, String>();
		params.put("gameCode", gameCode);
		params.put("packageArea", packageArea);
		params.put("fromType", fromType);
		params.put("module", module);
		params.put("operationType", mOperationType);
		params.put("uid", uid);
		params.put("mac", macAddress);
		params.put("imei",identifyCode);
		params.put("deviceType",deviceType);
		params.put("systemVersion",systemVersion);
		params.put("version",version);
		params.put("packageVersion",packageVersion);
		params.put("platform",platform);
		params.put("sign",sign);
		params.put("timestamp", mEfunTimestamp);
		params.put("language",language);
		EfunLogUtil.logI("LaunchStatisticCmd params:" + params.toString());
	}

	@Override
	public void execute() throws Exception {
		if (this.params == null || this.params.isEmpty()) {
			return;
		}
		// A URL set through setPreferedUrl takes priority. Only an empty one falls back to the
		// efunServiceUrl resource.
		if (TextUtils.isEmpty(getPreferedUrl())) {
			this.preferedUrl = EfunResourceUtil.findStringByName(context,"efunServiceUrl");
		}
		
		// Adds at most one slash before the suffix, so base "stats" becomes
		// "stats/stat_logInfo.shtml". The field is rewritten, so getPreferedUrl afterwards returns
		// the full endpoint.
		if (!this.preferedUrl.endsWith("/")) {
			this.preferedUrl = this.preferedUrl + "/";
		}
		this.preferedUrl = this.preferedUrl+ Constant.EfunTcUiDomainSuffix.LAUNCH_STATISTIC;

		EfunLogUtil.logI("LAUNCH_STATISTIC  preurl:"+ this.preferedUrl);
		
		// The empty string as spare URL gives this report a single target.
		result = EfunTcUiRequest.doEfunTcUiRequest(this.params, this.preferedUrl,"");
	}

	@Override
	public String getResponse() {
		return result;
	}
	

	public String getPreferedUrl() {
		return preferedUrl;
	}

	public void setPreferedUrl(String preferedUrl) {
		this.preferedUrl = preferedUrl;
	}


}
