/*
 * Robolectric tests of the Mine tab inside MainActivity run against the stub server. They check
 * that rows ask for a login while logged out, and that a login, or a broadcast of
 * MineFragment.ACTION, makes the tab fetch the profile. They also cover the avatar flow: a choice
 * dialog, a pick or camera intent, a crop intent, and then an upload whose URL is stored in
 * UserPreferences. Results of started activities are fed back by hand through the shadow activity,
 * so each step waits on the intent the previous one started. Two tests recreate the activity
 * mid-flow to check that a late answer or a late activity result is handled by the tab now on
 * screen.
 */
package com.eltario.ubetweenpatient.fragment;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.ChangePhoneActivity;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.AccountApi;
import stubserver.StubServer;

/** The Mine tab (rows, profile, avatar, log out). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

	@Test
	public void rowsProfileAvatarAndLogout() throws Exception {
		AppTestSupport.server();
		AccountApi.createAccount("13400000001", "pass11");
		// The avatar file is saved under external storage, so storage must be reported as mounted
		// before the avatar steps.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = AccountSteps.mineTab();
		// logged out: the rows ask for a login first
		for (int id : new int[] { R.id.modify_password, R.id.my_bill, R.id.iv_avatar }) {
			click(main, id);
			AppTestSupport.started(main, LoginActivity.class);
		}
		assertEquals(View.GONE, main.findViewById(R.id.quit).getVisibility());
		AccountSteps.login("13400000001", "pass11");
		// Polls until the profile fetched for this account is stored with the id the test expects.
		AppTestSupport.waitFor("the profile", () -> "1000".equals(UserPreferences.getLoginUser().getLoginUser().getId()));
		click(main, R.id.modify_phonenumber);
		AppTestSupport.started(main, ChangePhoneActivity.class);

		// the avatar from the album, cropped, then uploaded and served back at its URL
		click(main, R.id.iv_avatar);
		// Item 0 of the avatar dialog is the album; item 1, used further down, is the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = AppTestSupport.nextStarted(main);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		// The pick result carries only a content URI, and that URI must reach the crop intent
		// unchanged as its data.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		Intent crop = AppTestSupport.nextStarted(main);
		assertEquals(picture, crop.getData());
		Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		// The crop result hands back the cropped picture as a Bitmap in the "data" extra, which
		// the tab saves and uploads.
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		AppTestSupport.waitFor("the avatar URL", () -> UserPreferences.getHeaderImage().startsWith("http://doctor.example/upload/"));
		File header = new File(Environment.getExternalStorageDirectory(), "ubetweenpatient/header.jpg");
		// Downloads from the stored URL and compares the bytes with the local header.jpg, showing
		// that the uploaded bytes are the saved file.
		try (InputStream in = new URL(UserPreferences.getHeaderImage()).openStream()) {
			assertArrayEquals(Files.readAllBytes(header.toPath()), in.readAllBytes());
		}

		// the camera: a cancelled shot is not cropped, a taken one is
		click(main, R.id.iv_avatar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent capture = AppTestSupport.nextStarted(main);
		// A cancelled capture comes back with a null intent, and no crop may be started from it.
		shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		click(main, R.id.iv_avatar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		capture = AppTestSupport.nextStarted(main);
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write to the EXTRA_OUTPUT path, so the test writes a JPEG there
		// itself before reporting success with a null intent.
		try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
		// The crop must open the very file the camera wrote.
		assertEquals(photo, AppTestSupport.nextStarted(main).getData());

		// log out: the server drops the token, the local session is cleared
		String token = UserPreferences.getToken();
		click(main, R.id.quit);
		AppTestSupport.waitFor("the logged-out Mine tab", () -> main.findViewById(R.id.quit).getVisibility() == View.GONE);
		assertNull(AccountApi.phoneForToken(token));
		assertEquals(AccountSteps.string(R.string.not_logged_in), AppTestSupport.text(main.getWindow().getDecorView(), R.id.user_name));
		// Both copies of the token end up as empty strings, not null.
		assertEquals("", UserPreferences.getToken());
		assertEquals("", SessionData.token);
	}

	@Test
	public void aSessionTheServerNoLongerKnowsAsksForALogin() {
		AppTestSupport.server();
		MainActivity main = AccountSteps.mineTab();
		// The stub server does not know this token, and the broadcast below makes the tab use it.
		AppTestSupport.keepToken("stale");
		// what the login screen sends after a login
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MineFragment.ACTION));
		// The rejected token sends the user to the login screen.
		AppTestSupport.started(main, LoginActivity.class);
	}

	@Test
	public void aTurnedScreenLeavesTheOldTabQuiet() throws Exception {
		StubServer server = AppTestSupport.server();
		AppTestSupport.logIn("13400000003");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		click(screen.get(), R.id.tab_mine);
		// Lets the tab finish its first load before the profile route is slowed.
		AppTestSupport.idle(500);
		// the profile is on its way (on a slow network) when the screen turns
		StubServer.Route info = server.routeFor("user/info");
		// Wraps the saved route so each profile request waits 500 ms and is then answered as
		// usual.
		server.route("user/info", r -> {
			Thread.sleep(500);
			return info.handle(r);
		});
		try {
			LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(new Intent(MineFragment.ACTION));
			// A 1 ms idle lets the broadcast be handled and the request start before the recreate.
			AppTestSupport.idle(1);
			// Recreating destroys the old activity and its tab while the profile request is still
			// pending.
			screen.recreate();
			// Sleeping 1000 ms, longer than the 500 ms delay, makes the answer arrive only after
			// the old tab is gone; the idle that follows runs its callbacks.
			Thread.sleep(1000);
			AppTestSupport.idle(100);
		} finally {
			// Puts the original route back so later requests are not delayed, even if a step above
			// throws.
			server.route("user/info", info);
		}
		// a logout after the turn: only the tab on screen hears it
		LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(new Intent(MineFragment.LOGOUT_ACTION));
		AppTestSupport.idle(100);
		// The logout must reach the new tab, whose quit row is hidden afterwards.
		assertEquals(View.GONE, screen.get().findViewById(R.id.quit).getVisibility());
	}

	@Test
	public void aPhotoTakenWhileTheScreenTurnsIsCropped() {
		AppTestSupport.server();
		AppTestSupport.logIn("13400000004");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		click(screen.get(), R.id.tab_mine);
		AppTestSupport.idle(500);
		click(screen.get(), R.id.iv_avatar);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The request code is kept so the result can be delivered to the recreated activity below.
		ShadowActivity.IntentForResult capture = shadowOf(screen.get()).getNextStartedActivityForResult();
		Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		screen.recreate();
		// The result goes to the new activity, so the photo path chosen before the turn must
		// survive the recreate for the crop to open the same file.
		shadowOf(screen.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
		assertEquals(photo, AppTestSupport.nextStarted(screen.get()).getData());
	}
}
