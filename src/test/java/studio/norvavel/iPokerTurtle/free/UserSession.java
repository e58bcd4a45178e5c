/*
 * Walks three activities in turn: the launcher's startProgram, the homeProgram it starts, then the
 * mainProgram started by the home screen's button1. Each activity is built from the intent its
 * predecessor recorded in its Robolectric shadow, so getNextStartedActivity must be read after the
 * step that starts the next screen. On the game screen the latest dialog is taken as the mode
 * dialog and its positive button is clicked. play() then lets time pass with frames drawn before
 * each later shot().
 */
package studio.norvavel.iPokerTurtle.free;

import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerTurtle.free.GameSupport.run;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// Starts the app as a user would and writes a PNG of each screen it reaches under target/screens/.
// Not a test of its own (its name is outside Surefire's includes): mvn -B test -Dtest=UserSession
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserSession {

	@Test
	public void session() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
		Activity start = Robolectric.buildActivity(startProgram.class, launch).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();

		Activity home = Robolectric.buildActivity(homeProgram.class, next).setup().get();
		shot(home.getWindow().getDecorView(), "1-home.png");
		home.findViewById(android.R.id.button1).performClick();
		next = shadowOf(home).getNextStartedActivity();

		Activity game = Robolectric.buildActivity(mainProgram.class, next).setup().get();
		run(500);
		Dialog mode = ShadowDialog.getLatestDialog();
		shot(game.getWindow().getDecorView(), "2-game.png");
		shot(mode.getWindow().getDecorView(), "3-game-mode-dialog.png");
		((AlertDialog) mode).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The loop runs 188 times for 3000 ms (t = 0 to 2992) and 1250 times for 20000 ms.
		play(game.getWindow().getDecorView(), 3000);
		shot(game.getWindow().getDecorView(), "4-dealt.png");
		play(game.getWindow().getDecorView(), 20000);
		shot(game.getWindow().getDecorView(), "5-after-discard.png");
	}

	// Robolectric draws no frames by itself: drawing the screen every 16 ms lets view animations run and end.
	private static void play(View root, long ms) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (long t = 0; t < ms; t += 16) {
			run(16);
			root.draw(canvas);
		}
	}

	private static void shot(View root, String name) throws Exception {
		// A root width or height of 0 makes createBitmap throw, so the view must already be laid
		// out.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The relative path resolves from the working directory; an existing file of the same name
		// is overwritten.
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// PNG is lossless, so compress ignores the quality 100.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + new File(dir, name).getAbsolutePath());
	}
}
