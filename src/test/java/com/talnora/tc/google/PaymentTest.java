package com.talnora.tc.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.core.http.HttpRequest;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.util.EfunHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
import com.talnora.test.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Payment (gaps J3/J4). The Activities are started with the extras EfunSDKImpl.efunPay and
 * EfunPlatform.efunGooglePay put in, after the dynamic URLs are loaded as efunAds loads them.
 */
public class PaymentTest extends ServerTest {

	private final List<Boolean> results = new ArrayList<Boolean>();
	private final List<GoogleOrderBean> orders = new ArrayList<GoogleOrderBean>();

	@Before
	public void loadPayUrls() throws Exception {
		EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener() {

			@Override
			public void onWalletFinish(boolean success, GoogleOrderBean order) {
				results.add(success);
				orders.add(order);
			}
		});
		EfunDynamicHelper.checkDynamicUrl(app);
		await(() -> !EfunDynamicHelper.getEfunPaySpareUrl(app).isEmpty());
	}

	/** The extras of both front doors; levelType only on web billing. */
	private static Bundle extras(String sku, String levelType) {
		Bundle b = new Bundle();
		if (levelType != null) {
			b.putString("levelType", levelType);
		}
		b.putString("userId", "10001");
		b.putString("creditId", "C-2001");
		b.putString("serverCode", "s1");
		b.putString("roleId", "r7");
		b.putString("efunLevel", "30");
		b.putString("efunRole", "Hero");
		b.putString("cardData", "");
		b.putString("remark", "cp-1");
		b.putString("paramSku", sku);
		return b;
	}

	private <T extends Activity> T start(Class<T> type, Bundle extras) {
		return Robolectric.buildActivity(type, new Intent(app, type).putExtras(extras)).setup().get();
	}

	@Test
	public void nativeBillingAnswersUnpaidAndCloses() throws Exception {
		BillingActivity activity = start(BillingActivity.class, extras("gold.100", null));
		await(() -> !results.isEmpty());
		assertEquals(false, results.get(0));
		assertEquals("C-2001", orders.get(0).getCreditId());
		assertEquals("gold.100", orders.get(0).getSku());
		assertTrue(activity.isFinishing());
		assertTrue(server.pay.credited.isEmpty());
	}

	@Test
	public void testPaidPurchaseIsVerifiedAndReachesListener() throws Exception {
		BaseBillActivity.testPay("gold.100");
		BillingActivity activity = start(BillingActivity.class, extras("gold.100", null));
		await(() -> !results.isEmpty());
		assertEquals(true, results.get(0));
		assertEquals("r7", orders.get(0).getRoleId());
		assertEquals("gold.100", server.pay.credited.get("C-2001"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyProductIdClosesWithoutPurchase() throws Exception {
		BillingActivity activity = start(BillingActivity.class, extras("", null));
		await(activity::isFinishing);
		assertTrue(results.isEmpty());
	}

	private static String loadedUrl(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return Shadows.shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void webPayPageOnGoogleChannelCarriesOrderAndAnswersUnpaid() throws Exception {
		EfunUiHelper.saveChannel(app, EfunChannelType.CHANNEL_GOOGLE.toString());
		Bundle extras = extras("", "0");
		extras.putString("cardData", "TW-card 9");
		String url = loadedUrl(start(EfunWebGoogleActivity.class, extras));
		assertTrue(url, url.startsWith(EfunDynamicHelper.getEfunPayPreferredUrl(app) + "pay_webOrder.shtml?"));
		assertTrue(url, url.contains("userId=10001&creditId=C-2001&serverCode=s1&roleId=r7&efunLevel=30"
				+ "&efunRole=Hero&remark=cp-1&levelType=0&cardData=TW-card%209&payFrom=&payType=&gameCode=plcq"));
		String page = HttpRequest.get(url);
		assertTrue(page, page.contains("order C-2001: unpaid"));
	}

	@Test
	public void webPayPageOnAsusChannelGoesToFixedHostWithPayType() throws Exception {
		EfunHelper.saveChannel(app, ChannelType.EFUN_EFD_ASUS.toString());
		String url = loadedUrl(start(EfunWebGoogleActivity.class, extras(null, null)));
		assertTrue(url, url.startsWith("https://pay.payment-portal.example/efun/pay.do?userId=10001&creditId=C-2001"));
		assertTrue(url, url.contains("&levelType=0&cardData=&payFrom=evatar&payType=asus&"));
	}
}
