/*
 * Web-based payment activity built on BaseGoogleWebActivity. It turns intent extras into both a
 * Google order and a web order, and points payment at URLs chosen by the installed channel. Two
 * channels, each named by a constant in both ChannelType and EfunChannelType, are checked in both
 * initWebOrderBean and initPay. For them the order gets fixed payFrom and payType values, and the
 * pay URLs come from the efunChannelPayUrl string resource. Every other channel leaves those order
 * fields unset and takes its URLs from the dynamic config. Zoom is switched off on the base
 * class's WebView after creation.
 */
package com.talnora.tc.google;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googlepay.BaseGoogleWebActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.util.EfunHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;

/**
 * 支付通用Activity（Separate Version）
 */

public class EfunWebGoogleActivity extends BaseGoogleWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EfunLogUtil.logE("setBuiltInZoomControls(false);");
        WebView web = getWebView();
        // Guarded because getWebView can return null, in which case zoom is simply left as it is.
        if (web != null) {
            web.getSettings().setBuiltInZoomControls(false);
            web.getSettings().setSupportZoom(false);
        }
    }

    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        EfunLogUtil.logI("initGoogleOrderBean");
        // Unlike initWebOrderBean, this sets no SKU and does not read levelType or cardData.
        Bundle b = getIntent().getExtras();
        String userId = b.getString("userId");
        String creditId = b.getString("creditId");
        String serverCode = b.getString("serverCode");
        String efunLevel = b.getString("efunLevel");
        String efunRole = b.getString("efunRole");
        String remark = b.getString("remark");
        String roleId = b.getString("roleId");
        EfunLogUtil.logI("userId:" + userId + "  creditId:" + creditId + "  serverCode:" + serverCode + "  efunLevel:"
                + efunLevel + "  efunRole:" + efunRole + "  remark:" + remark);
        GoogleOrderBean googleOrderBean = new GoogleOrderBean();
        googleOrderBean.setUserId(userId);
        googleOrderBean.setCreditId(creditId);
        googleOrderBean.setServerCode(serverCode);
        googleOrderBean.setEfunLevel(efunLevel);
        googleOrderBean.setEfunRole(efunRole);
        googleOrderBean.setRemark(remark);
        googleOrderBean.setRoleId(roleId);
        EfunLogUtil.logI("googleOrderBean初始化完成");
        return googleOrderBean;
    }

    @Override
    protected WebOrderBean initWebOrderBean() {
        EfunLogUtil.logI("initWebOrderBean");
        Bundle b = getIntent().getExtras();
        String userId = b.getString("userId");
        String creditId = b.getString("creditId");
        String serverCode = b.getString("serverCode");
        String roleId = b.getString("roleId");
        String efunLevel = b.getString("efunLevel");
        String efunRole = b.getString("efunRole");
        String remark = b.getString("remark");
        // levelType is optional. A missing or empty value leaves the bean's own default instead of
        // storing null or an empty string.
        String levelType = b.getString("levelType");
        EfunLogUtil.logI("userId:" + userId + "  roleId:" + roleId + "  serverCode:" + serverCode + "  efunLevel:"
                + efunLevel + "  efunRole:" + efunRole + "  remark:" + remark);
        WebOrderBean webOrderBean = new WebOrderBean();
        webOrderBean.setUserId(userId);
        webOrderBean.setCreditId(creditId);
        webOrderBean.setServerCode(serverCode);
        webOrderBean.setRoleId(roleId);
        webOrderBean.setEfunLevel(efunLevel);
        webOrderBean.setEfunRole(efunRole);
        webOrderBean.setRemark(remark);
        if (!TextUtils.isEmpty(levelType)) {
            webOrderBean.setLevelType(levelType);
        }
        // tw卡支付
        String cardData = b.getString("cardData");
        webOrderBean.setCardData(cardData);
        EfunLogUtil.logI("initWebOrderBean初始化完成");
        
        // Each of the two channels is matched by either of its constants, and both get payFrom
        // "evatar" with their own payType. For example, a channel equal to the EfunChannelType
        // constant for the second channel gives payType "fetnet". Any other channel string falls
        // through with both fields unset.
        String type = EfunHelper.getChannel(this);
        if (type.equals(ChannelType.EFUN_EFD_ASUS.toString())
                || type.equals(EfunChannelType.CHANNEL_EFD_ASUS.toString())) {
            webOrderBean.setPayFrom("evatar");
            webOrderBean.setPayType("asus");
        } else if (type.equals(ChannelType.EFUN_EFD_FETNET.toString())
                || type.equals(EfunChannelType.CHANNEL_EFD_FETNET.toString())) {
            webOrderBean.setPayFrom("evatar");
            webOrderBean.setPayType("fetnet");
        }
        return webOrderBean;
    }
    
    @Override
    protected String cardData() {
        // Returns an empty string, never null, when the extra is missing or empty. getExtras
        // itself still has to be non-null here.
        String cardData = getIntent().getExtras().getString("cardData");
        if(TextUtils.isEmpty(cardData))
           cardData="";

        return cardData;
    }
    
    @Override
    protected void initPay() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String type = EfunHelper.getChannel(this);
        // The ASUS and FETnet channels use the pay host of the efunChannelPayUrl setting and a fixed
        // site path for both the preferred and the spare URL; every other channel reads its URLs
        // from the dynamic config, exactly as BillingActivity does.
        if (type.equals(ChannelType.EFUN_EFD_ASUS.toString())
                || type.equals(ChannelType.EFUN_EFD_FETNET.toString())
                || type.equals(EfunChannelType.CHANNEL_EFD_ASUS.toString())
                || type.equals(EfunChannelType.CHANNEL_EFD_FETNET.toString())) {
            // One resource value serves as both the preferred and the spare URL, so these channels
            // have no separate fallback host.
            String channelPayUrl = EfunResourceUtil.findStringByName(this, "efunChannelPayUrl");
            setPayPreferredUrl(channelPayUrl);
            setPaySpareUrl(channelPayUrl);
            setEfunDomainSite("efun/pay.do?");
        } else {
            setPayPreferredUrl(EfunDynamicHelper.getEfunPayPreferredUrl(this));
            setPaySpareUrl(EfunDynamicHelper.getEfunPaySpareUrl(this));
        }
        
    }
}
