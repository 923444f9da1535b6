package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.callback.QueryItemListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the maker's billing library over Google Play billing (com.talnora.googlepay). It
 * calls the Activity's hooks in the order the SDK needs: initPay (window features, pay URLs)
 * before any content, then the order beans, then, on a later pass of the main looper, the item
 * query's report. The stand-in Google Play answers unpaid: a purchase is paid only for a sku that
 * a test has paid with testPay. A paid purchase goes to the pay server for verification (preferred
 * URL, then spare); the wallet listeners hear the result, and the Activity closes after a paid
 * purchase, and after an unpaid one when setCloseActivityUserCancel(true) was called.
 */
public abstract class BaseBillActivity extends Activity {

	private static final String VERIFY_SUFFIX = "pay_googleVerify.shtml";
	private static final Set<String> testPaid = new HashSet<String>();

	private String payPreferredUrl = "", paySpareUrl = "";
	private boolean closeActivityUserCancel;
	private QueryItemListener queryItemListener;
	private GoogleOrderBean orderBean;

	/** Google Play stand-in: the next purchase of this sku is paid. Only tests call it. */
	public static synchronized void testPay(String sku) {
		testPaid.add(sku);
	}

	private static synchronized boolean isPaid(String sku) {
		return testPaid.remove(sku);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPay();
		orderBean = initGoogleOrderBean();
		initWebOrderBean();
		// the query answers after onCreate, when the subclass has set its listener
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (queryItemListener != null) {
					queryItemListener.onQueryFinish();
				}
			}
		});
	}

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	protected abstract void initPay();

	public void setQueryItemListener(QueryItemListener queryItemListener) {
		this.queryItemListener = queryItemListener;
	}

	public void setPayPreferredUrl(String payPreferredUrl) {
		this.payPreferredUrl = payPreferredUrl;
	}

	public void setPaySpareUrl(String paySpareUrl) {
		this.paySpareUrl = paySpareUrl;
	}

	public void setCloseActivityUserCancel(boolean closeActivityUserCancel) {
		this.closeActivityUserCancel = closeActivityUserCancel;
	}

	public void startPurchase(String sku) {
		EfunLogUtil.logI("startPurchase: " + sku);
		if (!isPaid(sku)) {
			EfunLogUtil.logI("purchase not paid: " + sku);
			EfunWalletService.getInstance().walletFinish(false, orderBean);
			if (closeActivityUserCancel) {
				finish();
			}
			return;
		}
		final Map<String, String> params = new HashMap<String, String>();
		String[] values = { orderBean.getUserId(), orderBean.getCreditId(), orderBean.getServerCode(),
				orderBean.getRoleId(), orderBean.getEfunLevel(), orderBean.getEfunRole(), orderBean.getRemark(), sku,
				EfunResConfiguration.getGameCode(this), "{\"orderId\":\"GPA." + UUID.randomUUID()
						+ "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + UUID.randomUUID() + "\"}" };
		String[] keys = { "userId", "creditId", "serverCode", "roleId", "efunLevel", "efunRole", "remark", "sku",
				"gameCode", "purchaseData" };
		for (int i = 0; i < keys.length; i++) {
			params.put(keys[i], values[i] == null ? "" : values[i]);
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result = HttpRequest.post(payPreferredUrl + VERIFY_SUFFIX, params);
				if (result.length() == 0) {
					result = HttpRequest.post(paySpareUrl + VERIFY_SUFFIX, params);
				}
				boolean verified = false;
				try {
					verified = "1000".equals(new JSONObject(result).optString("code"));
				} catch (Exception e) {
					EfunLogUtil.logE("purchase not verified: " + result);
				}
				final boolean success = verified;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						EfunWalletService.getInstance().walletFinish(success, orderBean);
						finish();
					}
				});
			}
		}).start();
	}
}
