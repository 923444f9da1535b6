/*
 * Checks what EfunDynamicHelper keeps from the stub server's dynamic answer: URLs saved for later
 * calls, the switch to the spare address, the activation state, and a notice URL given only to
 * listed users. It also checks that EfunUiHelper stores the account name, password and user name
 * encoded in Efun.db and reads them back in clear.
 */
package com.talnora.tc.util.res.drawable;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.tc.LoginServerTest;

import org.junit.Test;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EfunDynamicHelperTest extends LoginServerTest {

	@Test
	public void dynamicUrlsFromServerStayForLaterCalls() throws Exception {
		// Empty before any fetch.
		assertEquals("", EfunDynamicHelper.getEfunLoginPreferredUrl(app));
		fetchDynamicUrls();
		String base = "http://127.0.0.1:" + server.port + "/";
		// Stopping the server shows the getters return saved values instead of asking again.
		StubServer.stop();
		assertEquals(base + "login/", EfunDynamicHelper.getEfunLoginPreferredUrl(app));
		assertEquals(base + "login-spare/", EfunDynamicHelper.getEfunLoginSpareUrl(app));
		assertEquals(base + "pay/", EfunDynamicHelper.getEfunPayPreferredUrl(app));
		assertEquals(base + "game-spare/", EfunDynamicHelper.getEfunGameSpareUrl(app));
		assertEquals(base + "platform/", EfunDynamicHelper.getEfunPlatformPreferredUrl(app));
		assertEquals(base + "service/", EfunDynamicHelper.getEfunPlatFormQuestionPreferredUrl(app));
		assertEquals(base + "page/useterms.html", EfunDynamicHelper.getEfunUsetermsUrl(app));
	}

	@Test
	public void spareServerAnswersWhenPreferredIsDown() throws Exception {
		// With /pre/ down the fetch must go through the spare and still save the fb URL.
		server.setDown("/pre/", true);
		fetchDynamicUrls();
		assertEquals("http://127.0.0.1:" + server.port + "/fb/", EfunDynamicHelper.getEfunFbPreferredUrl(app));
	}

	@Test
	public void activationSwitchIsSaved() throws Exception {
		server.dynamic.qxdlSwitch = true;
		fetchDynamicUrls();
		awaitActivationCode(EfunUiHelper.YURE_UNVERIFIED);

		// Resetting to 0 means only the next check can set YURE_VERIFIED; turning the switch off
		// then gives YURE_UNKNOW.
		EfunUiHelper.saveActivationCode(app, 0);
		server.dynamic.activatedDevices.add(EfunLocalUtil.getLocalAndroidId(app));
		EfunDynamicHelper.checkDynamicUrl(app);
		awaitActivationCode(EfunUiHelper.YURE_VERIFIED);

		server.dynamic.qxdlSwitch = false;
		EfunDynamicHelper.checkDynamicUrl(app);
		awaitActivationCode(EfunUiHelper.YURE_UNKNOW);
	}

	private void awaitActivationCode(final int code) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return EfunUiHelper.getActivationCode(app) == code;
			}
		});
	}

	@Test
	public void noticeUrlOnlyWhileNoticeIsOpenForTheUser() throws Exception {
		EfunUiHelper.saveAccountInfo(app, "player01", "secret1");
		// The notice URL is returned only while the saved account is in noticeUserNames, so
		// switching to player09 empties it with no new fetch.
		server.dynamic.noticeUserNames = "player01,player02";
		fetchDynamicUrls();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return EfunDynamicHelper.getNoticeUrl(app).length() > 0;
			}
		});
		assertTrue(EfunDynamicHelper.getNoticeUrl(app).contains("page/notice.html?gameCode=plcq"));

		EfunUiHelper.saveAccountInfo(app, "player09", "secret9");
		assertEquals("", EfunDynamicHelper.getNoticeUrl(app));
	}

	@Test
	public void accountIsStoredEncryptedAndReadBackInClear() {
		EfunUiHelper.saveAccountInfo(app, "player01", "secret1");
		String stored = EfunDatabase.getSimpleString(app, "Efun.db", "LOGIN_PASSWORD");
		// The stored value must be non-empty and must not contain the clear text.
		assertFalse(stored.length() == 0 || stored.contains("secret1"));
		assertEquals("player01", EfunUiHelper.getAccountInfo(app)[0]);
		assertEquals("secret1", EfunUiHelper.getAccountInfo(app)[1]);

		EfunUiHelper.saveUserName(app, "109876543210");
		assertFalse(EfunDatabase.getSimpleString(app, "Efun.db", "EUFN_USER_NAME").contains("109876543210"));
		assertEquals("109876543210", EfunUiHelper.takeUserName(app));
	}
}
