/*
 * Robolectric tests cover registration against the stub server. VerifyActivity requests and checks
 * an SMS code, then starts RegisterActivity with the phone, code and country code as extras.
 * RegisterActivity checks the agreement box and the passwords and sends the registration. Sent
 * codes are read back from the stub through AccountApi.sentCode, and registerExtras builds the
 * extras when RegisterActivity is started directly. A success finishes both screens and opens the
 * login screen, while a code the server rejects finishes the register screen. Two tests replace a
 * stub route by hand and restore it in finally.
 */
package com.eltario.ubetweenpatient.fragment;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static com.eltario.ubetweenpatient.AccountSteps.string;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.AgreementActivity;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.activity.RegisterActivity;
import com.eltario.ubetweenpatient.activity.VerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AccountApi;
import stubserver.StubServer;

/** Registering (VerifyActivity, then RegisterActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void registerThenLogInWithTheNewAccount() {
		AppTestSupport.server();
		MainActivity main = AccountSteps.mineTab();
		VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
		type(verify, R.id.editText_user_phone, "13900000002");
		// The request goes to the stub server, whose answer is shown as the success toast.
		click(verify, R.id.tv_getcode);
		waitForToast("验证码发送成功");
		// The get-code button stays disabled while its countdown runs.
		assertFalse(verify.findViewById(R.id.tv_getcode).isEnabled());
		// Types the exact code the stub recorded for this phone under the "register" purpose.
		type(verify, R.id.editText_auth_code, AccountApi.sentCode("13900000002", "register"));
		click(verify, R.id.button_register_next);
		// The started intent carries the extras RegisterActivity needs, so it is used to build
		// that activity.
		Intent next = AppTestSupport.started(verify, RegisterActivity.class);

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		// The agreement link starts AgreementActivity, which loads the bundled agreement page into
		// its WebView.
		click(register, R.id.textView_deal);
		AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
				AppTestSupport.nextStarted(register)).setup().get();
		WebView page = agreement.findViewById(R.id.webView_agreement);
		assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());

		type(register, R.id.editText_user_nikename, "小明");
		type(register, R.id.editText_password_set, "secret2");
		type(register, R.id.editText_password_twice, "secret2");
		click(register, R.id.button_register_submit);
		waitForToast(R.string.register_successfull);
		AppTestSupport.started(register, LoginActivity.class);
		// On success both screens of the flow finish and the login screen is opened.
		assertTrue(verify.isFinishing() && register.isFinishing());

		AccountSteps.login("13900000002", "secret2");
		// The nickname given at registration is what the Mine tab shows after logging in with the
		// new account.
		AppTestSupport.waitFor("the nickname on the Mine tab",
				() -> "小明".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
	}

	@Test
	public void verifyAndRegisterRules() {
		AppTestSupport.server();
		AccountApi.createAccount("13900000003", "secret3");
		VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
		TextView getCode = verify.findViewById(R.id.tv_getcode);
		// a registered number gets no code, and the countdown stops
		type(verify, R.id.editText_user_phone, "13900000003");
		click(verify, R.id.tv_getcode);
		// The server refuses an already registered number, and the button is enabled again with
		// its re-acquire label instead of counting down.
		waitForToast("该手机号已注册");
		assertTrue(getCode.isEnabled());
		assertEquals(string(R.string.re_acquisition), getCode.getText().toString());
		// a free number: the code is sent, and while the 60 s run a second tap waits
		type(verify, R.id.editText_user_phone, "13900000004");
		click(verify, R.id.tv_getcode);
		waitForToast("验证码发送成功");
		// A second tap during the countdown is answered locally with the waiting toast.
		click(verify, R.id.tv_getcode);
		waitForToast(R.string.waiting_to_receive);
		// Tapping next with an empty code field is stopped before any request.
		click(verify, R.id.button_register_next);
		waitForToast(R.string.please_enter_verify_code);
		String code = AccountApi.sentCode("13900000004", "register");
		// Picks a code that cannot match: if the sent code is 000000 the test types 111111,
		// otherwise it types 000000.
		type(verify, R.id.editText_auth_code, code.equals("000000") ? "111111" : "000000");
		click(verify, R.id.button_register_next);
		waitForToast(R.string.verify_code_error);
		// A wrong code starts no activity.
		assertTrue(shadowOf(verify).getNextStartedActivity() == null);
		// Idling 61 s passes the 60 s countdown, after which the button is usable again.
		AppTestSupport.idle(61000);
		assertTrue(getCode.isEnabled());

		// the register screen: agreement box, length, both the same; the server checks the code again
		Intent extras = new Intent(verify, RegisterActivity.class).putExtra("smscode", "x" + code)
				.putExtra("phoneNum", "13900000004").putExtra("countrycode", "");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, extras).setup().get();
		type(register, R.id.editText_password_set, "secret4");
		type(register, R.id.editText_password_twice, "secret4");
		// This click unchecks the box, so the first submit is refused over the agreement; the
		// second click checks it again.
		click(register, R.id.checkBox_read);
		click(register, R.id.button_register_submit);
		waitForToast(R.string.service_agreement_title);
		click(register, R.id.checkBox_read);
		// A 5-character password is refused for length, while the 7-character ones in this test
		// are accepted.
		type(register, R.id.editText_password_set, "12345");
		click(register, R.id.button_register_submit);
		waitForToast(R.string.hint_password_length);
		// The two fields now differ (secret5 against secret4), so the mismatch toast appears.
		type(register, R.id.editText_password_set, "secret5");
		click(register, R.id.button_register_submit);
		waitForToast(R.string.password_dif_enter_again);
		type(register, R.id.editText_password_set, "secret4");
		click(register, R.id.button_register_submit);
		// Only now is a request sent, and the server rejects the altered code.
		waitForToast("验证码错误");
		assertTrue(register.isFinishing());
	}

	@Test
	public void passwordAndCodeGoInTheBodyNotTheAddress() {
		StubServer server = AppTestSupport.server();
		StubServer.Route route = server.routeFor("user/register");
		// A one-element array lets the lambda store the query. Its starting value makes the final
		// assertion fail if the route is never called.
		String[] query = { "not sent" };
		// Wraps the saved route to record each register request's query string before answering as
		// usual.
		server.route("user/register", r -> {
			query[0] = r.query;
			return route.handle(r);
		});
		try {
			RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerExtras("13900000005")).setup().get();
			type(register, R.id.editText_password_set, "secret5");
			type(register, R.id.editText_password_twice, "secret5");
			click(register, R.id.button_register_submit);
			waitForToast("验证码错误");
		} finally {
			// Restores the original route even if the steps above throw.
			server.route("user/register", route);
		}
		// A null query means the request address carried no parameters, so the password and code
		// travelled in the body.
		assertNull(query[0]);
	}

	@Test
	public void anAnswerAfterTheScreensAreGoneIsLeftAlone() throws Exception {
		AppTestSupport.server();
		// the verify screen is gone (the system may destroy it in the background)
		Robolectric.buildActivity(VerifyActivity.class).setup().pause().stop().destroy();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerExtras("13900000006")).setup().get();
		type(register, R.id.editText_password_set, "secret6");
		type(register, R.id.editText_password_twice, "secret6");
		click(register, R.id.button_register_submit);
		waitForToast("验证码错误");
		// The register screen still finishes on the error even though the verify screen is already
		// destroyed.
		assertTrue(register.isFinishing());
		// the register screen is left before its answer comes
		ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class, registerExtras("13900000007")).setup();
		type(left.get(), R.id.editText_password_set, "secret7");
		type(left.get(), R.id.editText_password_twice, "secret7");
		// Passes as long as nothing is raised when the answer arrives after the screen has been
		// left.
		AccountSteps.submitAndLeave(left, R.id.button_register_submit);
	}

	private static Intent registerExtras(String phone) {
		// No code was requested for these numbers, so the tests using these extras expect the
		// server's wrong-code answer.
		return new Intent().putExtra("smscode", "000000").putExtra("phoneNum", phone).putExtra("countrycode", "");
	}
}
