/*
 * Runs the login entry flows against the stub server: which screen efunLogin opens from saved
 * state, account login and its refusals, registration checks, the terms dialog, guest, Facebook,
 * Google and Bahamut login, server-driven hiding of login buttons, auto login, and the notice and
 * activation dialogs. A finished login must leave one LoginParameters in the results list kept by
 * the base class and a finishing page. Local state is checked through EfunUiHelper and raw
 * EfunDatabase reads, server state through server.account and server.dynamic.
 */
package com.talnora.tc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.PlusClient;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.tc.LoginServerTest;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.ui.view.ActivationCodeView;
import com.talnora.tc.ui.view.AnnouncementView;
import com.talnora.tc.ui.view.ClauseView;
import com.talnora.tc.ui.view.LoginPager;
import com.talnora.tc.ui.view.LoginView;
import com.talnora.tc.ui.view.RegisterPager;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginFlowTest extends LoginServerTest {

	/**
	 * Set only by tests that open the login page directly; tests that go through efunLogin leave
	 * it null.
	 */
	private PageContainer page;

	/**
	 * Looks up the LOGIN fragment on every call instead of caching its view, and fails if the
	 * fragment is not attached.
	 */
	private LoginView loginView() {
		Fragment login = page.getSupportFragmentManager().findFragmentByTag("LOGIN");
		return find(login.getView(), LoginView.class);
	}

	private LoginPager loginPager() {
		return loginView().getLoginPager();
	}

	/**
	 * Requires exactly one delivered result and a finishing page; a second callback or a page left
	 * open fails here.
	 */
	private LoginParameters awaitLogin() throws Exception {
		awaitResult();
		assertEquals(1, results.size());
		assertTrue(page.isFinishing());
		return results.get(0);
	}

	@Test
	public void screenFollowsWhatIsSaved() throws Exception {
		// With nothing saved, efunLogin opens the login page and records loginFromSDK; startNext
		// is given the activity class the test expects next.
		efunLogin(false);
		startNext(PageContainer.class);
		assertEquals("loginFromSDK", EfunUiHelper.getOperationType(app));

		// A saved account sends efunLogin to AutoLoginActivity instead, with login type efun and
		// operation loginFromAPP.
		EfunUiHelper.saveAccountInfo(app, "player01", "secret1");
		efunLogin(false);
		AutoLoginActivity auto = startNext(AutoLoginActivity.class);
		assertEquals("efun", EfunUiHelper.getLoginType(app));
		assertEquals("loginFromAPP", EfunUiHelper.getOperationType(app));
		// Back stops the auto login and opens the login page
		auto.onBackPressed();
		startNext(PageContainer.class);
	}

	@Test
	public void accountLoginTellsTheGameAndSavesTheLogin() throws Exception {
		AccountApi.Account account = server.account.addAccount("player01", "secret1");
		fetchDynamicUrls();
		page = openLoginPage();
		// The login pager's fields are account and password.
		type(loginPager().getBaseLoginInputView(), "player01", "secret1");
		click(loginPager().getLoginConfirm());
		LoginParameters result = awaitLogin();
		assertEquals("1000", result.getCode());
		// 1000 is the code this test expects for success, and the user id must be the one in the
		// server's account record.
		assertEquals(Long.valueOf(account.userid), result.getUserId());
		assertEquals("efun", EfunUiHelper.getLoginType(app));
		assertEquals("player01", EfunUiHelper.takeUserName(app));
		assertEquals("secret1", EfunUiHelper.getAccountInfo(app)[1]);
		// The raw Efun.db value must not contain the clear password, while getAccountInfo returns
		// it in clear.
		assertFalse(EfunDatabase.getSimpleString(app, "Efun.db", "LOGIN_PASSWORD").contains("secret1"));
	}

	@Test
	public void accountLoginRefusals() throws Exception {
		server.account.addAccount("player01", "secret1");
		fetchDynamicUrls();
		page = openLoginPage();
		// An empty form is refused on the account first, then on the password; both checks are
		// local, so the toast is read at once.
		click(loginPager().getLoginConfirm());
		assertEquals(string("toast_empty_account"), ShadowToast.getTextOfLatestToast());
		type(loginPager().getBaseLoginInputView(), "player01", "");
		click(loginPager().getLoginConfirm());
		assertEquals(string("toast_empty_password"), ShadowToast.getTextOfLatestToast());
		type(loginPager().getBaseLoginInputView(), "player01", "wrong11");
		click(loginPager().getLoginConfirm());
		awaitToast("password is wrong");
		// A refused login gives the game nothing and saves no login type.
		assertTrue(results.isEmpty());
		assertEquals("", EfunUiHelper.getLoginType(app));
	}

	@Test
	public void registerChecksTheFormThenRegisters() throws Exception {
		server.account.addAccount("taken01", "secret1");
		fetchDynamicUrls();
		page = openLoginPage();
		RegisterPager register = loginView().getRegisterPager();
		// Each row holds account, password, repeated password and the name of the string resource
		// for the toast expected: an account beginning with a digit, a five-letter password, and
		// passwords that differ.
		String[][] refused = { { "1player", "secret1", "secret1", "toast_match_account" },
				{ "player02", "short", "short", "toast_match_password" },
				{ "player02", "secret1", "secret2", "toast_frond_behind_password_different" } };
		for (String[] form : refused) {
			type(register.getBaseRegisterInputView(), form[0], form[1], form[2]);
			click(register.getRegisterConfirm());
			assertEquals(string(form[3]), ShadowToast.getTextOfLatestToast());
		}
		type(register.getBaseRegisterInputView(), "player02", "secret1", "secret1");
		// An unchecked terms box is refused locally before any request.
		register.getCheckBox().setChecked(false);
		click(register.getRegisterConfirm());
		assertEquals(string("toast_empty_clause"), ShadowToast.getTextOfLatestToast());
		register.getCheckBox().setChecked(true);
		type(register.getBaseRegisterInputView(), "taken01", "secret1", "secret1");
		click(register.getRegisterConfirm());
		awaitToast("account already exists");
		// Nothing is tracked while the server refuses the name.
		assertTrue(AppsFlyerLib.trackedEvents.isEmpty());

		type(register.getBaseRegisterInputView(), "player02", "secret1", "secret1");
		click(register.getRegisterConfirm());
		assertEquals("1000", awaitLogin().getCode());
		assertEquals("secret1", server.account.accounts.get("player02").password);
		assertEquals("player02", EfunUiHelper.getAccountInfo(app)[0]);
		// A successful registration also logs in with code 1000 and tracks one AppsFlyer event.
		assertEquals("registration:", AppsFlyerLib.trackedEvents.get(0));
	}

	@Test
	public void termsDialogOpensAndCloses() throws Exception {
		// No fetchDynamicUrls here: the terms dialog shows the efun_protocol string resource.
		page = openLoginPage();
		click(loginView().getRegisterPager().getProtocal());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ClauseView clause = find(dialog.findViewById(android.R.id.content), ClauseView.class);
		assertEquals(string("efun_protocol"), find(clause, TextView.class).getText().toString());
		click(clause.getBackIV());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void guestLoginWithTheDevice() throws Exception {
		fetchDynamicUrls();
		page = openLoginPage();
		click(loginPager().getFree());
		LoginParameters result = awaitLogin();
		// For a guest login the test expects code 1006 and the MAC address as third-party id, with
		// the user id of the server's mac: entry.
		assertEquals("1006", result.getCode());
		String mac = EfunLocalUtil.getLocalMacAddress(app);
		assertEquals(mac, result.getThirdPlateId());
		assertEquals(result.getUserId().longValue(), server.account.thirdParty.get("mac:" + mac).userid);
		assertEquals("mac", EfunUiHelper.getLoginType(app));
	}

	@Test
	public void facebookLogin() throws Exception {
		fetchDynamicUrls();
		page = openLoginPage();
		click(loginPager().getFb());
		// The Facebook button starts an activity for result; the test runs it, checks it ended
		// with result code 1002, and hands that result back to the page.
		Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
		final Activity facebook = launch(FacebookActivity.class, request);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return facebook.isFinishing();
			}
		});
		assertEquals(1002, shadowOf(facebook).getResultCode());
		shadowOf(page).receiveResult(request, 1002, shadowOf(facebook).getResultIntent());
		LoginParameters result = awaitLogin();
		assertEquals(server.graph.deviceUser, result.getFbId());
		assertEquals("fb", EfunUiHelper.getLoginType(app));
		assertTrue(EfunDatabase.getSimpleBoolean(app, "Efun.db", "IS_FACEBOOK_LOGIN"));
	}

	@Test
	public void googleLoginAfterChoosingTheAccount() throws Exception {
		fetchDynamicUrls();
		page = openLoginPage();
		// Clearing the static device account makes the Google client ask for an account picker
		// first; the id is restored before the picker result so the next sign-in finds it, and the
		// finally restores it even if an assertion fails, since other tests read it.
		String account = PlusClient.deviceAccountId;
		PlusClient.deviceAccountId = null;
		try {
			click(loginPager().getGoogle());
			idle();
			Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
			assertEquals(ConnectionResult.ACTION_SIGN_IN, picker.getAction());
			PlusClient.deviceAccountId = account;
			shadowOf(page).receiveResult(picker, Activity.RESULT_OK, null);
		} finally {
			PlusClient.deviceAccountId = account;
		}
		assertEquals(account, awaitLogin().getThirdPlateId());
		assertEquals("google", EfunUiHelper.getLoginType(app));
	}

	@Test
	public void bahamutLogin() throws Exception {
		fetchDynamicUrls();
		page = openLoginPage();
		click(loginPager().getBaha());
		// Bahamut login needs no round trip; the stub's deviceUid becomes the third-party id.
		assertEquals(com.gamer.signin.BahaSignIn.deviceUid, awaitLogin().getThirdPlateId());
		assertEquals("baha", EfunUiHelper.getLoginType(app));
	}

	@Test
	public void loginWaysAnswerHidesOtherButtons() throws Exception {
		// The server allows only mac and fb; the wait is on the Google button because the buttons
		// are hidden only after the server answers.
		server.account.loginWays = "mac,fb";
		fetchDynamicUrls();
		page = openLoginPage();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return loginPager().getGoogle().getVisibility() == View.GONE;
			}
		});
		assertEquals(View.GONE, loginPager().getBaha().getVisibility());
		assertEquals(View.VISIBLE, loginPager().getFree().getVisibility());
		assertEquals(View.VISIBLE, loginPager().getFb().getVisibility());
	}

	@Test
	public void autoLoginFromThePlatformAccountSendsLaunchStatistic() throws Exception {
		// Auto login from the saved account must deliver the server's user id and then send a
		// launch record with loginFromAPP and that uid.
		AccountApi.Account account = server.account.addAccount("player01", "secret1");
		fetchDynamicUrls();
		EfunUiHelper.saveAccountInfo(app, "player01", "secret1");
		efunLogin(false);
		final AutoLoginActivity auto = startNext(AutoLoginActivity.class);
		awaitResult();
		assertEquals(Long.valueOf(account.userid), results.get(0).getUserId());
		// Both conditions are joined because the launch record and the finishing of the activity
		// can come after the result.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !server.account.launches.isEmpty() && auto.isFinishing();
			}
		});
		Map<String, String> launch = server.account.launches.get(0);
		assertEquals("loginFromAPP", launch.get("operationType"));
		assertEquals(String.valueOf(account.userid), launch.get("uid"));
	}

	@Test
	public void changeAccountOpensTheLoginPage() throws Exception {
		// A saved login type alone, mac here, is enough for efunLogin to open AutoLoginActivity;
		// clicking its button finishes it and opens the login page.
		EfunUiHelper.saveLoginType(app, "mac");
		efunLogin(false);
		AutoLoginActivity auto = startNext(AutoLoginActivity.class);
		click(find(auto.findViewById(android.R.id.content), Button.class));
		assertTrue(auto.isFinishing());
		startNext(PageContainer.class);
	}

	@Test
	public void noticeShowsBeforeTheLoginPage() throws Exception {
		// Waits until the dynamic data holds a notice URL, so efunLogin(true) has a page to load;
		// no activity starts until the notice is confirmed.
		fetchDynamicUrls();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return com.talnora.tc.util.res.drawable.EfunDynamicHelper.getNoticeUrl(app).length() > 0;
			}
		});
		efunLogin(true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		AnnouncementView notice = find(dialog.findViewById(android.R.id.content), AnnouncementView.class);
		assertTrue(shadowOf(find(notice, android.webkit.WebView.class)).getLastLoadedUrl().contains("notice.html"));
		assertNull(shadowOf(app).getNextStartedActivity());
		click(notice.getSureBtn());
		idle();
		startNext(PageContainer.class);
	}

	@Test
	public void activationDialogActivatesTheDevice() throws Exception {
		// With the activation switch on, the saved code becomes YURE_UNVERIFIED and efunLogin
		// shows the activation dialog first.
		server.dynamic.qxdlSwitch = true;
		fetchDynamicUrls();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return EfunUiHelper.getActivationCode(app) == EfunUiHelper.YURE_UNVERIFIED;
			}
		});
		efunLogin(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ActivationCodeView view = find(dialog.findViewById(android.R.id.content), ActivationCodeView.class);
		type(view, "PLCQ-WRONG");
		click(view.getJihuo());
		awaitToast("activation code is not valid");
		// A code the server refuses keeps the dialog open; a valid one closes it, saves
		// YURE_VERIFIED and puts the device's Android id on the server's list.
		assertTrue(dialog.isShowing());
		type(view, "PLCQ-2026-0001");
		click(view.getJihuo());
		awaitToast("activated");
		assertFalse(dialog.isShowing());
		assertEquals(EfunUiHelper.YURE_VERIFIED, EfunUiHelper.getActivationCode(app));
		assertTrue(server.dynamic.activatedDevices.contains(EfunLocalUtil.getLocalAndroidId(app)));
	}

	@Test
	public void backOnTheLoginPageTellsTheGame1101() throws Exception {
		// Back on the login page must give the game one result with code 1101 and finish the page.
		page = openLoginPage();
		page.onBackPressed();
		assertEquals("1101", awaitLogin().getCode());
	}
}
