package com.eltario.ubetweenpatient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.utils.PrefsUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server, and waiting for answers that arrive on the main looper. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * The stand-in server, back to its data file and with no state left from other tests; no
	 * session left in the app either (PrefsUtil keeps an earlier application's preferences in a
	 * static field).
	 */
	public static StubServer server() {
		try {
			Field prefs = PrefsUtil.class.getDeclaredField("prefs");
			prefs.setAccessible(true);
			prefs.set(null, null);
			SessionData.sessionToken = "";
			SessionData.sessionUserId = "";
			SessionData.sessionPhone = "";
			StubServer server = StubServer.start();
			server.reset();
			return server;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper (and its clock) until the condition holds; HTTP answers come from other threads. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Waits for the activity to start another one and returns its intent. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor("an activity started by " + activity.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
