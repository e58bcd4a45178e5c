package studio.norvavel.iPokerTurtle.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

// Drives the game as the home screen starts it: main-looper time and the game's own background tasks.
final class GameSupport {

	private GameSupport() {
	}

	static Intent gameIntent() {
		return new Intent(RuntimeEnvironment.getApplication(), mainProgram.class);
	}

	static ActivityController<mainProgram> startGame(Intent intent) {
		ActivityController<mainProgram> c = Robolectric.buildActivity(mainProgram.class, intent).setup();
		run(100);
		return c;
	}

	// Moves the main looper's clock on in small steps, letting the AsyncTasks' threads work between them.
	static void run(long ms) {
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			sleep(1);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean waitUntil(BooleanSupplier condition, long maxMs) {
		for (long t = 0; t < maxMs; t += 50) {
			if (condition.getAsBoolean())
				return true;
			run(50);
		}
		return condition.getAsBoolean();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static <T> T get(Object o, String field) {
		return ReflectionHelpers.getField(o, field);
	}

	static void set(Object o, String field, Object value) {
		ReflectionHelpers.setField(o, field, value);
	}

	static <T> T call(Object o, String method, ReflectionHelpers.ClassParameter<?>... args) {
		return ReflectionHelpers.callInstanceMethod(o, method, args);
	}

	static AlertDialog alert() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog ? (AlertDialog) d : null;
	}

	// Presses a button of the newest dialog (AlertDialog.BUTTON_POSITIVE and the like).
	static void press(int which) {
		alert().getButton(which).performClick();
		run(50);
	}
}
