/*
 * Robolectric tests drive the login screen against the stub server by typing into the id and
 * password fields, tapping submit, and then waiting on toasts, on the screen finishing, or on
 * stored preferences. The first test also keeps a MainActivity open on its Mine tab. This shows
 * that a successful login reaches that tab and makes it load the profile. Each test starts by
 * calling AppTestSupport.server(). Any account a test logs into is created through AccountApi
 * before the screen submits.
 */
package com.eltario.ubetweenpatient.fragment;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.AccountApi;

/** Logging in from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	@Test
	public void loginStoresTheSessionTellsMineAndCloses() {
		AppTestSupport.server();
		AccountApi.createAccount("13800000001", "secret1");
		MainActivity main = AccountSteps.mineTab();
		// Before any login the name field shows the not-logged-in text, so the later change must
		// come from this login.
		assertEquals(AccountSteps.string(R.string.not_logged_in), AppTestSupport.text(main.getWindow().getDecorView(), R.id.user_name));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.editText_user_id, "13800000001");
		type(login, R.id.editText_password, "wrong1");
		click(login, R.id.button_login_submit);
		// A wrong password must leave the screen open for a retry, and the same activity instance
		// is reused below.
		waitForToast("手机号或密码错误");
		assertFalse(login.isFinishing());

		type(login, R.id.editText_password, "secret1");
		click(login, R.id.button_login_submit);
		AppTestSupport.waitFor("the login screen to close", login::isFinishing);
		// The stored token is looked up on the stub server, which shows it is the one issued for
		// this phone and not just any non-empty value.
		assertEquals("13800000001", AccountApi.phoneForToken(UserPreferences.getToken()));
		assertEquals("secret1", UserPreferences.getUserPassword());
		// the Mine tab heard of it and fetched the profile (no nickname: the mobile is shown)
		AppTestSupport.waitFor("the quit row", () -> main.findViewById(R.id.quit).getVisibility() == View.VISIBLE);
		// The profile arrives asynchronously after the tab hears of the login, so both the user
		// object and its mobile are polled rather than read once.
		AppTestSupport.waitFor("the profile", () -> UserPreferences.getLoginUser().getLoginUser() != null
				&& "13800000001".equals(UserPreferences.getLoginUser().getLoginUser().getMobile()));
		assertEquals("13800000001", AppTestSupport.text(main.getWindow().getDecorView(), R.id.user_name));
	}

	@Test
	public void localChecksStopTheLoginBeforeItIsSent() {
		AppTestSupport.server();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.button_login_submit);
		waitForToast(R.string.phone_number_cannot_be_empty);
		type(login, R.id.editText_user_id, "12345");
		click(login, R.id.button_login_submit);
		waitForToast(R.string.phone_number_error);
		// a mainland number with a digit missing is refused too
		type(login, R.id.editText_user_id, "1356678123");
		// The previous submit showed the same toast, so the record of shown toasts is cleared
		// first; otherwise the wait would pass on the old toast.
		ShadowToast.reset();
		click(login, R.id.button_login_submit);
		waitForToast(R.string.phone_number_error);
		type(login, R.id.editText_user_id, "13800000001");
		click(login, R.id.button_login_submit);
		waitForToast(R.string.please_enter_password);
		// a North American number after +1 passes the phone check too
		AccountSteps.chooseCountry(login, "+1");
		type(login, R.id.editText_user_id, "2125550134");
		ShadowToast.reset();
		click(login, R.id.button_login_submit);
		waitForToast(R.string.please_enter_password);
		// No request reached the server during these local checks, so no token was stored.
		assertTrue(UserPreferences.getToken() == null || UserPreferences.getToken().isEmpty());
	}

	@Test
	public void aLoginThatCannotReachTheServerClosesItsDialogAndSaysSo() throws Exception {
		AppTestSupport.server();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.editText_user_id, "13800000002");
		type(login, R.id.editText_password, "secret2");
		// Binding port 0 takes a free port and closing the socket at once releases it, so the
		// proxy port set here has no listener and the login request is expected to fail to
		// connect.
		try (ServerSocket gone = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
		}
		try {
			click(login, R.id.button_login_submit);
			waitForToast(R.string.net_err);
			// On the network error the progress dialog must be dismissed, not left showing over
			// the screen.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Repeats the setup call in finally so it runs whether or not the assertions above
			// pass.
			AppTestSupport.server();
		}
	}

	@Test
	public void anAnswerAfterTheLoginScreenIsGoneIsLeftAlone() throws Exception {
		AppTestSupport.server();
		AccountApi.createAccount("13800000003", "secret3");
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		type(login.get(), R.id.editText_user_id, "13800000003");
		type(login.get(), R.id.editText_password, "secret3");
		// The test has no assertion of its own; it passes as long as submitting and leaving the
		// screen before the answer arrives raises nothing.
		AccountSteps.submitAndLeave(login, R.id.button_login_submit);
	}
}
