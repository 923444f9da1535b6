/*
 * Google Play purchase activity built on BaseBillActivity. It reads order fields from intent
 * extras into a GoogleOrderBean, sets up a full-screen window and the pay URLs, and starts the
 * purchase once the item query reports that it has finished. The SKU read during order setup is
 * kept in a field so the query callback can use it later, which means initGoogleOrderBean has to
 * run before onQueryFinish. An empty SKU closes the activity instead of purchasing.
 */
package com.talnora.tc.google;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.QueryItemListener;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;

/**
 * 支付通用Activity
 */

public class BillingActivity extends BaseBillActivity {
   
    /**
     * Filled from extras by initGoogleOrderBean. Only paramSku is read again afterwards, by the
     * query callback.
     */
    private String userId, creditId, serverCode, paramSku, remark, efunLevel, efunRole, efunRoleid; // 传值
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setQueryItemListener(new QueryItemListener() {
			
			@Override
			public void onQueryFinish() {
				if (TextUtils.isEmpty(paramSku)) {
					Log.e("efun billing", "商品id为空");
					BillingActivity.this.finish();
				} else {
					startPurchase(paramSku);
				}
			}
		});
	}
    
    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        EfunLogUtil.logI("execute initOrderBean");
        GoogleOrderBean orderBean = new GoogleOrderBean();
        // getExtras returns null when the intent carries no extras, so callers must supply a
        // bundle. Any missing key just puts null into the bean.
        Bundle b = getIntent().getExtras();
        userId = b.getString("userId");
        creditId = b.getString("creditId");
        serverCode = b.getString("serverCode");
        paramSku = b.getString("paramSku");
        remark = b.getString("remark");
        efunLevel = b.getString("efunLevel");
        efunRole = b.getString("efunRole");
        efunRoleid = b.getString("roleId");
        
        orderBean.setUserId(userId);
        orderBean.setCreditId(creditId);
        orderBean.setServerCode(serverCode);
        orderBean.setSku(paramSku);
        orderBean.setRemark(remark);
        orderBean.setEfunLevel(efunLevel);
        orderBean.setEfunRole(efunRole);
        orderBean.setRoleId(efunRoleid);
        EfunLogUtil.logI("userId: " + userId + "  creditId: " + creditId + "  serverCode: " + serverCode + "  role:"
                + efunRole + "  level:" + efunLevel + "  roleid : " + efunRoleid + "  sku : " + paramSku);
        return orderBean;
    }
    
    @Override
    protected WebOrderBean initWebOrderBean() {
        
        // This activity builds no web order.
        return null;
    }

    @Override
    protected void initPay() {
        // requestWindowFeature must be called before any content is set, so this relies on the
        // base class running initPay early in its setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Unlike the web payment activity, these URLs come from the dynamic config whatever the
        // channel is.
        setPayPreferredUrl(EfunDynamicHelper.getEfunPayPreferredUrl(this));
        setPaySpareUrl(EfunDynamicHelper.getEfunPaySpareUrl(this));
        setCloseActivityUserCancel(true);
        
    }
}
