/*
 * Sample game screen that exercises the SDK from end to end. onCreate gets the EfunSDK singleton
 * and forwards its own onCreate to it. It then builds a vertical list with a status line and eight
 * buttons, and starts the ads and the login. The login callback stores the user id in userId,
 * which the pay, service and platform entry points read when they fill their entities. Each button
 * index goes to entryPoint, whose switch makes one SDK call, and listeners write the results to
 * the status line. The lifecycle overrides forward to the SDK and also show, hide or destroy the
 * floating platform.
 */
package com.talnora.plcq.tw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.callback.FbFeedCallback;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.ui.view.cb.OnLogoutListener;

/**
 * Example host: what a game does with the SDK. It hands its lifecycle and results to the SDK,
 * starts the ads, logs in, and offers one button per entry point a game calls.
 */
public class GameActivity extends Activity {

	/**
	 * Fixed role data shared by the pay, customer service and platform entities, so those entry
	 * points report the same role.
	 */
	private static final String SERVER_CODE = "1", ROLE_ID = "10001", ROLE_NAME = "Hero", ROLE_LEVEL = "10";

	private EfunSDK sdk;
	private TextView status;
	/**
	 * Starts empty rather than null, so buttons tapped before a successful login send an empty
	 * user id.
	 */
	private String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk = EfunSDK.getInstance();
		sdk.onCreate(this, savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(this);
		status.setText("Logging in…");
		layout.addView(status);
		String[] names = { "Pay", "Customer service", "Show platform button", "Hide platform button", "Share",
				"LINE share", "Account manager", "Google games" };
		for (int i = 0; i < names.length; i++) {
			// Final copy of the loop index for the listener; button position i maps to switch case
			// i, so the eighth button reaches the default branch.
			final int which = i;
			Button button = new Button(this);
			button.setText(names[i]);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					entryPoint(which);
				}
			});
			layout.addView(button);
		}
		setContentView(layout);

		sdk.efunAds(this);
		EfunLoginEntity login = new EfunLoginEntity();
		login.setShowNotice(true);
		login.setEfunCallBack(new OnEfunLoginListener() {

			@Override
			public void onFinishLoginProcess(LoginParameters params) {
				// Only codes 1000 and 1006 replace userId; any other code keeps the earlier value
				// but still shows on the status line.
				if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {
					userId = String.valueOf(params.getUserId());
				}
				status.setText("Login: " + params.getCode() + " user " + userId);
			}
		});
		sdk.efunLogin(this, login);
	}

	private void entryPoint(int which) {
		switch (which) {
		case 0:
			EfunPayEntity pay = new EfunPayEntity();
			pay.setUserId(userId);
			// A "C" prefix plus the current milliseconds gives the order its credit id, so taps in
			// different milliseconds send different ids.
			pay.setCreditId("C" + System.currentTimeMillis());
			pay.setServerCode(SERVER_CODE);
			pay.setRoleId(ROLE_ID);
			pay.setRoleLevel(ROLE_LEVEL);
			pay.setRoleName(ROLE_NAME);
			pay.setProductId("plcq.gold.60");
			pay.setEfunCallBack(new EfunWalletListener() {

				@Override
				public void onWalletFinish(boolean success, GoogleOrderBean order) {
					status.setText("Pay " + order.getCreditId() + ": " + (success ? "paid" : "not paid"));
				}
			});
			sdk.efunPay(this, pay);
			break;
		case 1:
			EfunCustomerServiceEntity service = new EfunCustomerServiceEntity();
			service.setUserId(userId);
			service.setServerCode(SERVER_CODE);
			service.setRoleId(ROLE_ID);
			service.setRoleName(ROLE_NAME);
			service.setVipLevel("1");
			sdk.efunCustomerService(this, service);
			break;
		case 2:
			EfunPlatformEntity platform = new EfunPlatformEntity();
			platform.setUserId(userId);
			platform.setServerCode(SERVER_CODE);
			platform.setRoleId(ROLE_ID);
			platform.setRoleLevel(ROLE_LEVEL);
			platform.setRoleName(ROLE_NAME);
			sdk.efunShowPlatform(this, platform);
			break;
		case 3:
			sdk.efunHiddenPlatform(this);
			break;
		case 4:
			EfunShareEntity share = new EfunShareEntity();
			share.setShareLinkUrl("https://game.example/plcq");
			share.setServerName(ROLE_NAME);
			share.setShareCaption("Play with me");
			share.setShareDescrition("Server " + SERVER_CODE);
			share.setEfunCallBack(new FbFeedCallback.FbFeedListener() {

				@Override
				public void onSuccess() {
					status.setText("Shared");
				}

				@Override
				public void onFail() {
					status.setText("Not shared");
				}
			});
			sdk.efunShare(this, share);
			break;
		case 5:
			EfunPlatform.getInstance().efunLineShare(this, "Play with me ", "https://game.example/plcq");
			break;
		case 6:
			EfunPlatform.getInstance().startAccountManager(this, new OnLogoutListener() {

				@Override
				public void onFunctionClick(int code) {
					status.setText("Logged out");
				}
			});
			break;
		default:
			// Submits the fixed score 1200 to the plcq_power leaderboard, then opens that same
			// leaderboard.
			sdk.submitGoogleGameScore(this, "plcq_power", 1200);
			sdk.showGoogleGameLeaderboader(this, "plcq_power");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onResume(this);
		// The platform is brought back only after the SDK's own resume handling has run.
		sdk.efunResumePlatform(this);
	}

	@Override
	protected void onPause() {
		// The platform is hidden before the SDK and the activity pause, the reverse of the order
		// used in onResume.
		sdk.efunHiddenPlatform(this);
		sdk.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Platform teardown runs before the SDK's onDestroy and before the activity's own.
		sdk.efunDestoryPlatform(this);
		sdk.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded so that screens the SDK started for this activity receive
		// their answers.
		sdk.onActivityResult(this, requestCode, resultCode, data);
	}
}
