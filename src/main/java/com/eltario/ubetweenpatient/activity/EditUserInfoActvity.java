/*
 * Screen where the logged-in user edits their nickname, gender and avatar, then submits them.
 * onCreate builds the image display options, fixes headerUri to header.jpg under the
 * ubetweenpatient folder on external storage, and loads the stored login user; initViews then
 * binds the views and showUserInfo fills them. A new avatar goes chooser → camera (1002) or
 * gallery (101) → startCrop (124), and onActivityResult decodes the cropped file into
 * headerBitmap, shows it and saves it into headerPath. Nickname edits round-trip through
 * WriteUserInfoActivity with request code 1 while editType is 12. The modify button checks
 * nickname, gender and headerBitmap in that order before uploadHeader starts an UploadHeaderThread
 * with this activity.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.api.FileUtils;
import com.eltario.ubetweenpatient.meta.LoginUser;
import com.eltario.ubetweenpatient.view.MenuDialogHelper;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class EditUserInfoActvity extends BaseActivity implements
		View.OnClickListener {

	protected Context context;
	private TextView modifyText;
	private RelativeLayout headerLayout;
	private RelativeLayout nicknameLayout;
	private TextView nicknameText;
	private CircleImageView headerIcon;

	private TextView manText;
	private TextView titleText;
	String nickname;
	/**
	 * Raw sex string from the stored user; showUserInfo parses it into gender.
	 */
	private String genderText = "";
	 private DisplayImageOptions displayOptions;
	 // 0 男, 1 女, 2 未选择
	 int gender=2;

	LinearLayout manLayout, femaleLayout;

	/**
	 * Decoded cropped avatar; the modify button refuses to submit while this is null, and the old
	 * bitmap is recycled before a new crop replaces it.
	 */
	private Bitmap headerBitmap;

	// 拍照或选择图片后剪切得到头像的路径
	private Uri headerUri;
	/**
	 * Set from FileUtils.saveBitmap after every successful crop.
	 */
	String headerPath;
	/**
	 * Set to 12 just before the nickname editor opens; onActivityResult reads the returned
	 * nickname only when it is 12.
	 */
	private int editType;
	private String avatarUrl;

	private LoginUser userInfo;

	/**
	 * Created during construction with this activity passed to EditUserInfoHandler, so it is bound
	 * to the thread that builds the activity.
	 */
	Handler handler = new EditUserInfoHandler(this);
	/**
	 * Asks a crop activity for a 1:1 square of uri and writes the result back over the same uri as
	 * JPEG with return-data off, so the cropped image is read from headerUri, not from the result
	 * intent; it returns as request code 124.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		// aspectY aspectX 是宽高的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 124);
	}

	/**
	 * Opens uri through the content resolver and decodes it at full size; returns null when the
	 * stream fails with IOException or cannot be decoded, and try-with-resources closes the stream
	 * either way.
	 */
	private Bitmap loadBitmap(Uri uri) {
		Bitmap uri2bitmap = null;
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			uri2bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return uri2bitmap;
	}

	private void initViews() {

		//个人信息
		titleText=(TextView)findViewById(R.id.tv_title_bar_title);
		titleText.setText(R.string.mine);

		modifyText = (TextView) findViewById(R.id.tv_modify);
		modifyText.setOnClickListener(this);

		//性别
	//3가지의 색깔로 변환하기.
		femaleLayout = (LinearLayout) findViewById(R.id.rl_Registered_sex_female);

		manLayout = (LinearLayout) findViewById(R.id.rl_Registered_sex_man);

		// 1 highlights female, 0 highlights male, 2 leaves both grey. A stored gender is
		// highlighted by showUserInfo() at the end of this method.
		if (gender==1){
			femaleLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.female_style));
			manLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sex_gray_style));
		}else if (gender==0){
			manLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.man_style));
			femaleLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sex_gray_style));
		}else if (gender==2){
			manLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sex_gray_style));
			femaleLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sex_gray_style));
		}

		// Both listeners receive this activity; showUserInfo later triggers them with performClick
		// to select a stored gender.
		femaleLayout.setOnClickListener(new FemaleSexClickListener(this));

		manLayout.setOnClickListener(new MaleSexClickListener(this));


		manText =(TextView) findViewById(R.id.tv_man);

		headerLayout = (RelativeLayout) findViewById(R.id.new_header_layout);

		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);

		headerLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);

		nicknameText = (TextView) findViewById(R.id.nickname_content);

		headerIcon = (CircleImageView) findViewById(R.id.new_header_icon);

		// Must run after every findViewById above, because it writes to headerIcon, manLayout,
		// femaleLayout and nicknameText.
		showUserInfo();
	}

	/**
	 * Does nothing when no login user was stored, leaving gender at 2 and the nickname empty.
	 */
	private void showUserInfo(){
		if(userInfo != null && !userInfo.equals("")){

			avatarUrl = userInfo.getAvatar();
			if (avatarUrl != null && !avatarUrl.equals("")) {
			    // The tag is set to the URL before displayImage starts loading into the view.
			    headerIcon.setTag(avatarUrl);
			    ImageLoader.getInstance().displayImage(
						avatarUrl, headerIcon, displayOptions);
			}

			genderText = userInfo.getSex();
			// A parse failure is swallowed and leaves gender unchanged: "1" gives 1 and clicks
			// femaleLayout, while null or "abc" keeps the default 2 and clicks neither layout.
			try {
				gender = Integer.parseInt(genderText);
			} catch (Exception e) {

			}
			if (gender == 0) {
				// Fires manLayout's own click listener, the same path a user tap takes.
				manLayout.performClick();
			} else if (gender == 1) {
				femaleLayout.performClick();
			}

			nickname = userInfo.getUname();
			// Shown with a trailing space, matching the text set after an edit in
			// onActivityResult.
			if(nickname != null && !nickname.equals(""))
			    nicknameText.setText(nickname + " ");
		}
	}

	private void uploadHeader() {
		// Each call starts a new thread, so repeated taps start one upload each.
		new UploadHeaderThread(this).start();
	}

	private void showPhotoChooser() {

		// Empty title, items from the camer_item array; the chosen item goes to
		// PhotoChooserListener.
		MenuDialogHelper.showMenuDialog(context, "",
				context.getResources().getStringArray(R.array.camer_item),
				null, new PhotoChooserListener(this));
	}

	/**
	 * The camera writes its full-size photo to headerUri; if the folder cannot be created, no
	 * intent is sent and nothing happens.
	 */
	final void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (FileUtils.createFolder(Environment.getExternalStorageDirectory()
				+ "/ubetweenpatient/")) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, headerUri);
			startActivityForResult(intent, 1002);
		}
	}

	/**
	 * Gallery picker with 1:1 crop extras writing to headerUri; on success onActivityResult runs
	 * startCrop on headerUri again.
	 */
	final void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");

		// 开启剪切
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("scale", true);

		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, headerUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", false);
		startActivityForResult(intent, 101);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back-key down events are consumed and never reach super; other keys and up events are
		// handled normally.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// 屏蔽返回键
				return true;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Result of the nickname editor, which returns the new text in the "nickname" extra.
		if (requestCode == 1
				&& resultCode == RESULT_OK) {
			if (editType == 12) {
				nickname = data.getStringExtra("nickname");
				nicknameText.setText(nickname + " ");
			} 
		}
		switch (requestCode) {
		case 101:
			if (resultCode == RESULT_OK) {
				startCrop(headerUri);
			}
			break;
		case 1002:
			if (resultCode == RESULT_OK) {
				startCrop(headerUri);
			}
			break;
		case 124:
			if (resultCode == RESULT_OK) {

				// The view is cleared before the old bitmap is recycled, so it never draws a
				// recycled bitmap.
				headerIcon.setImageBitmap(null);

				if (headerBitmap != null && !headerBitmap.isRecycled()) {
					headerBitmap.recycle();
					headerBitmap = null;
				}
				headerBitmap = loadBitmap(headerUri);
				headerIcon.setImageBitmap(headerBitmap);
				// The bitmap is saved as header.jpg and the returned path kept for the upload.
				headerPath = FileUtils.saveBitmap(headerBitmap, "header.jpg");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_modify:

			// Checks run nickname, then gender, then avatar, and only the first failure shows a
			// toast; e.g. nickname "abc" with gender 2 shows the gender toast.
			if (nickname != null && !nickname.equals("")) {
				if (gender == 0 || gender == 1) {
					// Only a crop in this session sets headerBitmap; a stored avatar shown from
					// avatarUrl does not, so a new image is needed before submitting.
					if (headerBitmap == null) {
						Toast.makeText(context, "头像为必填项!", Toast.LENGTH_LONG)
								.show();
					} else {
						uploadHeader();
					}
				} else {
					Toast.makeText(context, "性别为必填项!", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, "昵称为必填项!", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.new_header_layout:
			showPhotoChooser();
			break;
		case R.id.nickname_layout:
			intent = new Intent();
			// The current nickname goes out as "content" with type 12; the result arrives as
			// request code 1.
			intent.setClass(context, WriteUserInfoActivity.class);
			intent.putExtra("content", nickname);
			intent.putExtra("type", 12);
			editType = 12;
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		 context = EditUserInfoActvity.this;
		 // Loading drawable for loading, empty and failed images, memory and disk caching, RGB_565
		 // decoding and EXIF orientation.
		 displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading)
			.showImageForEmptyUri(R.drawable.loading).showImageOnFail(
					R.drawable.loading).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
					Bitmap.Config.RGB_565).cacheOnDisk(true)
			.considerExifParams(true).build();

	// One fixed file shared by the camera, gallery picker, crop and loadBitmap, so each new image
	// overwrites the previous one.
	headerUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ "/ubetweenpatient/"
				+ "header.jpg"));

		// Must be read before initViews, because showUserInfo fills the views from it.
		userInfo = UserPreferences.getLoginUser().getLoginUser();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	 
}
