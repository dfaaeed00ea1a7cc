/*
 * Exercises ChangePhoneActivity: a logged-in account asks for a code for a new number, and saving
 * with that code must update the stored mobile and raise the re-login dialog. Rejections are
 * checked in order on one activity, a wrong code before an already-registered number. The last
 * step shows what an unknown session does to the screen and to both stored copies of the token.
 */
package com.eltario.ubetweenpatient.activity;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.widget.CustomDialog;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountApi;

/** Changing the phone number. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

	@Test
	public void newNumberLogsInAndTheOldOneNoLonger() {
		AppTestSupport.server();
		AccountApi.createAccount("13500000001", "pass11");
		AccountSteps.login("13500000001", "pass11");
		MainActivity main = AccountSteps.mineTab();
		click(main, R.id.modify_phonenumber);
		ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class,
				AppTestSupport.nextStarted(main)).setup().get();
		type(change, R.id.et_auth_phone_number1, "13500000002");
		click(change, R.id.tv_getcode1);
		waitForToast("验证码发送成功");
		// The code is read back from the server under the modifyphone purpose, the one this screen
		// requests.
		type(change, R.id.editText_auth_code1, AccountApi.sentCode("13500000002", "modifyphone"));
		click(change, R.id.tv_auth_save1);
		AppTestSupport.waitFor("the log-in-again dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		// The stored mobile is already the new number while the dialog is still up, before
		// re-login is pressed.
		assertEquals("13500000002", UserPreferences.getUserMobile());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_relogin).performClick();
		AppTestSupport.started(change, LoginActivity.class);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.editText_user_id, "13500000001");
		type(login, R.id.editText_password, "pass11");
		click(login, R.id.button_login_submit);
		// The old number with the unchanged password is refused; the new number with the same
		// password logs in.
		waitForToast("手机号或密码错误");
		AccountSteps.login("13500000002", "pass11");
	}

	@Test
	public void registeredNumberWrongCodeAndExpiredToken() {
		AppTestSupport.server();
		AccountApi.createAccount("13500000003", "pass33");
		AccountApi.createAccount("13500000004", "pass44");
		AccountSteps.login("13500000003", "pass33");
		ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
		type(change, R.id.et_auth_phone_number1, "13500000004");
		click(change, R.id.tv_getcode1);
		waitForToast("验证码发送成功");
		String code = AccountApi.sentCode("13500000004", "modifyphone");
		// Picks a code guaranteed to differ from the sent one: if the sent code is 000000 the test
		// types 111111, otherwise 000000.
		type(change, R.id.editText_auth_code1, code.equals("000000") ? "111111" : "000000");
		click(change, R.id.tv_auth_save1);
		waitForToast(R.string.verify_code_error);
		// The right code now gets past verification, so the rejection comes from the number
		// already belonging to the other account.
		type(change, R.id.editText_auth_code1, code);
		click(change, R.id.tv_auth_save1);
		waitForToast("该手机号已注册");

		// the server no longer knows the session: back to the login screen, session cleared
		AppTestSupport.server();
		// The right code is still in the field. The server's refusal of the session sends the
		// screen to LoginActivity and empties both SessionData.token and the token kept in
		// UserPreferences.
		click(change, R.id.tv_auth_save1);
		AppTestSupport.started(change, LoginActivity.class);
		assertEquals("", SessionData.token);
		assertEquals("", UserPreferences.getToken());
	}
}
