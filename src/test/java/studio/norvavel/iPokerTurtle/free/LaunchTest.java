/*
 * Follows the launcher's path startProgram → homeProgram → mainProgram under Robolectric. Each
 * activity is built from the intent its predecessor started, and the test ends once the game
 * screen's content view exists.
 */
package studio.norvavel.iPokerTurtle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherReachesHomeAndStartOpensTheGame() {
		// The launch intent is looked up by package name, as the launcher would.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("studio.norvavel.iPokerTurtle.free");
		startProgram start = Robolectric.buildActivity(startProgram.class, launch).setup().get();
		Intent toHome = shadowOf(start).getNextStartedActivity();
		assertEquals(homeProgram.class.getName(), toHome.getComponent().getClassName());

		homeProgram home = Robolectric.buildActivity(homeProgram.class, toHome).setup().get();
		// The home screen's button1 starts the game.
		home.findViewById(android.R.id.button1).performClick();
		Intent toGame = shadowOf(home).getNextStartedActivity();
		assertEquals(mainProgram.class.getName(), toGame.getComponent().getClassName());
		// The game is started with music type 2.
		assertEquals(2, toGame.getIntExtra("musicType", -1));

		mainProgram game = Robolectric.buildActivity(mainProgram.class, toGame).setup().get();
		// Runs posted work so the game screen has finished building before its content is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(game.findViewById(R.id.mainContent));
	}
}
