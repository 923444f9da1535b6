/*
 * Pays through both entry points, EfunSDK.efunPay and EfunPlatform.efunGooglePay, after loading
 * the dynamic URLs as efunAds does. On the default channel the native BillingActivity runs and
 * answers the listener. On the official, ASUS and Fetnet channels EfunWebGoogleActivity loads a
 * web pay page; the test fetches that page from the server and checks it reports the order unpaid.
 * The listener appends to two lists that the tests read after waiting.
 */
package com.talnora.tc.google;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.core.http.HttpRequest;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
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
 * Payment (gaps J3/J4), from the front doors as a game calls them: EfunSDK.efunPay and
 * EfunPlatform.efunGooglePay, after the dynamic URLs are loaded as efunAds loads them.
 */
public class PaymentTest extends ServerTest {

	/**
	 * results and orders fill in step, one entry each per callback, so the same index describes
	 * the same order.
	 */
	private final List<Boolean> results = new ArrayList<Boolean>();
	private final List<GoogleOrderBean> orders = new ArrayList<GoogleOrderBean>();
	private final EfunWalletListener listener = new EfunWalletListener() {

		@Override
		public void onWalletFinish(boolean success, GoogleOrderBean order) {
			results.add(success);
			orders.add(order);
		}
	};
	private Activity game;

	/**
	 * A non-empty pay spare URL marks the dynamic config as loaded before any payment starts.
	 */
	@Before
	public void loadPayUrls() throws Exception {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		EfunDynamicHelper.checkDynamicUrl(app);
		await(() -> !EfunDynamicHelper.getEfunPaySpareUrl(app).isEmpty());
	}

	/**
	 * The fixed fields reappear in the query assertions below; sku is the only part that varies.
	 */
	private EfunPayEntity order(String sku) {
		EfunPayEntity e = new EfunPayEntity();
		e.setUserId("10001");
		e.setCreditId("C-2001");
		e.setServerCode("s1");
		e.setRoleId("r7");
		e.setRoleLevel("30");
		e.setRoleName("Hero");
		e.setRemark("cp-1");
		e.setProductId(sku);
		e.setEfunCallBack(listener);
		return e;
	}

	/** The pay Activity the front door started. */
	private <T extends Activity> T started(Class<T> type) {
		Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void nativeBillingAnswersUnpaidAndCloses() throws Exception {
		// No test purchase is set, so billing answers unpaid with the order echoed back, closes,
		// and the server credits nothing.
		EfunSDK.getInstance().efunPay(game, order("gold.100"));
		BillingActivity activity = started(BillingActivity.class);
		await(() -> !results.isEmpty());
		assertEquals(false, results.get(0));
		assertEquals("C-2001", orders.get(0).getCreditId());
		assertEquals("gold.100", orders.get(0).getSku());
		assertTrue(activity.isFinishing());
		assertTrue(server.pay.credited.isEmpty());
	}

	@Test
	public void testPaidPurchaseIsVerifiedAndReachesListener() throws Exception {
		// Marks gold.100 as a paid test purchase, so the server verifies it and credits C-2001
		// with that sku before the listener hears success.
		BaseBillActivity.testPay("gold.100");
		EfunPlatform.getInstance().efunGooglePay(game, "10001", "C-2001", "s1", "30", "Hero", "cp-1", "r7", "",
				"gold.100", listener);
		BillingActivity activity = started(BillingActivity.class);
		await(() -> !results.isEmpty());
		assertEquals(true, results.get(0));
		assertEquals("r7", orders.get(0).getRoleId());
		assertEquals("gold.100", server.pay.credited.get("C-2001"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyProductIdClosesWithoutPurchase() throws Exception {
		// With no product id, billing closes without calling the listener.
		EfunSDK.getInstance().efunPay(game, order(null));
		BillingActivity activity = started(BillingActivity.class);
		await(activity::isFinishing);
		assertTrue(results.isEmpty());
	}

	/**
	 * The pay web view is the first child of the content frame.
	 */
	private static String loadedUrl(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return Shadows.shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void webPayPageOnOfficialChannelCarriesOrderAndAnswersUnpaid() throws Exception {
		// On the official channel an empty sku selects the web page. It carries levelType=1 and an
		// empty payFrom, and the card data's space is encoded as %20.
		EfunSDK.getInstance().efunChannelType(game, EfunChannelType.CHANNEL_EFUN);
		EfunPayEntity order = order("");
		order.setPayCardData("TW-card 9");
		EfunSDK.getInstance().efunPay(game, order);
		String url = loadedUrl(started(EfunWebGoogleActivity.class));
		assertTrue(url, url.startsWith(EfunDynamicHelper.getEfunPayPreferredUrl(app) + "pay_webOrder.shtml?"));
		assertTrue(url, url.contains("userId=10001&creditId=C-2001&serverCode=s1&roleId=r7&efunLevel=30"
				+ "&efunRole=Hero&remark=cp-1&levelType=1&cardData=TW-card%209&payFrom=&payType=&gameCode=plcq"));
		String page = HttpRequest.get(url);
		assertTrue(page, page.contains("order C-2001: unpaid"));
	}

	@Test
	public void webPayPageOnAsusAndFetnetChannelsGoesToChannelPayHostAndAnswersUnpaid() throws Exception {
		// ASUS goes to the server's /efun/pay.do with levelType=0, payFrom=evatar and
		// payType=asus. Switching to Fetnet through the SDK entry point changes payType to fetnet.
		EfunPlatform.getInstance().efunSetIdentification(game, ChannelType.EFUN_EFD_ASUS);
		EfunPlatform.getInstance().efunGooglePay(game, "10001", "C-2001", "s1", "30", "Hero", "cp-1", "r7");
		String url = loadedUrl(started(EfunWebGoogleActivity.class));
		assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port + "/efun/pay.do?userId=10001&creditId=C-2001"));
		assertTrue(url, url.contains("&levelType=0&cardData=&payFrom=evatar&payType=asus&"));
		String page = HttpRequest.get(url);
		assertTrue(page, page.contains("order C-2001: unpaid"));

		EfunSDK.getInstance().efunChannelType(game, EfunChannelType.CHANNEL_EFD_FETNET);
		EfunSDK.getInstance().efunPay(game, order(""));
		url = loadedUrl(started(EfunWebGoogleActivity.class));
		assertTrue(url, url.contains("&payFrom=evatar&payType=fetnet&"));
	}
}
