/*
 * Books, lists and views appointments through the app's screens, and holds helpers that other
 * tests reuse. openBooking reaches the booking screen through the doctor page's button, getCode
 * fetches and types the SMS code, and addPhoto drives the source dialog, the picker or camera
 * result and the crop. post, book and upload talk to the stub server directly over HTTP to seed
 * data. Tests log in first when the list or details screens need a token. They wait on the
 * screens' fields (smsResponse, selectedFiles, appointments, adapter) because every server answer
 * arrives asynchronously.
 */
package com.eltario.ubetweenpatient.activity;

import static com.eltario.ubetweenpatient.AppTestSupport.logIn;
import static com.eltario.ubetweenpatient.AppTestSupport.nextStarted;
import static com.eltario.ubetweenpatient.AppTestSupport.pull;
import static com.eltario.ubetweenpatient.AppTestSupport.started;
import static com.eltario.ubetweenpatient.AppTestSupport.text;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltario.ubetweenpatient.DoctorDetailsActivity;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.photo.util.PhotoSelector;
import com.eltario.ubetweenpatient.utils.FileUploader;

import com.lidroid.xutils.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Booking, listing and viewing appointments, run from their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

	/**
	 * Eleven digits, which the booking form's format check accepts; AppointmentRulesTest imports
	 * it too.
	 */
	static final String PHONE = "13800138000";

	/** The booking screen as the doctor's page opens it. */
	static PatientAppointmentsActivity openBooking(String doctorId) {
		Intent doctorPage = new Intent().putExtra("DOCTORDATAID", doctorId)
				.putExtra("webview_url", "http://doctor.example/page/doctor/" + doctorId);
		DoctorDetailsActivity doctor = Robolectric.buildActivity(DoctorDetailsActivity.class, doctorPage)
				.setup().get();
		// The doctor page's right title button starts the booking screen, and that Intent is then
		// run, so the booking gets exactly the extras the doctor page passes.
		doctor.findViewById(R.id.ivTitleBtnRigh).performClick();
		Intent booking = nextStarted(doctor);
		return Robolectric.buildActivity(PatientAppointmentsActivity.class, booking).setup().get();
	}

	/** Asks for the code and types the one the SMS brings. */
	static void getCode(PatientAppointmentsActivity booking) {
		booking.findViewById(R.id.tv_getcode).performClick();
		// smsResponse holds the server's reply, and its code stays null until that reply arrives.
		waitFor("the SMS code", () -> booking.smsResponse.getVerifycode() != null);
		type(booking, R.id.editText_auth_code, booking.smsResponse.getVerifycode());
	}

	/** Adds a photo as the user does: the add button, a source in the dialog, then the crop. */
	static void addPhoto(PatientAppointmentsActivity booking, int source) throws Exception {
		// Counted before adding, so the wait below ends once exactly one more file has been
		// uploaded.
		int uploaded = booking.selectedFiles.size();
		booking.findViewById(R.id.iv_add_pic).performClick();
		// Item 0 of the dialog picks from the album (ACTION_PICK); any other item takes a picture
		// (ACTION_IMAGE_CAPTURE).
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		Intent request = shadowOf(booking).getNextStartedActivity();
		Intent result;
		if (source == 0) {
			assertEquals(Intent.ACTION_PICK, request.getAction());
			result = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
			// The camera path writes four fixed bytes to the EXTRA_OUTPUT path the request names
			// and returns no data Intent, so the screen has to read that file.
			Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			FileOutputStream out = new FileOutputStream(output.getPath());
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
			out.close();
			result = null;
		}
		// Each result is matched to its request Intent. The screen must then start a crop, and the
		// crop's 250x250 bitmap in "data" is what gets uploaded.
		shadowOf(booking).receiveResult(request, Activity.RESULT_OK, result);
		Intent crop = shadowOf(booking).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		shadowOf(booking).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor("the photo's upload", () -> booking.selectedFiles.size() == uploaded + 1);
	}

	/** Posts a form to the stand-in as the app's requests do and returns the answer. */
	static String post(String path, String form) throws IOException {
		// The form must already be URL-encoded. The whole reply body is returned as UTF-8, and
		// connection errors surface as IOException.
		HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.BASE + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes(StandardCharsets.UTF_8));
		out.close();
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A booking as the booking screen sends it (a code for the phone, then the form). */
	static void book(String phone, String doctorId, String name, String... files) throws IOException {
		// The sendsms answer's "data" field is the code, sent on as yzm.
		String code = JSON.parseObject(post("user/sendsms", "mobile=" + phone + "&sendtype=appointment"))
				.getString("data");
		StringBuilder form = new StringBuilder("doctorid=" + doctorId + "&mobile=" + phone + "&yzm=" + code
				+ "&name=" + URLEncoder.encode(name, "UTF-8") + "&disease=" + URLEncoder.encode("糖尿病", "UTF-8")
				+ "&memo=" + URLEncoder.encode("口渴多饮", "UTF-8") + "&n=" + files.length);
		for (int i = 0; i < files.length; i++) {
			form.append("&filename").append(i + 1).append('=').append(files[i]);
		}
		// Any status other than "1" fails the calling test at once.
		assertEquals("1", JSON.parseObject(post("appointment/submit", form.toString())).getString("status"));
	}

	/** A photo uploaded with the app's FileUploader; returns the file name the server gave it. */
	static String upload(String name) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream out = new FileOutputStream(file);
		// A 250x250 bitmap written as a JPEG at quality 75 to the root of external storage.
		Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 75, out);
		out.close();
		String[] reply = new String[1];
		// The reply goes into a one-element array because the lambda cannot assign a local;
		// waitFor polls until it is filled.
		FileUploader.getInstance().setCallback((code, json) -> reply[0] = json);
		FileUploader.getInstance().upload(file.getPath(), "files", ApiUrls.uploadUrl, new RequestParams());
		waitFor("the upload", () -> reply[0] != null);
		return JSON.parseObject(reply[0]).getJSONObject("data").getString("filename");
	}

	/** The text of a view in the list's row at a position (0 is the list's header). */
	static String rowText(ListView list, int position, int id) {
		// setSelection brings the row on screen and idling lets the list lay it out. The child
		// index is the position minus the first visible one, e.g. position 12 with 8 first visible
		// reads child 4.
		list.setSelection(position);
		AppTestSupport.idle(100);
		return text(list.getChildAt(position - list.getFirstVisiblePosition()), id);
	}

	@Test
	public void bookAnAppointmentWithPhotosFromTheAlbumAndTheCamera() throws Exception {
		AppTestSupport.server();
		String token = logIn(PHONE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PatientAppointmentsActivity booking = openBooking("101");
		assertEquals("名医预约", text(booking.getWindow().getDecorView(), R.id.ivTitleName));
		type(booking, R.id.et_patient_name, "张三");
		type(booking, R.id.editText_user_phone, PHONE);
		type(booking, R.id.et_disease_diagnosis, "高血压");
		type(booking, R.id.et_illness, "头晕两周");

		getCode(booking);
		assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
		assertFalse(booking.findViewById(R.id.tv_getcode).isEnabled());
		int seconds = Integer.parseInt(text(booking.getWindow().getDecorView(), R.id.tv_getcode));
		AppTestSupport.idle(2000);
		assertEquals(String.valueOf(seconds - 2), text(booking.getWindow().getDecorView(), R.id.tv_getcode));

		addPhoto(booking, 0);
		addPhoto(booking, 1);
		// The camera's temporary file is gone once its photo has been uploaded.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg").exists());
		GridView grid = booking.findViewById(R.id.noScrollgridview);
		assertEquals(3, grid.getAdapter().getCount());
		assertTrue(booking.selectedFiles.get(0).getFilename().endsWith(".jpg"));

		booking.findViewById(R.id.auth_next_tv).performClick();
		Intent list = nextStarted(booking);
		assertEquals("预约提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(PatientAppointmentsListActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(booking.isFinishing());
		assertEquals(0, PhotoSelector.selectedPhotos.size());
		// id 1, because this is the first booking on a fresh server.
		JSONObject stored = JSON.parseObject(post("appointment/detail", "token=" + token + "&id=1")).getJSONObject("data");
		assertEquals("王建国", stored.getJSONArray("data_information").getJSONObject(0).getString("doctor_name"));
		assertEquals("http://doctor.example/upload/" + booking.selectedFiles.get(1).getFilename(),
				stored.getJSONArray("data_image").getJSONObject(1).getString("imgurl"));
	}

	@Test
	public void myAppointmentsFromTheMineTabRefreshLoadMoreAndOpenOne() throws Exception {
		AppTestSupport.server();
		logIn(PHONE);
		for (int i = 1; i <= 12; i++) {
			book(PHONE, "101", "患者" + i);
		}
		book("13900139000", "102", "别人");
		MainActivity main = AccountSteps.mineTab();
		main.findViewById(R.id.my_appointment).performClick();
		PatientAppointmentsListActivity list = Robolectric.buildActivity(PatientAppointmentsListActivity.class,
				nextStarted(main)).setup().get();
		waitFor("the first page", () -> list.appointments.size() == 10);
		ListView rows = list.findViewById(R.id.appointment_listview);
		assertEquals("12", text(rows, R.id.yuyue_nums));
		assertEquals("患者12", rowText(rows, 1, R.id.mingzi));
		assertEquals("王建国", rowText(rows, 1, R.id.doctor_name));

		pull(rows, true);
		waitFor("the next page", () -> list.appointments.size() == 12);
		// Lets the two appended rows lay out before position 12 is read.
		AppTestSupport.idle(500);
		assertEquals("患者1", rowText(rows, 12, R.id.mingzi));

		pull(rows, false);
		waitFor("the refreshed first page", () -> list.appointments.size() == 10);
		// Lets the refresh settle so the list is back at the top and child 2 is the second
		// booking.
		AppTestSupport.idle(1500);

		rows.getChildAt(2).findViewById(R.id.item_yuyue_click).performClick();
		Intent details = started(list, PatientAppointmentDetailsActivity.class);
		assertEquals("11", details.getStringExtra("idString"));
	}

	@Test
	public void appointmentDetailsShowTheInformationImagesAndLog() throws Exception {
		AppTestSupport.server();
		logIn(PHONE);
		String first = upload("a.jpg"), second = upload("b.jpg");
		book(PHONE, "102", "张三", first, second);
		PatientAppointmentDetailsActivity details = Robolectric.buildActivity(
				PatientAppointmentDetailsActivity.class, new Intent().putExtra("idString", "1")).setup().get();
		waitFor("the details", () -> details.adapter.getCount() == 3);
		View page = details.getWindow().getDecorView();
		assertEquals("预约详情", text(page, R.id.ivTitleName));
		assertEquals("张三", text(page, R.id.mingzi));
		assertEquals("李丽华", text(page, R.id.doctor_name));
		assertEquals("糖尿病", text(page, R.id.jibing));
		assertEquals("口渴多饮", text(page, R.id.details_bing));
		assertEquals("待处理", text(page, R.id.tv_result));
		assertEquals("http://doctor.example/upload/" + second, details.imageList.get(1).getImgurl());
		ListView rows = details.findViewById(R.id.yuyue_img_listview);
		waitFor("the uploaded photo shown", () -> rows.getChildCount() > 1 && ((BitmapDrawable) ((ImageView) rows
				.getChildAt(1).findViewById(R.id.item_yuyue_img)).getDrawable()).getBitmap().getWidth() == 250);
		assertEquals("已提交：预约已提交，等待医生处理", rowText(rows, 3, R.id.lstatus_text));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rowText(rows, 3, R.id.ldate));
	}

	@Test
	public void aPhotoTakenWithTheCameraIsUploadedToo() throws Exception {
		AppTestSupport.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PatientAppointmentsActivity booking = Robolectric.buildActivity(PatientAppointmentsActivity.class,
				new Intent().putExtra("DOCTORDATAID", "101")).setup().get();
		booking.openCamera();
		Intent camera = shadowOf(booking).getNextStartedActivity();
		shadowOf(booking).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		waitFor("the photo's upload", () -> booking.selectedFiles.size() == 1);
		assertTrue(booking.selectedFiles.get(0).getFilename().endsWith(".jpg"));
		booking.onBackPressed();
	}

	@Test
	public void aFailedUploadAddsNoFileToTheBooking() {
		AppTestSupport.server();
		PatientAppointmentsActivity booking = Robolectric.buildActivity(PatientAppointmentsActivity.class,
				new Intent().putExtra("DOCTORDATAID", "101")).setup().get();
		booking.onUploadDone(1, "{\"status\":\"0\",\"message\":\"没有上传图片\"}");
		AppTestSupport.idle(100);
		assertEquals(0, booking.selectedFiles.size());
	}

	@Test
	public void detailsWithoutInformationStillShowTheirImages() {
		AppTestSupport.server();
		logIn(PHONE);
		PatientAppointmentDetailsActivity details = Robolectric.buildActivity(
				PatientAppointmentDetailsActivity.class, new Intent().putExtra("idString", "1")).setup().get();
		new AppointmentDetailsCallback(details).getIOAuthCallBack("{\"status\":\"1\",\"data\":{\"data_information\":[],"
				+ "\"data_image\":[{\"id\":\"1\",\"imgurl\":\"http://doctor.example/upload/a.jpg\"}],\"data_log\":[]}}");
		assertEquals(1, details.imageList.size());
	}
}
