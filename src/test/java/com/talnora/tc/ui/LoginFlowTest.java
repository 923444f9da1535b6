package com.talnora.tc.ui;

import android.support.v4.app.Fragment;

import com.talnora.tc.LoginServerTest;
import com.talnora.tc.ui.view.LoginView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginFlowTest extends LoginServerTest {

	private LoginView loginView(PageContainer page) {
		Fragment login = page.getSupportFragmentManager().findFragmentByTag("LOGIN");
		return find(login.getView(), LoginView.class);
	}

	@Test
	public void accountLogin() throws Exception {
		fetchDynamicUrls();
		PageContainer page = openLoginPage();
		LoginView view = loginView(page);
		type(view.getLoginPager().getBaseLoginInputView(), "player01", "secret1");
		click(view.getLoginPager().getLoginConfirm());
		awaitToast("account does not exist");
	}
}
