package com.talnora.tc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.appsflyer.AppsFlyerLib;
import com.facebook.Session;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.util.res.drawable.EfunCheckLoginHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.test.ServerTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the login-area tests: the game's host Activity, the dynamic URLs fetched as the game's
 * start does, the permissions granted, and a listener that keeps what the game is told. The
 * platform app's service is not installed here, so its bind finds nothing.
 */
public abstract class LoginServerTest extends ServerTest {

	protected Activity host;
	protected final List<LoginParameters> results = new ArrayList<LoginParameters>();
	/**
	 * Every callback is appended in arrival order.
	 */
	protected final OnEfunLoginListener listener = new OnEfunLoginListener() {

		@Override
		public void onFinishLoginProcess(LoginParameters params) {
			results.add(params);
		}
	};

	@Before
	public void setUpLogin() throws Exception {
		// Granted up front so that the login flow does not stop on a permission request.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS);
		shadowOf(app).declareActionUnbindable("com.talnora.platform.aidl.startgameservice");
		// Uses the login ways this test server's account offers.
		EfunCheckLoginHelper.checkLoginWays(server.account.loginWays);
		AppsFlyerLib.trackedEvents.clear();
		// a session signed in at an earlier test's server is unknown to this one
		Session.setActiveSession(null);
		// A plain Activity stands as the game host that the SDK starts pages from.
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** What the game's start does first (the ads start-up): fetch the dynamic URLs. */
	protected void fetchDynamicUrls() throws Exception {
		EfunDynamicHelper.checkDynamicUrl(app);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A non-empty login URL marks the fetch as done.
				return EfunDynamicHelper.getEfunLoginPreferredUrl(app).length() > 0;
			}
		});
	}

	protected <T extends Activity> T startNext(Class<T> type) {
		Intent next = shadowOf(app).getNextStartedActivity();
		// Fails if nothing was started or if the next start is of another class.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return launch(type, next);
	}

	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The game logs in as it calls the SDK. */
	protected void efunLogin(boolean showNotice) {
		EfunLoginEntity login = new EfunLoginEntity();
		login.setShowNotice(showNotice);
		login.setEfunCallBack(listener);
		EfunSDK.getInstance().efunLogin(host, login);
	}

	protected PageContainer openLoginPage() throws Exception {
		// Without the notice, the next start is the login page.
		efunLogin(false);
		PageContainer page = startNext(PageContainer.class);
		idle();
		return page;
	}

	/** The login page as the login screens open it for a player who has logged in before. */
	protected PageContainer openPage() throws Exception {
		// Built directly from an Intent, not through efunLogin.
		PageContainer page = launch(PageContainer.class, new Intent(app, PageContainer.class));
		idle();
		return page;
	}

	protected void idle() throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return true;
			}
		});
	}

	protected void awaitResult() throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !results.isEmpty();
			}
		});
	}

	protected void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the latest toast counts. An earlier toast with the same text also satisfies
				// the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected String string(String name) {
		// Looked up by name at run time. An unknown name gives id 0, and getString then throws
		// Resources.NotFoundException.
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	protected static void click(View view) {
		view.performClick();
	}

	/** Types into the EditTexts found under the view, in order. */
	protected static void type(View view, String... texts) {
		List<EditText> edits = new ArrayList<EditText>();
		collect(view, edits);
		// Fills EditTexts in tree order. Extra texts throw IndexOutOfBoundsException; EditTexts
		// without a text are left as they are.
		for (int i = 0; i < texts.length; i++) {
			edits.get(i).setText(texts[i]);
		}
	}

	/** The first view of the type under the root, depth first. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T find(View root, Class<T> type) {
		// The root itself is checked first; null is returned when nothing matches.
		if (type.isInstance(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<EditText> into) {
		if (view instanceof EditText) {
			into.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}
}
