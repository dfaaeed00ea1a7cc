/*
 * Walks the profile editor from the Mine tab through its required-field checks in a fixed order:
 * nickname, then gender, then avatar, each refusal shown as a toast with nothing uploaded. The
 * nickname comes back from WriteUserInfoActivity as an activity result. The avatar comes through
 * two results, the album pick and the crop, with the test writing the image file the picker would
 * have produced. After saving, the server's stored profile and uploaded picture are compared with
 * what was chosen; the other tests cover a profile already stored locally and the text-size
 * preference.
 */
package com.eltario.ubetweenpatient.activity;

import static com.eltario.ubetweenpatient.AccountSteps.click;
import static com.eltario.ubetweenpatient.AppTestSupport.type;
import static com.eltario.ubetweenpatient.AccountSteps.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltario.ubetweenpatient.AccountSteps;
import com.eltario.ubetweenpatient.AppTestSupport;
import com.eltario.ubetweenpatient.MainActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.meta.LoginData;
import com.eltario.ubetweenpatient.meta.LoginUser;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.AccountApi;
import stubserver.StubServer;

/** Editing the profile from the Mine tab (nickname editor, gender, avatar) and the text size. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	@Test
	public void aProfileSavedFromTheMineTabReachesTheServerAndTheTab() throws Exception {
		StubServer server = AppTestSupport.server();
		// External storage is marked mounted so the avatar flow has a place for header.jpg.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AccountApi.createAccount("13400000002", "pass22");
		MainActivity main = AccountSteps.mineTab();
		AccountSteps.login("13400000002", "pass22");
		// The Mine tab shows the phone number as the user name while no nickname is set, so this
		// wait confirms the profile arrived.
		AppTestSupport.waitFor("the profile", () -> "13400000002".equals(AppTestSupport.text(main.getWindow().getDecorView(), R.id.user_name)));
		click(main, R.id.my_profile);
		EditUserInfoActvity edit = Robolectric.buildActivity(EditUserInfoActvity.class,
				AppTestSupport.started(main, EditUserInfoActvity.class)).setup().get();
		// each missing field: the screen's own message, and nothing is sent
		click(edit, R.id.tv_modify);
		waitForToast("昵称为必填项!");

		click(edit, R.id.nickname_layout);
		Intent write = AppTestSupport.nextStarted(edit);
		WriteUserInfoActivity writer = Robolectric.buildActivity(WriteUserInfoActivity.class, write).setup().get();
		// A 17-character nickname is refused with the length hint, and the writer stays open.
		type(writer, R.id.markname, "一二三四五六七八九十一二三四五六七");
		click(writer, R.id.tv_modify);
		waitForToast(R.string.nickname_length_hint);
		assertFalse(writer.isFinishing());
		type(writer, R.id.markname, " 小明 ");
		click(writer, R.id.tv_modify);
		assertTrue(writer.isFinishing());
		// The writer's result is handed back by hand; the padded input comes back trimmed, and the
		// editor shows it followed by one space, as the stored-profile test also shows.
		shadowOf(edit).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
		assertEquals("小明 ", AppTestSupport.text(edit.getWindow().getDecorView(), R.id.nickname_content));

		click(edit, R.id.tv_modify);
		waitForToast("性别为必填项!");
		click(edit, R.id.rl_Registered_sex_man);
		click(edit, R.id.tv_modify);
		waitForToast("头像为必填项!");

		// the avatar: from the album, then cropped into header.jpg
		click(edit, R.id.new_header_layout);
		ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
		// Tapping the first row of the picture menu starts the album picker.
		menu.performItemClick(null, 0, 0);
		Intent pick = AppTestSupport.nextStarted(edit);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The picker's output Uri names the file that is later cropped; the test writes a 300 by
		// 300 JPEG there itself before reporting RESULT_OK.
		Uri header = pick.getParcelableExtra("output");
		new File(header.getPath()).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(header.getPath())) {
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, null);
		Intent crop = AppTestSupport.nextStarted(edit);
		// The crop request works on the same Uri the picker was given.
		assertEquals(header, crop.getData());
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) edit.findViewById(R.id.new_header_icon)).getDrawable());

		// Real time and looper time both pass; the latest toast is still the avatar one and
		// nothing was uploaded, so choosing a picture alone sends nothing.
		Thread.sleep(300);
		AppTestSupport.idle(100);
		assertEquals("头像为必填项!", ShadowToast.getTextOfLatestToast());
		assertTrue(server.uploads.isEmpty());

		// saved: the server keeps nickname, gender and picture, the Mine tab shows them
		click(edit, R.id.tv_modify);
		waitForToast("修改成功");
		assertTrue(edit.isFinishing());
		// The Mine tab shows the trimmed nickname without the editor's trailing space.
		AppTestSupport.waitFor("the new nickname", () -> "小明".equals(AppTestSupport.text(main.getWindow().getDecorView(), R.id.user_name)));
		LoginUser user = UserPreferences.getLoginUser().getLoginUser();
		// The man option is stored by the server as sex 0.
		assertEquals("0", user.getSex());
		try (InputStream in = new URL(user.getAvatar()).openStream()) {
			// The bytes served at the avatar URL must equal the cropped file, so the picture is
			// uploaded unchanged.
			assertArrayEquals(Files.readAllBytes(new File(header.getPath()).toPath()), in.readAllBytes());
		}
	}

	@Test
	public void theStoredProfileIsShownAndOnlyThePictureIsAskedFor() {
		AppTestSupport.server();
		// what the Mine tab keeps of the profile it fetched
		LoginUser stored = new LoginUser();
		stored.setUname("小红");
		stored.setSex("1");
		LoginData profile = new LoginData();
		profile.setLoginUser(stored);
		// The editor reads this saved LoginData when it is created.
		UserPreferences.saveLoginUser(profile);
		EditUserInfoActvity edit = Robolectric.buildActivity(EditUserInfoActvity.class).setup().get();
		// Nickname and gender come from the stored profile, so the only refusal left is the
		// missing avatar.
		assertEquals("小红 ", AppTestSupport.text(edit.getWindow().getDecorView(), R.id.nickname_content));
		click(edit, R.id.tv_modify);
		waitForToast("头像为必填项!");
	}

	@Test
	public void textSizeIsSaved() {
		AppTestSupport.server();
		DetailTextSizeActivity size = Robolectric.buildActivity(DetailTextSizeActivity.class).setup().get();
		click(size, R.id.ll_size_big);
		assertTrue(size.isFinishing());
		// Choosing the big size stores 2 under detailtextsize and closes the screen; the default
		// of -1 would show that nothing was written.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(size).getInt("detailtextsize", -1));
	}
}
