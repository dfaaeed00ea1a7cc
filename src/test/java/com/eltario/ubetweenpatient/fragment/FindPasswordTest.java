/*
 * Covers recovering a password from the login screen. FindPasswordActivity sends a code to a
 * registered number and, once the code is accepted, starts ResetActivity with the number and code
 * as extras. ResetActivity checks the two password fields locally before asking the server, and on
 * success returns to the login screen that started the flow. The first test then reuses that
 * original LoginActivity to show the old password refused and the new one accepted. The others
 * check unregistered numbers, the local password rules, and a reply that arrives after the reset
 * screen has gone.
 */
package com.eltario.ubetweenpatient.fragment;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.FindPasswordActivity;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.activity.ResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;

/** Finding the password (FindPasswordActivity, then ResetActivity). */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() {
		AppTestSupport.server();
		AccountApi.createAccount("13700000001", "oldpass");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.textView_find_back);
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
				AppTestSupport.nextStarted(login)).setup().get();
		// Opened from the login screen's find-back link, the screen shows its find-password-only
		// notice.
		assertEquals(View.VISIBLE, find.findViewById(R.id.tv_only_findpassword_used).getVisibility());
		type(find, R.id.editText_user_phone, "13700000001");
		click(find, R.id.tv_getcode);
		waitForToast("验证码发送成功");
		// The code is read back under the findpassword purpose, matching what this screen asked
		// the server for.
		type(find, R.id.editText_auth_code, AccountApi.sentCode("13700000001", "findpassword"));
		click(find, R.id.button_register_next);
		Intent next = AppTestSupport.started(find, ResetActivity.class);

		// The intent FindPasswordActivity fired carries the phone number and code that
		// ResetActivity needs.
		ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, next).setup().get();
		type(reset, R.id.editText_password_set, "newpass");
		type(reset, R.id.editText_password_twice, "newpass");
		click(reset, R.id.button_register_reset);
		waitForToast(R.string.password_reset_successfully);
		Intent back = AppTestSupport.started(reset, LoginActivity.class);
		// back to the login screen under these, not a second one
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The original login activity is used, the one the CLEAR_TOP intent returns to.
		type(login, R.id.editText_user_id, "13700000001");
		type(login, R.id.editText_password, "oldpass");
		click(login, R.id.button_login_submit);
		waitForToast("手机号或密码错误");
		type(login, R.id.editText_password, "newpass");
		click(login, R.id.button_login_submit);
		// A successful login finishes the login screen asynchronously, so the test waits instead
		// of asserting at once.
		AppTestSupport.waitFor("the login screen to close", login::isFinishing);
	}

	@Test
	public void unknownNumberAndResetRules() {
		AppTestSupport.server();
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(find, R.id.editText_user_phone, "13700000002");
		click(find, R.id.tv_getcode);
		waitForToast("该手机号未注册");
		// An unregistered number leaves the get-code button enabled, so a retry is possible
		// straight away.
		assertTrue(find.findViewById(R.id.tv_getcode).isEnabled());
		// a Hong Kong number passes the phone check and is asked about
		AccountSteps.chooseCountry(find, "+852");
		type(find, R.id.editText_user_phone, "91827364");
		// The expected toast text is the same as before, so the latest toast is cleared first;
		// only a newly shown toast can then satisfy the wait.
		ShadowToast.reset();
		click(find, R.id.tv_getcode);
		waitForToast("该手机号未注册");

		// ResetActivity is built directly with hand-made extras; every case below is rejected
		// before any request, so the code value is never checked.
		Intent extras = new Intent(find, ResetActivity.class).putExtra("smscode", "123456")
				.putExtra("phoneNum", "13700000002").putExtra("countrycode", "");
		ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, extras).setup().get();
		click(reset, R.id.button_register_reset);
		waitForToast(R.string.password_cannot_be_empty);
		type(reset, R.id.editText_password_set, "abc");
		// Three letters, matching in both fields, fail the length rule rather than the empty rule.
		type(reset, R.id.editText_password_twice, "abc");
		click(reset, R.id.button_register_reset);
		waitForToast(R.string.hint_input_password_length);
		type(reset, R.id.editText_password_twice, "abcdefg");
		// Seven characters each, differing only in the last one, pass the length rule and fail on
		// the mismatch.
		type(reset, R.id.editText_password_set, "abcdefh");
		click(reset, R.id.button_register_reset);
		waitForToast(R.string.password_dif_enter_again);
	}

	@Test
	public void anAnswerAfterTheResetScreenIsGoneIsLeftAlone() throws Exception {
		AppTestSupport.server();
		AccountApi.createAccount("13700000003", "oldpass");
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(find, R.id.editText_user_phone, "13700000003");
		click(find, R.id.tv_getcode);
		waitForToast("验证码发送成功");
		Intent extras = new Intent().putExtra("smscode", AccountApi.sentCode("13700000003", "findpassword"))
				.putExtra("phoneNum", "13700000003").putExtra("countrycode", "");
		// The controller is kept, not just the activity, so the helper can end the activity's
		// lifecycle while the reset request is pending.
		ActivityController<ResetActivity> reset = Robolectric.buildActivity(ResetActivity.class, extras).setup();
		type(reset.get(), R.id.editText_password_set, "newpass");
		type(reset.get(), R.id.editText_password_twice, "newpass");
		AccountSteps.submitAndLeave(reset, R.id.button_register_reset);
	}
}
