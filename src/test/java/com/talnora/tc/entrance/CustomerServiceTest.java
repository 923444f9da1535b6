/*
 * Opens customer service from LoginServerTest's host in three ways. The SDK's efunCustomerService
 * starts EfunCustomerService, whose web view loads the service page with the role and the saved
 * login in the query. EfunUIFunction.startCustomerService with false shows an EfunServiceDialog. A
 * null bean or null context opens nothing.
 */
package com.talnora.tc.entrance;

import android.app.Dialog;
import android.webkit.WebView;

import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.tc.LoginServerTest;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.service.EfunCustomerService;
import com.talnora.tc.ui.view.CustomServiceView;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
import com.talnora.tc.widget.EfunServiceDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerServiceTest extends LoginServerTest {

	/**
	 * The role name has a non-ASCII character and a space, so the URL assertions cover its
	 * encoding.
	 */
	private static EfunCustomerServiceBean bean() {
		EfunCustomerServiceBean bean = new EfunCustomerServiceBean();
		bean.setEfunUserId("10001");
		bean.setEfunServerCode("s1");
		bean.setEfunRoleId("r9");
		bean.setEfunRoleName("勇者 一");
		bean.setEfunViplvl("3");
		return bean;
	}

	@Test
	public void serviceScreenLoadsThePageForTheRoleAndTheLogin() throws Exception {
		// The dynamic URLs come first so the page base is the question preferred URL. The login
		// type, sign and timestamp saved next appear in the query.
		fetchDynamicUrls();
		EfunUiHelper.saveLoginType(app, "efun");
		EfunUiHelper.saveLoginSign(app, "sig1");
		EfunUiHelper.saveLoginTimeStamp(app, "1700000000000");
		EfunCustomerServiceEntity role = new EfunCustomerServiceEntity();
		role.setUserId("10001");
		role.setServerCode("s1");
		role.setRoleId("r9");
		role.setRoleName("勇者 一");
		role.setVipLevel("3");
		EfunSDK.getInstance().efunCustomerService(host, role);
		EfunCustomerService service = startNext(EfunCustomerService.class);
		WebView web = find(service.findViewById(android.R.id.content), WebView.class);
		String url = shadowOf(web).getLastLoadedUrl();
		// Only the prefix is compared, because the device info continues after android_.
		assertTrue(url, url.startsWith(EfunDynamicHelper.getEfunPlatFormQuestionPreferredUrl(app)
				+ "cs_gameService.shtml?fromType=app&uid=10001&sign=sig1&timestamp=1700000000000&gameCode=plcq"
				+ "&serverCode=s1&roleid=r9&loginType=efun&roleName=" + URLEncoder.encode("勇者 一", "UTF-8")
				+ "&viplvl=3&deviceinfo=android_"));

		// The page's JavaScript bridge gives the login info only once the service URL has started:
		// another URL yields "", the service URL yields JSON with uid and sign. close finishes the
		// activity.
		CustomServiceView.EfunAndroidJS js = (CustomServiceView.EfunAndroidJS) shadowOf(web)
				.getJavascriptInterface(CustomServiceView.EFUN_JS_ANDROID_SERVICE);
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1:1/other.html", null);
		assertEquals("", js.gameInfo());
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		JSONObject info = new JSONObject(js.gameInfo());
		assertEquals("10001", info.getString("uid"));
		assertEquals("sig1", info.getString("sign"));
		js.close();
		assertTrue(service.isFinishing());
	}

	@Test
	public void serviceDialogClosesWithItsButton() throws Exception {
		// With false the call shows a dialog rather than starting an activity. Without the dynamic
		// config, the base is the efunServiceUrl string resource.
		EfunUIFunction.startCustomerService(host, bean(), false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof EfunServiceDialog && dialog.isShowing());
		CustomServiceView view = find(dialog.findViewById(android.R.id.content), CustomServiceView.class);
		// without the dynamic config the service server's own address is used
		String url = shadowOf(find(view, WebView.class)).getLastLoadedUrl();
		assertTrue(url.startsWith(string("efunServiceUrl") + "cs_gameService.shtml?"));
		// getSetIV is the view whose click closes the dialog.
		click(view.getSetIV());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void nothingOpensWithoutABeanOrAContext() throws Exception {
		// One call without a bean, one without a context; neither starts an activity nor shows a
		// dialog.
		EfunUIFunction.startCustomerService(host, null);
		EfunUIFunction.startCustomerService(null, bean(), false);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
