/*
 * Exercises the SDK's entry points on a bare Activity standing in for the game, against the test
 * server. It checks three things: EfunSDK.getInstance returns one EfunSDKImpl; the SDK's and
 * EfunPlatform's channel setters each store a channel; and efunAds either records an AppsFlyer
 * launch or saves partner names, depending on the channel. It also covers the Facebook share
 * screen round trip through onActivityResult, LINE share by intent or toast, and Google games
 * scores through the two entry points. Static recorders on AppsFlyerLib, GoogleGameClient and the
 * server are cleared or reset before the checks that read them.
 */
package com.talnora.sdk;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.games.basegameutils.GoogleGameClient;
import com.talnora.callback.FbFeedCallback;
import com.talnora.core.db.EfunDatabase;
import com.talnora.facebook.share.activity.EfunFacebookShareActivity;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;
import com.talnora.tc.entrance.EfunPlatform;
import com.talnora.tc.identification.ChannelType;
import com.talnora.tc.util.EfunHelper;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.tc.util.res.drawable.EfunUiHelper;
import com.talnora.test.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's front doors as a game calls them: the instance and the channel, ads start-up,
 * Facebook share, LINE share and Google games.
 */
public class FrontDoorTest extends ServerTest {

	/**
	 * A fresh bare Activity per test, used as the game's context for every call.
	 */
	private Activity game;
	private EfunSDK sdk;

	@Before
	public void openGame() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = EfunSDK.getInstance();
	}

	@Test
	public void oneSdkInstanceAndOneSavedChannelForBothFrontDoors() {
		assertTrue(sdk instanceof EfunSDKImpl);
		assertSame(sdk, EfunSDK.getInstance());
		assertNotNull(sdk.getEfunUser(game));

		// Each entry point stores its own channel name: the SDK's setter is read back through
		// EfunHelper, the platform's through EfunUiHelper.
		sdk.efunChannelType(game, EfunChannelType.CHANNEL_EFUN);
		assertEquals("CHANNEL_EFUN", EfunHelper.getChannel(game));
		EfunPlatform.getInstance().efunSetIdentification(game, ChannelType.Efun_Efun);
		assertEquals("Efun_Efun", EfunUiHelper.getChannel(game));
	}

	@Test
	public void adsStartUpRunsS2SAdvertOnGoogleChannel() throws Exception {
		// trackedEvents is static and would carry events over from earlier tests.
		AppsFlyerLib.trackedEvents.clear();
		sdk.efunAds(game);
		// A non-empty login URL marks the end of the dynamic fetch that efunAds starts.
		await(() -> !EfunDynamicHelper.getEfunLoginPreferredUrl(game).isEmpty());
		assertTrue(AppsFlyerLib.trackedEvents.contains("launch:plcqAppsFlyerDevKey"));
		// On the default channel no ads partner name is saved, and AppsFlyer records the launch
		// with the game's dev key instead.
		assertEquals("", EfunDatabase.getSimpleString(game, "Efun.db", "ADS_PARTNER_NAME"));
	}

	@Test
	public void adsStartUpWithPartnerKeepsNamesAndSkipsAppsFlyer() throws Exception {
		AppsFlyerLib.trackedEvents.clear();
		// On the ASUS channel the partner and advertiser names are saved and AppsFlyer records
		// nothing; the wait here is on the pay URL.
		sdk.efunChannelType(game, EfunChannelType.CHANNEL_EFD_ASUS);
		sdk.efunAds(game);
		await(() -> !EfunDynamicHelper.getEfunPayPreferredUrl(game).isEmpty());
		assertEquals("evatar", EfunDatabase.getSimpleString(game, "Efun.db", "ADS_PARTNER_NAME"));
		assertEquals("evatar_plcq_tw_2_apk_asus", EfunDatabase.getSimpleString(game, "Efun.db", "ADS_ADVERTISERS_NAME"));
		assertTrue(AppsFlyerLib.trackedEvents.isEmpty());
	}

	/** Shares through the share screen, pressing the dialog's button, and hands its result back as the game does. */
	private void share(int button, final List<String> heard) throws Exception {
		EfunShareEntity entity = new EfunShareEntity();
		entity.setShareLinkUrl("https://game.example/plcq");
		entity.setServerName("Hero");
		entity.setShareCaption("Play with me");
		entity.setEfunCallBack(new FbFeedCallback.FbFeedListener() {

			@Override
			public void onSuccess() {
				heard.add("success");
			}

			@Override
			public void onFail() {
				heard.add("fail");
			}
		});
		sdk.efunShare(game, entity);
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
		final EfunFacebookShareActivity screen = Robolectric
				.buildActivity(EfunFacebookShareActivity.class, started.intent).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		await(screen::isFinishing);
		sdk.onActivityResult(game, started.requestCode, shadowOf(screen).getResultCode(), null);
	}

	@Test
	public void shareResultReachesTheGame() throws Exception {
		List<String> heard = new ArrayList<String>();
		// button1 is the dialog's positive button: the listener hears success, a success toast
		// shows, and the server records one post for user 100001 with the link.
		share(android.R.id.button1, heard);
		assertEquals("[success]", heard.toString());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[100001: https://game.example/plcq]", server.graph.posts.toString());

		// Resets the shadow dialogs so share's wait finds the new dialog, not the one left by the
		// first share.
		ShadowDialog.reset();
		// button2 cancels: the listener hears fail and the post count stays at 1.
		share(android.R.id.button2, heard);
		assertEquals("[success, fail]", heard.toString());
		assertEquals("分享失敗", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.graph.posts.size());
	}

	@Test
	public void lineShareOpensLineOrSaysItIsMissing() {
		// The text and link are joined and percent-encoded, spaces as %20: "Play " plus the link
		// becomes Play%20https%3A%2F%2Fgame.example%2Fplcq.
		EfunPlatform.getInstance().efunLineShare(game, "Play ", "https://game.example/plcq");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("line://msg/text/Play%20https%3A%2F%2Fgame.example%2Fplcq", intent.getDataString());

		shadowOf(app).checkActivities(true);
		EfunPlatform.getInstance().efunLineShare(game, "Play ", "https://game.example/plcq");
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("LINE is not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void googleGamesReachTheClientOnGoogleChannelOnlyThroughTheLegacyDoor() {
		// On the default channel the static submitScore reaches the client (10). After switching
		// to Efun_Efun the static score and achievement calls leave it untouched. The SDK's
		// submitGoogleGameScore still reaches it and raises the best to 30.
		GoogleGameClient.bestScores.clear();
		EfunPlatform.submitScore(game, "power", 10);
		assertEquals(Long.valueOf(10), GoogleGameClient.bestScores.get("power"));

		EfunPlatform.getInstance().efunSetIdentification(game, ChannelType.Efun_Efun);
		EfunPlatform.submitScore(game, "power", 20);
		EfunPlatform.unlockAchievementNoStep(game, "first_win");
		assertEquals(Long.valueOf(10), GoogleGameClient.bestScores.get("power"));
		assertFalse(GoogleGameClient.unlockedAchievements.contains("first_win"));

		sdk.submitGoogleGameScore(game, "power", 30);
		assertEquals(Long.valueOf(30), GoogleGameClient.bestScores.get("power"));
	}
}
