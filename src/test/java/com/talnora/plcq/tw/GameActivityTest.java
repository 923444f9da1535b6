package com.talnora.plcq.tw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talnora.tc.ui.PageContainer;
import com.talnora.tc.util.res.drawable.EfunDynamicHelper;
import com.talnora.test.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the example host opens, starts the ads and the login, and what it shows is written
 * to target/game-activity.png and target/login-page.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest extends ServerTest {

	@Test
	public void hostStartsAdsAndLogin() throws Exception {
		// the platform app, whose service the login page binds, is not installed here
		shadowOf(app).declareActionUnbindable("com.talnora.platform.aidl.startgameservice");
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// A non-empty login URL means the dynamic fetch of the ads start-up is done.
		await(() -> !EfunDynamicHelper.getEfunLoginPreferredUrl(game).isEmpty());
		screenshot(game, "target/game-activity.png");

		// when the notice config came back before the login asked for it, the game notice shows
		// first; the user closes it
		Dialog notice = ShadowDialog.getLatestDialog();
		// The notice shows only if its config arrived first, so its absence is allowed.
		if (notice != null) {
			notice.dismiss();
		}
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent login = shadowOf(game).getNextStartedActivity();
		assertEquals(PageContainer.class.getName(), login.getComponent().getClassName());
		PageContainer page = Robolectric.buildActivity(PageContainer.class, login).setup().get();
		// The condition is already true, so this goes through await only once before the
		// screenshot.
		await(() -> true);
		screenshot(page, "target/login-page.png");
	}

	private static void screenshot(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
