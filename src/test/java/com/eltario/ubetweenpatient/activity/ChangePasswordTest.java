/*
 * Drives the password-change screens end to end against the test server. An account is created and
 * logged in, the Mine tab opens ChangePasswordOKActivity, and each rejected attempt is confirmed
 * by its toast before the next attempt reuses the same activity. The successful change is followed
 * through the re-login dialog into LoginActivity, so that the old password can be shown to fail
 * and the new one to succeed. The SMS test reaches the same screen from ChangePasswordActivity,
 * and the last test builds the dialog alone, without a server.
 */
package com.eltario.ubetweenpatient.activity;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AccountSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountApi;

/** Changing the password with the old one, and the SMS path that leads there. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	@Test
	public void changeWithTheOldPasswordThenLogInAgain() {
		AppTestSupport.server();
		AccountApi.createAccount("13600000001", "oldpass");
		AccountSteps.login("13600000001", "oldpass");
		MainActivity main = AccountSteps.mineTab();
		click(main, R.id.modify_password);
		// The intent the Mine tab fired is fed to buildActivity, so the screen runs with whatever
		// extras the tab passed.
		ChangePasswordOKActivity change = Robolectric.buildActivity(ChangePasswordOKActivity.class,
				AppTestSupport.nextStarted(main)).setup().get();
		type(change, R.id.old_passwork, "wrong12");
		type(change, R.id.new_passwork, "newpass");
		type(change, R.id.ok_passwork, "newpass");
		click(change, R.id.tv_auth_save3);
		waitForToast(R.string.oldpassword_erroe);
		// A wrong old password empties the old-password field, which is why the next attempt types
		// it again while the new-password field keeps its text.
		assertEquals("", ((TextView) change.findViewById(R.id.old_passwork)).getText().toString());
		type(change, R.id.old_passwork, "oldpass");
		// Only the confirmation changes, to newpas2, so new and confirmation differ by one letter
		// and the mismatch toast is expected.
		type(change, R.id.ok_passwork, "newpas2");
		click(change, R.id.tv_auth_save3);
		waitForToast(R.string.password_dif_enter_again);
		type(change, R.id.new_passwork, "newpass");
		type(change, R.id.ok_passwork, "newpass");
		click(change, R.id.tv_auth_save3);
		// Both conditions are checked because a CustomDialog may already exist without being on
		// screen.
		AppTestSupport.waitFor("the log-in-again dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_relogin).performClick();
		// Pressing re-login must both start LoginActivity and finish this screen; the Mine tab
		// drops to its not-logged-in name later, hence the wait.
		AppTestSupport.started(change, LoginActivity.class);
		assertTrue(change.isFinishing());
		AppTestSupport.waitFor("the Mine tab logged out",
				() -> AccountSteps.string(R.string.not_logged_in).equals(AppTestSupport.text(main.getWindow().getDecorView(), R.id.user_name)));

		// A fresh login screen proves the server kept only the new password: oldpass is refused
		// with the login error toast, and newpass logs in.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.editText_user_id, "13600000001");
		type(login, R.id.editText_password, "oldpass");
		click(login, R.id.button_login_submit);
		waitForToast("手机号或密码错误");
		AccountSteps.login("13600000001", "newpass");
	}

	@Test
	public void smsPathLeadsToTheChange() {
		AppTestSupport.server();
		AccountApi.createAccount("13600000005", "oldpass");
		ChangePasswordActivity sms = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(sms, R.id.et_auth_phone_number2, "13600000005");
		click(sms, R.id.tv_getcode2);
		waitForToast("验证码发送成功");
		// The code is read back under the findpassword purpose, the one this SMS screen asks the
		// server for.
		type(sms, R.id.editText_auth_code2, AccountApi.sentCode("13600000005", "findpassword"));
		click(sms, R.id.next_one);
		Intent next = AppTestSupport.started(sms, ChangePasswordOKActivity.class);
		// The verified number travels on as the phoneNum extra, and the SMS screen closes itself.
		assertEquals("13600000005", next.getStringExtra("phoneNum"));
		assertTrue(sms.isFinishing());
	}

	@Test
	public void aReloginDialogWithoutAListenerStaysUp() {
		// No server and no login are set up; only the dialog's own behaviour is under test.
		ChangePasswordOKActivity change = Robolectric.buildActivity(ChangePasswordOKActivity.class).setup().get();
		CustomDialog dialog = new CustomDialog(change);
		dialog.show();
		dialog.findViewById(R.id.tv_relogin).performClick();
		// With no listener attached, the re-login button has nothing to run, so the dialog does
		// not dismiss itself.
		assertTrue(dialog.isShowing());
	}
}
