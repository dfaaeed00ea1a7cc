/*
 * Collects an appointment request for a doctor. The form has the patient's name, diagnosis,
 * illness description, a phone number checked by an SMS code, and up to nine photos. Camera shots
 * and cropped album pictures are saved to a file and added to the shared
 * PhotoSelector.selectedPhotos list. Then an uploadStartCode message goes to messageHandler, and
 * upload results return through onUploadDone as uploadDoneCode messages. The get-code button
 * starts a 60-second countdown that blocks repeat requests. The submit button validates every
 * field, then posts the form with the filenames in selectedFiles. Because the photo list is static
 * and shared, every exit path goes through clearPhotosAndFinish.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.api.FileUtils;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.meta.FileBeans;
import com.eltario.ubetweenpatient.meta.SmsCodeResponse;
import com.eltario.ubetweenpatient.photo.util.NoScrollGridView;
import com.eltario.ubetweenpatient.photo.util.PhotoFileSaver;
import com.eltario.ubetweenpatient.photo.util.PhotoItem;
import com.eltario.ubetweenpatient.photo.util.PhotoSelector;
import com.eltario.ubetweenpatient.utils.FileUploader;
import com.eltario.ubetweenpatient.utils.NetworkUtils;
import com.eltario.ubetweenpatient.utils.PhoneUtils;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.utils.UploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatientAppointmentsActivity extends BaseActivity implements
		View.OnClickListener, UploadCallback {
	/**
	 * Shared singleton loader; this activity builds display options for it in onCreate.
	 */
	private ImageLoader image_loader = ImageLoader.getInstance();
	private NoScrollGridView picGrid;
	ImageGridAdapter picAdapter;
	Context context;
	private View pickImageView;
	private EditText patientNameEdit, diagnosisEdit, illnessEdit, phoneEdit,
			authCodeEdit;
	private ImageView addPicView;
	LinearLayout popupLayout;
	private TextView nextView;
	private String patientName, diagnosis, illnessDescription, phone,
			verifyCode;
	File tempPhotoFile;
	private Bitmap croppedBitmap;
	/**
	 * Decoded from the add-picture icon in onCreate; static and public, so it stays readable from
	 * outside this instance after that point.
	 */
	public static Bitmap addPicBitmap;
	private DisplayImageOptions _options;
	PopupWindow photoPopup = null;
	private RelativeLayout picsLayout;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; they must
	 * stay distinct from each other and from captureRequestCode.
	 */
	private final int refreshRequestCode = 0xE5;
	final int cropCameraRequestCode = 0xDD;
	final int albumRequestCode = 0xDE;
	private final int cropResultRequestCode = 0xDC;
	final String tempPhotoName = "temp_photo.jpg";
	private final String headerPhotoName = "header.jpg";
	/**
	 * The what values of messages sent to messageHandler; package-visible so they can be matched
	 * outside this class.
	 */
	static final int uploadStartCode = 0xDF;
	static final int uploadDoneCode = 0xE0;
	private final int selectPhotoCode = 0xE1;
	static final int uploadInitCode = 0xE2;
	static final int uploadProgressCode = 0xE3;
	static final int fileListCode = 0xE4;
	/**
	 * Path of the most recently saved photo; uploadPhotos uploads whatever path is here, and an
	 * empty value means no upload is started.
	 */
	private String selectedPicFilePath = "";
	private Bundle extras;
	private String doctorId;
	private FileBeans fileBean;
	/**
	 * Each entry's filename is sent at submit as filename1 through filenameN, with N also sent as
	 * the parameter "n".
	 */
	List<FileBeans> selectedFiles = new ArrayList<FileBeans>();
	/**
	 * Matched in onActivityResult to handle a photo returned directly by the system camera.
	 */
	private final int captureRequestCode = 1;
	public final int extraRequestCode = 29;
	/**
	 * Nothing in this class assigns it, so it stays empty here: phone validation sees only the
	 * typed number, and the countrycode parameter is left out.
	 */
	private String countryCode = "";
	/**
	 * True while a new SMS code may be requested; startTimer sets it false and resetGetCodeButton
	 * sets it back to true.
	 */
	private boolean codeIdle = true;
	private HttpUtils httpUtils = new HttpUtils();

	/**
	 * 裁剪图片 Crop the image
	 */
	private void startCrop(Uri uri) {
		// The bitmap comes back in the "data" extra because return-data is true, and it is read in
		// the cropResultRequestCode branch; the 1:1 aspect and 250 by 250 output give a square
		// image.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);// 输出图片大小
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", true);
		startActivityForResult(intent, cropResultRequestCode);
	}

	/**
	 * 发送获取验证码请求 request for auth code
	 * 
	 * @param requestParams
	 */
	private void requestSmsCode(RequestParams requestParams) {
		// code request
		RequestManager.getInstance().sendSmsCode(httpUtils, requestParams,
				new AppointmentCodeCallback(this));
	}

	/**
	 * 返回到预约记录界面 Return to the reservation record interface
	 */
	final void openAppointmentList() {
		// Goes through clearPhotosAndFinish instead of plain finish, so the static photo list is
		// emptied before the list screen takes over.
		startActivity(new Intent(PatientAppointmentsActivity.this,
				PatientAppointmentsListActivity.class));
		clearPhotosAndFinish();
	}

	/**
	 * countdown count seconds
	 */
	private CountDownTimer countDownTimer = new AppointmentCountDownTimer(this,
			60 * 1000, 1000);
	/**
	 * Receives the upload and file-list messages built below, so their results are handled through
	 * one handler.
	 */
	private Handler messageHandler = new MessageHandler(this);
	TextView getCodeView;
	/**
	 * At submit, its getVerifycode value is compared with the code the user typed; submission is
	 * blocked unless they are equal.
	 */
	SmsCodeResponse smsResponse;

	/**
	 * countdown seconds
	 */
	int countdownSeconds;

	/**
	 * start count seconds
	 */
	private void startTimer() {
		// The flag is cleared before the timer starts, so a second tap during the 60 seconds only
		// shows the waiting toast.
		codeIdle = false;
		getCodeView.setEnabled(false);
		countdownSeconds = 60;
		countDownTimer.start();
	}

	/**
	 * 取消计时
	 */
	final void cancelTimer() {
		// The button is re-enabled before the timer is cancelled, so the user can request a code
		// again at once.
		resetGetCodeButton();
		countdownSeconds = 0;
		countDownTimer.cancel();
	}

	/**
	 * reset the auth code button state
	 */
	final void resetGetCodeButton() {
		codeIdle = true;
		getCodeView.setEnabled(true);
		getCodeView.setText(R.string.re_acquisition);
	}

	/**
	 * 图片获取对话框 A dialog box for picture acquisition
	 */
	final void showPhotoSourceDialog() {

		// Index 0 is the album and index 1 is the camera; PhotoSourceListener receives the chosen
		// index, so this order matters.
		CharSequence[] items = { getString(R.string.photo_album),
				getString(R.string.taking_pictures) };
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.choose_picture))
				.setItems(items, new PhotoSourceListener(this)).create().show();
	}

	/**
	 * 上传图片至服务器 Upload images to the server
	 */
	final void uploadPhotos() {
		// The uploader is a shared singleton, so the callback is set on every call; the file goes
		// up under the form field "files", and the result arrives in onUploadDone.
		FileUploader fileUploader = FileUploader.getInstance();
		fileUploader.setCallback(this);
		RequestParams params = new RequestParams();
		fileUploader.upload(selectedPicFilePath, "files", ApiUrls.uploadUrl,
				params);
	}

	/**
	 * 成功获取图片信息，进行刷新 Successfully get the image information, refresh
	 * 
	 * @param fileBeans
	 */
	public void refreshGrid(List<FileBeans> fileBeans) {
		// The argument is not used; the adapter redraws from its own data.
		picAdapter.notifyDataSetChanged();
	}

	/**
	 * 成功获取图片信息，向Handler发送更改数据信息 Successfully get the picture information, send
	 * change data information to Handler
	 * 
	 * @param fileBeans
	 */
	public void sendFileList(List<FileBeans> fileBeans) {
		// Message.obtain takes a message from the system pool; the list rides in obj under
		// fileListCode.
		Message msg = Message.obtain();
		msg.what = fileListCode;
		msg.obj = fileBeans;
		messageHandler.sendMessage(msg);
	}

	/**
	 * 初始化返回按钮 Initialize the back button
	 */
	@Override
	public void initBackButton() {
		backButton = (ImageButton) findViewById(R.id.back);
		// Back from the title bar is routed through a listener built with this activity, matching
		// onBackPressed, which clears the selected photos before finishing.
		backButton.setOnClickListener(new ClearPhotosBackListener(this));
	}

	/**
	 * 初始化视图 Initialization view
	 */
	public void initViews() {
		// The popup is built once, with camera, album and cancel buttons; tapping outside its
		// panel dismisses it.
		photoPopup = new PopupWindow(this);
		View view = getLayoutInflater()
				.inflate(R.layout.item_popupwindows, null);

		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		photoPopup.setWidth(LayoutParams.MATCH_PARENT);
		photoPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with focusable and outside-touchable, so touches
		// outside the popup can close it.
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);
		photoPopup.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button cameraButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);

		// A tap on the area around the button panel dismisses the popup.
		parent.setOnClickListener(new DismissClickListener(this));

		cameraButton.setOnClickListener(new CameraClickListener(this));
		albumButton.setOnClickListener(new AlbumClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

		picGrid = (NoScrollGridView) findViewById(R.id.noScrollgridview);
		picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		picAdapter = new ImageGridAdapter(this,this);
		// The adapter is refreshed before it is attached, so the grid first draws with current
		// data.
		picAdapter.refresh();
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * 清除选取的图片 Clear selected image
	 */
	public void clearPhotosAndFinish() {
		// Removing from the end keeps the remaining indexes stable; the result is an empty list,
		// and photoIndex goes back to 0 for the next visit.
		for (int n = PhotoSelector.selectedPhotos.size() - 1; n >= 0; n--) {
			PhotoSelector.selectedPhotos.remove(n);
		}
		PhotoSelector.photoIndex = 0;
		finish();
	}

	/**
	 * 刷新PhotoSelector視圖 Refresh PhotoSelector view
	 */
	public void refreshAdapter() {
		picAdapter.notifyDataSetChanged();
	}

	/**
	 * 启动系统相机捕捉图片 Start the system camera to capture the image
	 */
	public void openCamera() {
		// No output file is given, so the camera returns only a small bitmap in the "data" extra,
		// which onActivityResult reads.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, captureRequestCode);
	}

	/**
	 * 处理活动结果 Handle activity results
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A camera result is used only when data came back and fewer than nine photos are
		// selected; at nine or more, the shot is dropped.
		if (requestCode == captureRequestCode) {
			if ((data != null) && PhotoSelector.selectedPhotos.size() < 9) {
				if (resultCode == RESULT_OK) {
					// The name is "p_" followed by the current time in milliseconds, so shots
					// taken at different moments get different files.
					String imageName = "p_"
							+ String.valueOf(System.currentTimeMillis());
					Bundle extras = data.getExtras();
					Bitmap bitmap = (Bitmap) extras.get("data");

					selectedPicFilePath = PhotoFileSaver.saveBitmap(bitmap, imageName);
					PhotoItem photo = new PhotoItem();
					photo.setBitmap(bitmap);

					PhotoSelector.selectedPhotos.add(photo);
					// uploaded like a cropped photo from the album
					if (selectedPicFilePath.length() > 0) {
						// Camera shots skip the crop step, but they start an upload the same way a
						// cropped album photo does.
						messageHandler.sendEmptyMessage(uploadStartCode);
					}
				}
			}
		} else if (requestCode == refreshRequestCode) {
			refreshAdapter();
		} else if (requestCode == albumRequestCode) {
			if (data != null) {
				// An album pick is not used directly; it goes to the crop screen, and its result
				// returns under cropResultRequestCode.
				Uri imageUri = data.getData();
				Log.e(getString(R.string.image_path), "" + data.getData());
				startCrop(imageUri);
			}
		} else if (requestCode == cropCameraRequestCode) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// Crops the temporary camera file, which needs mounted external storage; otherwise
				// only a toast is shown.
				startCrop(Uri.fromFile(tempPhotoFile));
			} else {
				Toast.makeText(context,
						context.getString(R.string.not_find_the_memory_card),
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == cropResultRequestCode) {
			if (data != null) {
				// The cropped bitmap is saved under the current time in milliseconds plus ".jpg",
				// and it is added to the shared list whether or not the save gave a path.
				croppedBitmap = (Bitmap) data.getParcelableExtra("data");
				selectedPicFilePath = FileUtils.saveBitmap(croppedBitmap,
						System.currentTimeMillis() + ".jpg");

				PhotoItem photo = new PhotoItem();
				photo.setBitmap(croppedBitmap);
				PhotoSelector.selectedPhotos.add(photo);// 添加进photo容器

				if (null != selectedPicFilePath
						&& selectedPicFilePath.length() > 0) {
					// An upload starts only when the save returned a non-empty path.
					messageHandler.sendEmptyMessage(uploadStartCode);
				}
			}

			try {

				// The temporary camera file is deleted after every crop result, including a
				// cancelled crop; any exception is only printed.
				if (tempPhotoFile != null && tempPhotoFile.exists()) {
					tempPhotoFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 按下返回键时触发 Trigger when pressing the return key
	 */
	@Override
	public void onBackPressed() {
		clearPhotosAndFinish();
	}

	/**
	 * 点击事件监听 Click event listener
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			clearPhotosAndFinish();
			break;
		case R.id.auth_next_tv:
			// Checks run in a fixed order: phone empty, phone format, code empty, code match,
			// name, diagnosis, illness. The first failure shows a toast, focuses that field and
			// stops.
			verifyCode = authCodeEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(R.string.please_enter_your_phone_number);
				phoneEdit.requestFocus();
			} else if (!PhoneUtils.isValidPhone(countryCode + phone)) {
				ToastUtil.showToast(context
						.getString(R.string.phone_number_error));
				phoneEdit.requestFocus();
			} else if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showToast(R.string.please_enter_verify_code);
				authCodeEdit.requestFocus();
			} else if (!verifyCode.equals(smsResponse.getVerifycode())) {
				ToastUtil.showToast(R.string.verify_code_error);
				authCodeEdit.requestFocus();
			} else {

				// 姓名为空
				patientName = patientNameEdit.getText().toString().trim();
				if (patientName == null || patientName.length() == 0) {
					ToastUtil
							.showToast(context
									.getString(R.string.appointments_patient_name_not_empty));
					patientNameEdit.requestFocus();
				} else {
					diagnosis = diagnosisEdit.getText().toString().trim();
					if (TextUtils.isEmpty(diagnosis)) {
						ToastUtil
								.showToast(context
										.getString(R.string.appointments_disease_diagnosis_not_empty));
						diagnosisEdit.requestFocus();
					} else {

						illnessDescription = illnessEdit.getText().toString()
								.trim();
						if (TextUtils.isEmpty(illnessDescription)) {
							ToastUtil
									.showToast(context
											.getString(R.string.appointments_illness_not_empty));
							illnessEdit.requestFocus();
						} else {
							// 提交预约
							// Submit appointment
							RequestParams requestParams = new RequestParams();
							BodyParamsEntity bodyParamsEntity = new BodyParamsEntity();
							// These parameter names are the fields the appointment request
							// carries; doctorId comes from the launching intent.
							bodyParamsEntity.addParameter("doctorid", doctorId);
							bodyParamsEntity.addParameter("name", patientName);
							bodyParamsEntity.addParameter("mobile", phone);
							bodyParamsEntity.addParameter("yzm", verifyCode);
							bodyParamsEntity
									.addParameter("disease", diagnosis);
							bodyParamsEntity.addParameter("memo",
									illnessDescription);
							// For example, two uploaded files send n=2, filename1 and filename2,
							// in selectedFiles order.
							bodyParamsEntity.addParameter("n",
									selectedFiles.size() + "");
							for (int i = 0; i < selectedFiles.size(); i++) {
								bodyParamsEntity.addParameter("filename"
										+ (i + 1), selectedFiles.get(i)
										.getFilename());
							}
							requestParams.setBodyEntity(bodyParamsEntity);

							// A network type of -1 is treated as offline, and the request is not
							// sent.
							if (-1 == NetworkUtils
									.getNetworkType(context)) {
								ToastUtil
										.showToast(R.string.net_err);
							} else {
								// 发送网络请求
								// send network request
								RequestManager
										.getInstance()
										.submitAppointment(
												httpUtils,
												requestParams,
												new AppointmentCallback(this));
							}
						}

					}

				}

			}

			break;
		case R.id.iv_add_pic:
			// 选择图片
			showPhotoSourceDialog();
			break;
		case R.id.tv_getcode:
			// Getting a code needs the same phone checks as submitting, but not the other fields.
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(R.string.please_enter_your_phone_number);
				phoneEdit.requestFocus();
			} else if (!PhoneUtils.isValidPhone(countryCode + phone)) {
				ToastUtil.showToast(context
						.getString(R.string.phone_number_error));
				phoneEdit.requestFocus();
			} else {
				// 点击请求短信验证
				// Click Request SMS authentication
				if (codeIdle) {
					// The network is checked before startTimer, so being offline does not lock the
					// button for 60 seconds.
					if (-1 == NetworkUtils
							.getNetworkType(context)) {
						ToastUtil.showToast(R.string.net_err);
					} else {
						// 开始发送验证码
						startTimer();
						RequestParams params = new RequestParams();
						BodyParamsEntity entity = new BodyParamsEntity();
						entity.addParameter("mobile", phone);
						entity.addParameter(
								"sendtype",
								context.getString(R.string.sendtype_appointment));
						// The country code is added only when it is non-empty.
						if (!TextUtils.isEmpty(countryCode)) {
							entity.addParameter("countrycode", countryCode);
						}
						params.setBodyEntity(entity);
						requestSmsCode(params);
					}
				} else {
					// Shown while the countdown is running and codeIdle is false.
					ToastUtil.showToast(context.getString(R.string.waiting_to_receive));
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_appointments);

		context = this;
		// Every state shows the default head image. Images are cached in memory and on disk, and
		// RGB_565 stores two bytes per pixel to save memory.
		_options = new DisplayImageOptions.Builder()
				// 设置默认显示的图片 Set default display image
				.showImageOnLoading(R.drawable.default_head_img)
				// 未找到图片时显示的 Not found picture display
				.showImageForEmptyUri(R.drawable.default_head_img)
				// 加载失败时显示的 Load failed time display
				.showImageOnFail(R.drawable.default_head_img)
				.cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true).build();

		initBackButton();
		// 标题
		setTitleText(getString(R.string.famous_doctor_appointments));
		// 姓名
		patientNameEdit = (EditText) findViewById(R.id.et_patient_name);
		// 疾病诊断
		diagnosisEdit = (EditText) findViewById(R.id.et_disease_diagnosis);
		// 疾病描述
		illnessEdit = (EditText) findViewById(R.id.et_illness);
		addPicView = (ImageView) findViewById(R.id.iv_add_pic);
		addPicView.setOnClickListener(this);
		nextView = (TextView) findViewById(R.id.auth_next_tv);
		nextView.setOnClickListener(this);
		picsLayout = (RelativeLayout) findViewById(R.id.rl_pics);
		phoneEdit = (EditText) findViewById(R.id.editText_user_phone);
		authCodeEdit = (EditText) findViewById(R.id.editText_auth_code);
		getCodeView = (TextView) findViewById(R.id.tv_getcode);
		getCodeView.setOnClickListener(this);

		smsResponse = new SmsCodeResponse();
		fileBean = new FileBeans();
		extras = getIntent().getExtras();
		// If the activity was started without extras, the exception is swallowed and doctorId
		// stays null.
		try {
			doctorId = extras.getString("DOCTORDATAID");
		} catch (Exception e) {

		}
		// addPic图片
		addPicBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);

		// 选择图片时的View
		pickImageView = getLayoutInflater().inflate(R.layout.activity_selectimg,
				null);

		// Runs last because it needs the content view set above.
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks after the activity is gone, since the timer holds a
		// reference to it.
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		// pass the upload result to the handler
		Message msg = Message.obtain();
		// arg1 carries the response code and obj carries the message text.
		msg.what = uploadDoneCode;
		msg.arg1 = responseCode;
		msg.obj = message;
		messageHandler.sendMessage(msg);
	}

}
