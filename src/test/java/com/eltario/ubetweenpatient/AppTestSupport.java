/*
 * Holds the helpers every Robolectric test here shares. server() must come first in a test: it
 * empties the app's static preference and session state, then starts and resets the StubServer.
 * Answers from the server arrive on other threads and are posted to the main looper, so waitFor
 * repeatedly advances that looper's clock and polls a condition with a fixed deadline. logIn and
 * keepToken write a session the way the app's login does. type, pull and text stand in for the
 * user's typing, finger and eyes on the views.
 */
package com.eltario.ubetweenpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.meta.LoginResponse;
import com.eltario.ubetweenpatient.utils.PrefsUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.AccountApi;
import stubserver.StubServer;

/**
 * Shared by the tests: the stand-in server, waiting for answers that arrive on the main looper,
 * a logged-in user, typing and the pull gesture.
 */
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
			// PrefsUtil's private static "prefs" is set to null by reflection, so the next access
			// loads preferences from the current test's application instead of the previous
			// test's.
			Field prefs = PrefsUtil.class.getDeclaredField("prefs");
			prefs.setAccessible(true);
			prefs.set(null, null);
			// Session fields are emptied so no token survives from a test run earlier in the same
			// JVM.
			SessionData.sessionName = "";
			SessionData.sessionId = "";
			SessionData.token = "";
			StubServer server = StubServer.start();
			// reset() is called even on an already running server, reloading its data file and
			// discarding changes earlier tests made to it.
			server.reset();
			return server;
		} catch (Exception e) {
			// Any reflection or startup failure becomes an AssertionError, so the test fails
			// rather than being reported as an error in a checked exception.
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper (and its clock) until the condition holds; HTTP answers come from other threads. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The wait has a 15-second wall-clock deadline, and each round advances the looper clock
		// by 100 ms, so delayed posts also fire.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The short real sleep lets network threads make progress between rounds; without
				// it the loop would spin on the looper alone.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Waits for the activity to start another one and returns its intent. */
	public static Intent nextStarted(Activity activity) {
		// A one-element array lets the lambda keep the intent it found, because
		// getNextStartedActivity removes each intent from the queue as it returns it.
		Intent[] next = new Intent[1];
		waitFor("an activity started by " + activity.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits for the activity to start another one, checks which, and returns its intent. */
	public static Intent started(Activity activity, Class<?> type) {
		Intent intent = nextStarted(activity);
		// The class name is compared, so a wrong target fails with both names shown.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A registered user, logged in as the login screen leaves it; returns the token. */
	public static String logIn(String phone) {
		// Registers the account with the password "secret1", then asks the server for a token
		// directly instead of going through the login screen.
		AccountApi.createAccount(phone, "secret1");
		return keepToken(AccountApi.newToken(phone));
	}

	/**
	 * Keeps a token as LoginFragment does; one the server does not know is a bad or expired one, ""
	 * is logged out (the app keeps its preferences in a static across tests).
	 */
	public static String keepToken(String token) {
		// Only the token is filled in, so every other session field saved from this response keeps
		// its default.
		LoginResponse login = new LoginResponse();
		login.setToken(token);
		UserPreferences.saveSessionFields(login);
		// SessionData.token is read back from the preferences, matching what the app reads,
		// including "" for a logged-out user.
		SessionData.token = UserPreferences.getToken();
		return token;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * A finger drawn over a PullToRefreshLayout and let go: down refreshes, up loads more. Given
	 * the list inside the layout, the list is first scrolled to its top or bottom.
	 */
	public static void pull(View layoutOrList, boolean up) {
		// A list is replaced by its parent, so a list passed here must sit directly inside the
		// PullToRefreshLayout.
		View layout = layoutOrList;
		if (layoutOrList instanceof AbsListView) {
			AbsListView list = (AbsListView) layoutOrList;
			// Up selects the last row (count - 1) and down the first, so the layout sees its
			// content at the edge where the pull starts.
			list.setSelection(up ? list.getCount() - 1 : 0);
			idle(100);
			layout = (View) list.getParent();
		}
		// The finger travels 400 px, downward for a refresh and upward for loading more.
		int dy = up ? -400 : 400;
		long t = SystemClock.uptimeMillis();
		// All events share down time t, and the finger starts at (50, 200).
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves spread the travel evenly, 20 ms apart: for a downward pull y goes 300,
			// 400, 500, 600, and for an upward pull it goes 100, 0, -100, -200.
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, 200 + dy * i / 4, 0));
		}
		// The finger lifts 100 ms after touching down, at the final point 200 + dy.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
	}

	public static void idle(long millis) {
		// Only the main looper's clock is advanced; unlike waitFor, it neither sleeps nor polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static String text(View root, int id) {
		// The view must be a TextView; the text is copied to a plain String so spans are dropped.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
