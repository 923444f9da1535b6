/*
 * Drives the account pages of the login UI end to end against the stub server from
 * LoginServerTest: retrieving a password, resetting it, verifying a phone and then an e-mail,
 * binding a device or third-party login to a new account, and the in-game account manager dialog.
 * Before every test, player01/secret1 exists on the server, the dynamic URLs are fetched and the
 * login page is open. Screens are found by fragment tag in the page's support fragment manager and
 * filled with type. Results are checked on the server's records (account fields, outbox,
 * thirdParty) and in what EfunUiHelper saved locally, waiting on await, awaitToast and awaitBack
 * instead of fixed delays.
 */
package com.talnora.tc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gamer.signin.BahaSignIn;
import com.google.android.gms.plus.PlusClient;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.tc.LoginServerTest;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.ui.view.AccountManagerInGameView;
import com.talnora.tc.ui.view.AccountManagerView;
import com.talnora.tc.ui.view.AuthView;
import com.talnora.tc.ui.view.BindView;
import com.talnora.tc.ui.view.LoginView;
import com.talnora.tc.ui.view.ResetPasswordView;
import com.talnora.tc.ui.view.RetrievePasswordView;
import com.talnora.tc.ui.view.SpinnerView;
import com.talnora.tc.ui.view.base.EfunWiperSwitch;
import com.talnora.tc.ui.view.cb.OnLogoutListener;
import com.talnora.tc.util.res.drawable.EfunUiHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountFlowTest extends LoginServerTest {

	/**
	 * The page opened in setUpAccount; every screen a test reaches is a fragment in its support
	 * fragment manager.
	 */
	private PageContainer page;
	/**
	 * The server-side record for player01: tests set its phone and email and read back what the
	 * server changed, such as its password.
	 */
	private AccountApi.Account account;

	@Before
	public void setUpAccount() throws Exception {
		// The account is added to the stub server before the page opens, so the page's requests
		// can find it.
		account = server.account.addAccount("player01", "secret1");
		fetchDynamicUrls();
		page = openPage();
	}

	/**
	 * Idles first so a fragment added by the previous click is attached; findFragmentByTag returns
	 * null for a tag not yet added, and the getView call would then throw.
	 */
	private <T extends View> T screen(String tag, Class<T> type) throws Exception {
		idle();
		return find(page.getSupportFragmentManager().findFragmentByTag(tag).getView(), type);
	}

	/**
	 * The settings icon on the login screen opens the screen tagged MANAGER, where the reset,
	 * verification and bind tests begin.
	 */
	private AccountManagerView openManager() throws Exception {
		click(screen("LOGIN", LoginView.class).getSetIV());
		return screen("MANAGER", AccountManagerView.class);
	}

	/**
	 * Passes once the tagged fragment is gone or hidden, which is how a form that closes itself
	 * after success shows up; the null check comes first because a popped fragment is no longer
	 * found.
	 */
	private void awaitBack(final String tag) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				android.support.v4.app.Fragment screen = page.getSupportFragmentManager().findFragmentByTag(tag);
				return screen == null || !screen.isVisible();
			}
		});
	}

	@Test
	public void findPasswordSendsANewOneToTheBoundPhone() throws Exception {
		// Binds both a phone and an e-mail on the server, so the first attempt can use an address
		// that differs from the bound one.
		account.phone = "60-123456789";
		account.email = "player01@mail.example";
		click(screen("LOGIN", LoginView.class).getLoginPager().getRetrieve());
		RetrievePasswordView view = screen("FORGET_PASSWORD", RetrievePasswordView.class);
		// The wiper switch toggles the form between two modes; after this click the second field
		// takes an e-mail address, and the click at 88 switches back.
		EfunWiperSwitch wiper = find(view, EfunWiperSwitch.class);
		click(wiper);
		type(view, "player01", "other@mail.example");
		click(view.getRetrieveBtn());
		awaitToast("phone or e-mail is not bound to the account");

		click(wiper);
		final SpinnerView spinner = find(view, SpinnerView.class);
		// the picker lists the server's areas once they have come
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Each try opens the area picker by clicking the spinner's text; if the list is
				// not yet as long as the server's list of areas, the dialog is dismissed so the
				// next try opens a fresh one.
				click(find(spinner, TextView.class));
				ListView areas = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), ListView.class);
				if (areas.getAdapter() != null && areas.getAdapter().getCount() == server.account.areas.size()) {
					// Position 3 is the fourth area; once it is clicked, performItemClick's result
					// ends the wait.
					return shadowOf(areas).performItemClick(3);
				}
				ShadowDialog.getLatestDialog().dismiss();
				return false;
			}
		});
		assertEquals("馬來西亞", find(spinner, TextView.class).getText().toString());
		// The e-mail field is empty and the phone has no prefix; the picked area adds it, so the
		// server sees 60-123456789, as the next toast shows.
		type(view, "player01", "", "123456789");
		click(view.getRetrieveBtn());
		awaitToast("a new password has been sent to 60-123456789");
		// The first outbox message goes to the bound phone and carries the password the server
		// holds after the reset.
		assertTrue(server.account.outbox.get(0).startsWith("60-123456789: new password " + account.password));
		// Index 1 of getAccountInfo is the locally saved password; it stays empty, because
		// retrieval changes only the server's copy.
		assertEquals("", EfunUiHelper.getAccountInfo(app)[1]);
		awaitBack("FORGET_PASSWORD");
		// a form opened again sends the code of the country it shows, not the last one picked
		click(screen("LOGIN", LoginView.class).getLoginPager().getRetrieve());
		SpinnerView again = find(screen("FORGET_PASSWORD", RetrievePasswordView.class), SpinnerView.class);
		// The form opened again must show the default country from the string resources and report
		// 886- as its code, even though the fourth area was picked last time.
		assertEquals(string("default_country"), find(again, TextView.class).getText().toString());
		assertEquals("886-", again.getPositionData());
	}

	@Test
	public void resetPasswordChangesItOnTheServer() throws Exception {
		click(openManager().getResetBtn());
		ResetPasswordView view = screen("RESET_PASSWORD", ResetPasswordView.class);
		// The two new passwords differ, so the form refuses locally; the toast is read at once,
		// with no await, because no request is sent.
		type(view, "player01", "secret1", "newpass1", "newpass2");
		click(view.getConfirmBtn());
		assertEquals(string("toast_frond_behind_password_different"), ShadowToast.getTextOfLatestToast());
		// Matching new passwords with a wrong old one do reach the server, which refuses, so its
		// copy must still be secret1.
		type(view, "player01", "wrong11", "newpass1", "newpass1");
		click(view.getConfirmBtn());
		awaitToast("password is wrong");
		assertEquals("secret1", account.password);

		type(view, "player01", "secret1", "newpass1", "newpass1");
		click(view.getConfirmBtn());
		awaitToast("password changed");
		assertEquals("newpass1", account.password);
		// A successful change also replaces the locally saved password.
		assertEquals("newpass1", EfunUiHelper.getAccountInfo(app)[1]);
		awaitBack("RESET_PASSWORD");
	}

	@Test
	public void verificationBindsAPhoneThenAnEmail() throws Exception {
		click(openManager().getAuthBtn());
		AuthView view = screen("AUTH", AuthView.class);
		// The fields are account, password and phone; confirming without a code is caught locally.
		type(view, "player01", "secret1", "912345678");
		click(view.getConfirmBtn());
		assertEquals(string("toast_empty_auth_code"), ShadowToast.getTextOfLatestToast());
		// Asking for a code makes the server put an SMS in its outbox; the wait skips the progress
		// dialog and ends when the next dialog is showing.
		click(view.getAuthBtn());
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog message = ShadowDialog.getLatestDialog();
				return !(message instanceof android.app.ProgressDialog) && message != null && message.isShowing();
			}
		});
		// The SMS starts with the full prefixed phone before a colon and ends with the
		// six-character code.
		String sms = server.account.outbox.get(0);
		String code = sms.substring(sms.length() - 6);
		String phone = sms.substring(0, sms.indexOf(':'));
		// Picks a code that cannot equal the real one, so the wrong-code case cannot pass by
		// chance.
		String wrong = "000000".equals(code) ? "111111" : "000000";
		// The fourth field (e-mail) is left empty in phone mode, and the fifth takes the code.
		type(view, "player01", "secret1", "912345678", "", wrong);
		click(view.getConfirmBtn());
		awaitToast("verification code is wrong");
		type(view, "player01", "secret1", "912345678", "", code);
		click(view.getConfirmBtn());
		awaitToast("phone bound");
		assertEquals(phone, account.phone);
		// The server stores the phone with a country prefix and a dash, so only the typed suffix
		// is checked.
		assertTrue(phone.endsWith("-912345678"));
		awaitBack("AUTH");

		// The closed form returns to MANAGER, so the second round starts there; the wiper switch
		// moves the form to e-mail binding.
		click(screen("MANAGER", AccountManagerView.class).getAuthBtn());
		view = screen("AUTH", AuthView.class);
		click(find(view, EfunWiperSwitch.class));
		type(view, "player01", "secret1", "", "player01@mail.example");
		click(view.getConfirmBtn());
		// No toast is awaited; the test ends once the server record holds the new address.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return account.email.equals("player01@mail.example");
			}
		});
	}

	/** Opens the bind page, fills it and chooses the bind type (a BindView radio id). */
	private void bind(int type) throws Exception {
		// The fields are the new account, its password and the password again; the radio button
		// must be chosen before confirming.
		click(openManager().getBindBtn());
		BindView view = screen("BIND", BindView.class);
		type(view, "player02", "secret2", "secret2");
		click(view.findViewById(type));
		click(view.getConfirmBtn());
	}

	/**
	 * Passes once the platform:id key and player02 map to the same Account object, compared by
	 * identity, and the local account name has switched to player02.
	 */
	private void awaitBound(final String plate, final String id) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.account.accounts.get("player02") == server.account.thirdParty.get(plate + ":" + id)
						&& EfunUiHelper.getAccountInfo(app)[0].equals("player02");
			}
		});
		assertEquals("secret2", EfunUiHelper.getAccountInfo(app)[1]);
	}

	@Test
	public void bindTheDeviceAccount() throws Exception {
		// Adds the device's MAC address to the server as the third-party login that will be bound.
		String mac = EfunLocalUtil.getLocalMacAddress(app);
		server.account.addThirdParty("mac", mac);
		click(openManager().getBindBtn());
		BindView view = screen("BIND", BindView.class);
		// Checks run in this order: passwords that differ, then no bind type chosen, then the
		// server refusing player01, which setup created.
		type(view, "player02", "secret2", "secret3");
		click(view.getConfirmBtn());
		assertEquals(string("toast_frond_behind_password_different"), ShadowToast.getTextOfLatestToast());
		type(view, "player02", "secret2", "secret2");
		click(view.getConfirmBtn());
		assertEquals(string("toast_select_bind_type"), ShadowToast.getTextOfLatestToast());
		// RB_FREE picks binding the device login.
		click(view.findViewById(BindView.RB_FREE));
		type(view, "player01", "secret2", "secret2");
		click(view.getConfirmBtn());
		awaitToast("account already exists");
		type(view, "player02", "secret2", "secret2");
		click(view.getConfirmBtn());
		awaitBound("mac", mac);
		awaitToast("bind success");
		awaitBack("BIND");
	}

	@Test
	public void bindFacebook() throws Exception {
		// Facebook binding leaves the page through an activity started for result with bind=true;
		// the test runs FacebookActivity itself and returns its result to the page with
		// receiveResult, as the system would.
		server.account.addThirdParty("fb", server.graph.deviceUser);
		bind(BindView.RB_FB);
		Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
		assertTrue(request.getBooleanExtra("bind", false));
		final Activity facebook = launch(FacebookActivity.class, request);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return facebook.isFinishing();
			}
		});
		shadowOf(page).receiveResult(request, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
		awaitBound("fb", server.graph.deviceUser);
	}

	@Test
	public void bindGoogle() throws Exception {
		// Google binding needs no activity round trip here; the stubbed client's deviceAccountId
		// is enough.
		server.account.addThirdParty("google", PlusClient.deviceAccountId);
		bind(BindView.RB_GOOGLE);
		awaitBound("google", PlusClient.deviceAccountId);
	}

	@Test
	public void bindBahamut() throws Exception {
		// Bahamut binding also ends without a round trip, using the stub's deviceUid.
		server.account.addThirdParty("baha", BahaSignIn.deviceUid);
		bind(BindView.RB_BAHA);
		awaitBound("baha", BahaSignIn.deviceUid);
	}

	/**
	 * Opens the in-game manager as a dialog over host; the listener records each function code it
	 * gets, so tests see which ones fired and in what order.
	 */
	private AccountManagerInGameView inGameManager(final List<Integer> logouts) {
		EfunPlatform.getInstance().startAccountManager(host, new OnLogoutListener() {
			@Override
			public void onFunctionClick(int function) {
				logouts.add(function);
			}
		});
		return find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), AccountManagerInGameView.class);
	}

	@Test
	public void inGameManagerLinksAndLogout() throws Exception {
		// Clears earlier activity starts, so each getNextStartedActivity below returns what the
		// click before it started.
		shadowOf(app).clearNextStartedActivities();
		List<Integer> logouts = new ArrayList<Integer>();
		AccountManagerInGameView view = inGameManager(logouts);
		click(view.getGuanWang());
		// The official-site and Bahamut links get plcq appended; the Facebook link is used exactly
		// as in the string resource.
		assertEquals(string("guanwang_url") + "plcq", shadowOf(app).getNextStartedActivity().getDataString());
		click(view.getBaha());
		assertEquals(string("baha_url") + "plcq", shadowOf(app).getNextStartedActivity().getDataString());
		click(view.getFacebook());
		assertEquals(string("fb_url"), shadowOf(app).getNextStartedActivity().getDataString());
		// Kept before logout so its state can be checked after the dialog closes.
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(view.getLogout());
		// Logout must report CODE_LOGOUT as the first code and dismiss the dialog.
		assertEquals(OnLogoutListener.CODE_LOGOUT, (int) logouts.get(0));
		assertFalse(dialog.isShowing());
	}

	/**
	 * No bind type is picked here; the tests save a login type first and expect that platform to
	 * be bound.
	 */
	private void inGameBind() {
		click(inGameManager(new ArrayList<Integer>()).getBindAccount());
		BindView view = find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), BindView.class);
		type(view, "player02", "secret2", "secret2");
		click(view.getConfirmBtn());
	}

	@Test
	public void inGameBindOfTheFacebookLogin() throws Exception {
		EfunUiHelper.saveLoginType(app, "fb");
		server.account.addThirdParty("fb", server.graph.deviceUser);
		inGameBind();
		// This request comes from host, not a page, and its result goes back through
		// EfunPlatform.onActivityResult with request code 4034 instead of receiveResult.
		Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
		final Activity facebook = launch(FacebookActivity.class, request);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return facebook.isFinishing();
			}
		});
		EfunPlatform.getInstance().onActivityResult(host, 4034, shadowOf(facebook).getResultCode(),
				shadowOf(facebook).getResultIntent());
		awaitBound("fb", server.graph.deviceUser);
	}

	@Test
	public void inGameBindOfTheGoogleLogin() throws Exception {
		EfunUiHelper.saveLoginType(app, "google");
		server.account.addThirdParty("google", PlusClient.deviceAccountId);
		inGameBind();
		awaitBound("google", PlusClient.deviceAccountId);
	}
}
