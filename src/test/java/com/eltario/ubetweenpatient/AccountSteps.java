/*
 * Gives the account tests the steps they share, built on Robolectric and AppTestSupport. A login
 * drives the real login screen and waits until it finishes. Country choice, the Mine tab and toast
 * checks build on the same click and wait helpers. submitAndLeave relies on the order tap,
 * destroy, then let the answer through, so the reply reaches a screen that is already gone. Every
 * wait ends in AppTestSupport.waitFor, so a step that never completes fails after its timeout
 * instead of hanging.
 */
package com.eltario.ubetweenpatient;

import android.app.Activity;
import android.content.Intent;

import com.eltario.ubetweenpatient.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the login screen, the Mine tab, toasts. */
public final class AccountSteps {

	private AccountSteps() {
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Logs in through the login screen and waits until it closes. */
	public static void login(String phone, String password) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// text is typed into them.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppTestSupport.type(login, R.id.editText_user_id, phone);
		AppTestSupport.type(login, R.id.editText_password, password);
		click(login, R.id.button_login_submit);
		// The login answer comes from another thread and is delivered through the main looper, so
		// isFinishing is polled while the looper runs.
		AppTestSupport.waitFor("the login screen to close", login::isFinishing);
	}

	/** Picks a country code (e.g. "+1") through the screen's country picker. */
	public static void chooseCountry(Activity activity, String code) {
		click(activity, R.id.tv_appointment);
		// nextStarted consumes the picker's intent, which is then handed back as the result's
		// original request.
		Intent picker = AppTestSupport.nextStarted(activity);
		// The result is delivered as if the picker returned with request code 99 and the chosen
		// code in the "rpText" extra, and the screen must read it from there.
		Shadows.shadowOf(activity).receiveResult(picker, 99, new Intent().putExtra("rpText", code));
	}

	/** The main screen showing its Mine tab. */
	public static MainActivity mineTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tab_mine);
		// Half a second of looper time lets the tab switch and the Mine fragment's posted work
		// finish before the caller inspects it.
		AppTestSupport.idle(500);
		return main;
	}

	/** Taps the button, leaves the screen before the answer comes, then lets the answer arrive. */
	public static void submitAndLeave(ActivityController<? extends Activity> screen, int button)
			throws InterruptedException {
		click(screen.get(), button);
		// The screen is destroyed right after the tap, before any main-looper work runs, so the
		// request is still in flight.
		screen.pause().stop().destroy();
		// The real sleep gives the HTTP thread time to get the answer, and the idle that follows
		// delivers it to the destroyed screen.
		Thread.sleep(1000);
		AppTestSupport.idle(100);
	}

	public static void waitForToast(String text) {
		// Only the latest toast is compared, so an earlier toast with the same text does not
		// satisfy the wait once a later one has replaced it.
		AppTestSupport.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static void waitForToast(int id) {
		waitForToast(string(id));
	}
}
