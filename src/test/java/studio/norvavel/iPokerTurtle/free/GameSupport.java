package studio.norvavel.iPokerTurtle.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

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

	// As waitUntil, and after each 20 ms step the screen's view animations run as a drawn frame would run them:
	// Robolectric draws no frames, and the game goes on from their end listeners (card slides, prompts).
	static boolean until(Activity a, BooleanSupplier condition, long maxMs) {
		for (long t = 0; t < maxMs && !condition.getAsBoolean(); t += 20) {
			run(20);
			frame(a.getWindow().getDecorView());
		}
		return condition.getAsBoolean();
	}

	// As ViewGroup.dispatchDraw: children that are visible or animated are drawn.
	private static void frame(View v) {
		Animation a = v.getAnimation();
		if (a != null) {
			if (!a.isInitialized())
				a.initialize(v.getWidth(), v.getHeight(), ((View) v.getParent()).getWidth(), ((View) v.getParent()).getHeight());
			if (!a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation())
					&& v.getAnimation() == a && !a.getFillAfter())
				v.clearAnimation();
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View child = ((ViewGroup) v).getChildAt(i);
				if (child.getVisibility() == View.VISIBLE || child.getAnimation() != null)
					frame(child);
			}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// true once the animation in that field has run to its end
	static boolean ended(Object o, String field) {
		Animation a = get(o, field);
		return a != null && a.hasEnded();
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
