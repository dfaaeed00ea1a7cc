/*
 * Covers the rules the appointment screens follow. These are the order of the booking form's
 * checks, the SMS code countdown, the server's check of the code against the phone, token expiry
 * on the list and details screens, and paging and refresh while offline. click() resets the
 * toasts, clicks, asserts that nothing was started and returns the latest toast, so each
 * validation step is one assertion. PhotoSelector keeps its selection in static fields shared
 * across screens, which is why the last test checks they are emptied when a booking is left.
 */
package com.eltario.ubetweenpatient.activity;

import static com.eltario.ubetweenpatient.AppTestSupport.logIn;
import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static com.eltario.ubetweenpatient.activity.AppointmentsTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.fragment.HomeAndDoctorsTest;
import com.eltario.ubetweenpatient.photo.util.PhotoSelector;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules the appointment screens rest on: the booking's checks, the code, token expiry, paging. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRulesTest {

	/** Clicks the view and returns the toast it gives, checking that no screen was opened. */
	static String click(PatientAppointmentsActivity booking, int id) {
		// Reset first, so a null result means this click showed no toast rather than returning an
		// older one.
		ShadowToast.reset();
		booking.findViewById(id).performClick();
		assertNull(shadowOf(booking).getNextStartedActivity());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void bookingChecksStopAtTheFirstMissingOrWrongField() {
		AppTestSupport.server();
		PatientAppointmentsActivity booking = Robolectric.buildActivity(PatientAppointmentsActivity.class,
				new Intent().putExtra("DOCTORDATAID", "101")).setup().get();
		assertEquals("请输入手机号码", click(booking, R.id.tv_getcode));
		assertEquals("请输入手机号码", click(booking, R.id.auth_next_tv));
		// Ten digits: both buttons reject the number, and the code button stays enabled because no
		// request was sent.
		type(booking, R.id.editText_user_phone, "1380013800");
		assertEquals("手机号码格式不正确", click(booking, R.id.tv_getcode));
		assertEquals("手机号码格式不正确", click(booking, R.id.auth_next_tv));
		assertTrue(booking.findViewById(R.id.tv_getcode).isEnabled());
		type(booking, R.id.editText_user_phone, PHONE);
		assertEquals("请输入验证码", click(booking, R.id.auth_next_tv));
		// The missing-code check also moves focus to the code field.
		assertTrue(booking.findViewById(R.id.editText_auth_code).isFocused());

		AppointmentsTest.getCode(booking);
		// A second tap while the countdown runs shows the waiting toast instead of sending another
		// request.
		assertEquals("验证码已发送，请稍候", click(booking, R.id.tv_getcode));
		String code = booking.smsResponse.getVerifycode();
		// Appending "1" makes the typed code differ from the one the server sent.
		type(booking, R.id.editText_auth_code, code + "1");
		assertEquals("验证码错误", click(booking, R.id.auth_next_tv));
		type(booking, R.id.editText_auth_code, code);
		assertEquals("患者姓名不能为空", click(booking, R.id.auth_next_tv));
		assertTrue(booking.findViewById(R.id.et_patient_name).isFocused());
		type(booking, R.id.et_patient_name, "张三");
		assertEquals("疾病诊断不能为空", click(booking, R.id.auth_next_tv));
		type(booking, R.id.et_disease_diagnosis, "高血压");
		assertEquals("病情描述不能为空", click(booking, R.id.auth_next_tv));

		// Sixty seconds of idle time run the countdown to its end.
		AppTestSupport.idle(60000);
		assertEquals("重新获取", text(booking.getWindow().getDecorView(), R.id.tv_getcode));
		assertTrue(booking.findViewById(R.id.tv_getcode).isEnabled());
	}

	@Test
	public void theServerChecksTheCodeAgainstThePhoneBooked() {
		AppTestSupport.server();
		PatientAppointmentsActivity booking = Robolectric.buildActivity(PatientAppointmentsActivity.class,
				new Intent().putExtra("DOCTORDATAID", "101")).setup().get();
		type(booking, R.id.et_patient_name, "张三");
		type(booking, R.id.et_disease_diagnosis, "高血压");
		type(booking, R.id.et_illness, "头晕两周");
		type(booking, R.id.editText_user_phone, PHONE);
		AppointmentsTest.getCode(booking);
		type(booking, R.id.editText_user_phone, "13900139000");
		ShadowToast.reset();
		booking.findViewById(R.id.auth_next_tv).performClick();
		waitFor("the server's answer", () -> ShadowToast.shownToastCount() > 0);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(booking).getNextStartedActivity());
		assertFalse(booking.isFinishing());
	}

	@Test
	public void anExpiredTokenSendsTheListAndTheDetailsToLogin() {
		AppTestSupport.server();
		for (Class<? extends Activity> screen : Arrays.asList(
				PatientAppointmentsListActivity.class, PatientAppointmentDetailsActivity.class)) {
			logIn(PHONE);
			// the server forgets its sessions: the app's token is no longer known
			AppTestSupport.server();
			Activity activity = Robolectric.buildActivity(screen,
					new Intent().putExtra("idString", "1")).setup().get();
			started(activity, LoginActivity.class);
			assertEquals("", UserPreferences.getToken());
			assertEquals("", SessionData.token);
		}
	}

	@Test
	public void loadingMoreWhileOfflineDoesNotSkipAPage() throws Exception {
		AppTestSupport.server();
		logIn(PHONE);
		for (int i = 1; i <= 12; i++) {
			AppointmentsTest.book(PHONE, "101", "患者" + i);
		}
		PatientAppointmentsListActivity list = Robolectric.buildActivity(PatientAppointmentsListActivity.class)
				.setup().get();
		waitFor("the first page", () -> list.appointments.size() == 10);
		ListView rows = list.findViewById(R.id.appointment_listview);
		HomeAndDoctorsTest.loadMoreOffline(rows);
		AppTestSupport.pull(rows, true);
		waitFor("the second page", () -> list.appointments.size() == 12);
	}

	@Test
	public void refreshingWhileOfflineLeavesNoStaleRows() throws Exception {
		AppTestSupport.server();
		logIn(PHONE);
		for (int i = 1; i <= 3; i++) {
			AppointmentsTest.book(PHONE, "101", "患者" + i);
		}
		PatientAppointmentsListActivity list = Robolectric.buildActivity(PatientAppointmentsListActivity.class)
				.setup().get();
		waitFor("the first page", () -> list.appointments.size() == 3);
		ListView rows = list.findViewById(R.id.appointment_listview);
		// Lets the three rows lay out before the network goes away.
		AppTestSupport.idle(100);
		HomeAndDoctorsTest.offline();
		AppTestSupport.pull(rows, false);
		AppTestSupport.idle(100);
		// no row is left on screen for an appointment the list no longer holds (a tap would crash)
		assertEquals(1, rows.getChildCount());
	}

	@Test
	public void aBookingLeftAfterTheScreenWasRecreatedStartsWithAnEmptyGrid() throws Exception {
		AppTestSupport.server();
		// Adding a photo needs external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent().putExtra("DOCTORDATAID", "101");
		ActivityController<PatientAppointmentsActivity> first = Robolectric.buildActivity(
				PatientAppointmentsActivity.class, intent).setup();
		AppointmentsTest.addPhoto(first.get(), 0);
		first.recreate();
		AppTestSupport.idle(100);
		first.get().findViewById(R.id.back).performClick();
		assertEquals(0, PhotoSelector.selectedPhotos.size());
		assertEquals(0, PhotoSelector.photoIndex);
		PatientAppointmentsActivity again = Robolectric.buildActivity(PatientAppointmentsActivity.class, intent)
				.setup().get();
		AppTestSupport.idle(100);
		assertEquals(1, ((GridView) again.findViewById(R.id.noScrollgridview)).getChildCount());
	}
}
