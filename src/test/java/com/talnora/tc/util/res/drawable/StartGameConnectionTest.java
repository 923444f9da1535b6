/*
 * Checks EfunUIFunction's binding to the platform app's start-game service. Before each test a
 * StartGame.Stub is registered for the service intent, returning an AES-encrypted account and
 * password and the login type efun. With no game login saved, binding saves the decrypted platform
 * account locally, and unbinding releases one connection. With a login type already saved, the
 * bind still happens but the stored account stays empty.
 */
package com.talnora.tc.util.res.drawable;

import android.content.ComponentName;
import android.content.Intent;

import com.talnora.core.cipher.AESCipher;
import com.talnora.platform.aidl.StartGame;
import com.talnora.tc.entrance.EfunUIFunction;
import com.talnora.test.ServerTest;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The platform app's start-game service, played by the test's binder. */
public class StartGameConnectionTest extends ServerTest {

	@Before
	public void installPlatformApp() {
		Intent service = new Intent("com.talnora.platform.aidl.startgameservice");
		service.setPackage("com.talnora.game.tw");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
				new ComponentName("com.talnora.game.tw", "com.talnora.game.tw.StartGameService"), new StartGame.Stub() {

					@Override
					public String getPfAName() {
						return AESCipher.encrypt("pfplayer01", "YOUR_PF_TO_GAME_KEY");
					}

					@Override
					public String getPfPCode() {
						return AESCipher.encrypt("pfsecret1", "YOUR_PF_TO_GAME_KEY");
					}

					@Override
					public String getPfLType() {
						return "efun";
					}
				});
	}

	@Test
	public void platformAccountIsSavedWhenTheGameHasNoLogin() throws Exception {
		EfunUIFunction.bindConnection(app);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return EfunUiHelper.getAccountInfo(app)[0].length() > 0;
			}
		});
		assertEquals("pfplayer01", EfunUiHelper.getAccountInfo(app)[0]);
		assertEquals("pfsecret1", EfunUiHelper.getAccountInfo(app)[1]);
		EfunUIFunction.unBindConnection(app);
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void gameLoginIsKept() throws Exception {
		EfunUiHelper.saveLoginType(app, "fb");
		EfunUIFunction.bindConnection(app);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(app).getBoundServiceConnections().size() == 1;
			}
		});
		// Running the main looper lets pending callbacks finish before checking that nothing was
		// saved.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("", EfunUiHelper.getAccountInfo(app)[0]);
	}
}
