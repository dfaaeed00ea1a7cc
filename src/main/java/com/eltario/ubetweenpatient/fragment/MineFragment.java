/*
 * Builds the patient's "mine" screen: a header with avatar, name and tip text, and rows for bill,
 * appointments, consultation, purchased videos, password, phone number and quit. Each row opens
 * its screen, or opens login when there is no token. Login changes arrive as local broadcasts:
 * ACTION redraws the header and fetches the profile from the server, and LOGOUT_ACTION clears the
 * session, preferences and cache. Changing the avatar runs changeHeadIcon, then onActivityResult
 * (camera or gallery, then crop), then a handler message, then toUploadFile. FileUploader's
 * progress and result callbacks come back as messages to the same handler. The bitmap field is
 * shared by the crop result, upload completion and setHeadimg.
 */
package com.eltario.ubetweenpatient.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.MyBillActivity;
import com.eltario.ubetweenpatient.PurchasedActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.activity.ChangePasswordOKActivity;
import com.eltario.ubetweenpatient.activity.ChangePhoneActivity;
import com.eltario.ubetweenpatient.activity.EditUserInfoActvity;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.activity.PatientAppointmentsListActivity;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.api.FileUtils;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.meta.HeadPortraitResponse;
import com.eltario.ubetweenpatient.meta.LoginData;
import com.eltario.ubetweenpatient.meta.LoginInfoResponse;
import com.eltario.ubetweenpatient.utils.CacheUtil;
import com.eltario.ubetweenpatient.utils.FileUploader;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.utils.UploadCallback;
import com.eltario.ubetweenpatient.widget.MyHeadImgCircleImage;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
		UploadCallback {
	/**
	 * default image loader;
	 */
	private ImageLoader imageLoader;

	private final String TAG = "MineFragment";
	/**
	 * Obtained in onCreateView. loginoutAction sends through it and onDestroyView unregisters from
	 * it, so both need onCreateView to have run first.
	 */
	private LocalBroadcastManager broadcastManager;
	private MineReceiver mineReceiver;

	/**
	 * 具体事项的RelativeLayout
	 */
	private RelativeLayout my_profile;
	private RelativeLayout my_bill;
	private RelativeLayout my_phone_appointment;
	private RelativeLayout modify_password;
	private RelativeLayout phonenumber;
	private RelativeLayout quit;
	private RelativeLayout my_consultation;
	private RelativeLayout my_video;

	/**
	 * 具体事项的TextView
	 */
	TextView user_name, user_tips;
	private TextView tv_my_bill;
	private TextView tv_my_phone_appointment;
	private TextView tv_modify_password;
	private TextView tv_phonenumber;
	private TextView tv_quit;
	private TextView tv_my_consultation;
	private TextView tv_my_bought_video;
	private TextView tv_settings;
	/**
	 * 具体事项的ImageView
	 */
	MyHeadImgCircleImage mIvAvatar;
	private ImageView iv_my_bill;
	private ImageView iv_my_consultation;
	private ImageView iv_my_appointment;
	private ImageView iv_modify_password;
	private ImageView iv_phonenumber;
	private ImageView iv_quit;
	private ImageView iv_my_video;
	private ImageView iv_settings;

	/**
	 * request code for take photo.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;
	/**
	 * request code for gallery.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * request code for crop image.
	 */
	private static final int PHOTO_REQUEST_CUT = 3;
	/**
	 * file name for taking pictures.
	 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * file name for temp image.
	 */
	private static final String TEMP_FILE_NAME = "header.jpg";

	/**
	 * One HttpUtils instance is shared by the profile request in getUserData and the logout
	 * request in quit.
	 */
	private HttpUtils httpUtils = new HttpUtils();
	/**
	 * Created in the constructor with the no-argument Handler, so it is bound to the Looper of the
	 * constructing thread. Upload callbacks reach the views only by posting messages here.
	 */
	private Handler handler;
	/**
	 * Path of the saved cropped avatar. onActivityResult writes it and toUploadFile reads it, so
	 * it must be set before TO_UPLOAD_FILE is sent.
	 */
	private String mImageFilePath = "";
	/**
	 * Built in onCreateView before initView, because initView calls setHeadimg, which passes these
	 * options to the image loader.
	 */
	private DisplayImageOptions options;

	public MineFragment() {
		// 初始化参数
		imageLoader = ImageLoader.getInstance();

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// The message codes 1, 2, 4 and 5 are only for this handler; the crop and camera
				// request codes reuse some of the same numbers on a separate channel.
				switch (msg.what) {
				case TO_UPLOAD_FILE:
					toUploadFile();
					break;
				case UPLOAD_FILE_DONE:
					// The obj is the raw server reply that onUploadDone put in the message.
					String result = msg.obj.toString();
					if (result != null && result.length() > 0) {
						try {
							JSONObject jsonObjRecv = new JSONObject(result);
							if (jsonObjRecv != null) {
								HeadPortraitResponse mHeadPortraitResponse = new HeadPortraitResponse(
										jsonObjRecv);
								// The avatar is accepted only when the reply has a non-empty url
								// and status "1". Any other reply leaves the stored header image
								// unchanged.
								if (mHeadPortraitResponse != null && 
										mHeadPortraitResponse.getUrl() != null && 
										mHeadPortraitResponse.getUrl().length() > 0 && 
										mHeadPortraitResponse.getStatus().equals("1")) {
									UserPreferences
											.setHeaderImage(mHeadPortraitResponse
													.getUrl());
									// The stored login user is read back and saved again
									// unchanged, right after the new header URL is stored.
									LoginData data = UserPreferences
											.getLoginUser();
									UserPreferences.saveLoginUser(data);
									// Shows the locally cropped bitmap rather than downloading the
									// uploaded URL, so it relies on the bitmap field still holding
									// the crop result.
									mIvAvatar.setImageBitmap(bitmap);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				case UPLOAD_INIT_PROCESS:
					// Progress values are only printed to standard output; no view shows them.
					System.out.print(msg.arg1);
					break;
				case UPLOAD_IN_PROCESS:
					System.out.print(msg.arg1);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
	}

	public static final int TO_SELECT_PHOTO = 3;
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;
	private static final int UPLOAD_INIT_PROCESS = 4;
	private static final int UPLOAD_IN_PROCESS = 5;
	/**
	 * Holds either the cropped avatar from the crop result or the default head image decoded by
	 * setHeadimg. Whichever wrote last is what upload completion displays.
	 */
	Bitmap bitmap;

	final void changeHeadIcon() {
		// Item order matters: the click handler treats index 0 as the album and every other index
		// as the camera.
		final CharSequence[] items = {
				getActivity().getString(R.string.photo_album),
				getActivity().getString(R.string.taking_pictures) };

		new AlertDialog.Builder(getActivity())
				.setTitle(
						getActivity().getString(R.string.choose_picture))
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						} else {
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);

							// The camera is started only when external storage is mounted, because
							// the photo is written to a file there.
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										PHOTO_FILE_NAME);
								// With EXTRA_OUTPUT set, the camera writes the full image to
								// tempFile. That is why the camera branch of onActivityResult
								// crops tempFile instead of reading the result intent.
								intentFromCapture.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tempFile));
								startActivityForResult(intentFromCapture,
										PHOTO_REQUEST_CAREMA);
							} else {
								Toast.makeText(
										getActivity(),
										getActivity()
												.getString(R.string.not_find_the_memory_card),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).create().show();
	}

	/**
	 * crop profile photo.
	 */
	private void crop(Uri uri) {

		// Asks the crop activity for a 1:1 square scaled to 250 by 250 JPEG. Because of
		// "return-data" true, the cropped bitmap comes back in the result's "data" extra, which
		// the PHOTO_REQUEST_CUT branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	/**
	 * Photo file on external storage that the camera writes into. changeHeadIcon assigns it again
	 * with the same path before each capture.
	 */
	File tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// The gallery branch does not check resultCode; it proceeds only when data is non-null,
		// and a cancelled pick skips cropping.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {

				// 得到图片的全路径
				Uri uri = data.getData();
				// The log tag is a string resource and the message is the picked content URI.
				Log.e(getActivity().getString(R.string.image_path), data.getData()+"");
				crop(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == Activity.RESULT_OK) {
			// 从相机返回的数据
			
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(getActivity(),
						getActivity().getString(R.string.not_find_the_memory_card),
						Toast.LENGTH_SHORT).show();

			}
		} else if (requestCode == PHOTO_REQUEST_CUT) {
			// 从剪切图片返回的数据
			if (data != null) {
				// The cropped bitmap is stored in the field because the upload-done handler shows
				// it later.
				bitmap = data.getParcelableExtra("data");
				mImageFilePath = FileUtils.saveBitmap(bitmap, TEMP_FILE_NAME);
				// An empty or null path means the save failed, and no upload is started.
				if (mImageFilePath != null && mImageFilePath.length() > 0) {
					// The upload starts through the handler instead of a direct call, so it runs
					// later on the handler's thread.
					handler.sendEmptyMessage(TO_UPLOAD_FILE);
				}
			}
			// The camera file is deleted after every crop result, successful or not, and also
			// after crops that began from the gallery.
			try {
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Posts the total byte count as arg1; the handler only prints it.
	 */
	public void initUpload(int totalBytes) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = totalBytes;
		handler.sendMessage(msg);
	}

	public void onUploadProcess(int uploadSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_IN_PROCESS;
		msg.arg1 = uploadSize;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		// The response code goes into arg1 but the handler does not read it; only the message text
		// in obj decides the outcome.
		msg.arg1 = responseCode;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	/**
	 * 获取用户资料并刷新界面
	 * 
	 * @param info
	 * @param params
	 */
	final void getUserData(final LoginInfoResponse info, RequestParams params) {
		// Fills the given info from the profile JSON. Status "1" saves the login data, name and
		// avatar and updates the header. Status "0" opens login for the token-expired or
		// token-invalid message, toasts any other message, or toasts load_fail when there is none.
		// Other statuses change nothing.
		RequestManager.getInstance().getUserInfo(httpUtils, params,
				new ResponseCallback() {
					@Override
					public void getIOAuthCallBack(String json) {
						// The reply can arrive after the fragment has detached; returning early
						// keeps it from touching a missing activity or views.
						if (getActivity() == null) return;
						try {
							JSONObject jsonObject = new JSONObject(json);
							info.jsonparser(jsonObject);
							if ("1".equals(info.getStatus())) {
								UserPreferences.saveLoginUser(info
										.getLoginData());
								UserPreferences.setUserName(info.getLoginData()
										.getLoginUser().getUname());
								String avatar = info.getLoginData()
										.getLoginUser().getAvatar();
								UserPreferences.setHeaderImage(avatar);
								setHeadimg(avatar);
								// The header falls back to the stored mobile number when the saved
								// user name is null or empty.
								if (UserPreferences.getUserName() != null
										&& UserPreferences.getUserName()
												.length() > 0)
									user_name.setText(UserPreferences
											.getUserName());
								else
									user_name.setText(UserPreferences
											.getUserMobile());
								user_tips.setText("");
							} else if ("0".equals(info.getStatus())) {
								if (jsonObject.has("message")) {
									if (jsonObject.getString("message")
											.equals("token过期")
											|| jsonObject.getString("message")
													.equals("token无效")) {
										LoginActivity.launch(getActivity());
									} else {
										ToastUtil.showToast(jsonObject
												.getString("message"));
									}

								} else {
									ToastUtil.showToast(R.string.load_fail);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 从登录时的各种事情跳转过来 登录才可以
	 * */
	private void gotothere_from_login_state() {
		// Without a session token this redirects to login; logged in, it opens the profile editor.
		if (SessionData.token == null
				|| SessionData.token.length() <= 0) {
			LoginActivity.launch(getActivity());
			return;
		}
		startActivity(new Intent(getActivity(), EditUserInfoActvity.class));

	}
	final void loginoutAction(){
		// Logout is sent as a local broadcast, not done directly, so MineReceiver calls
		// loginoutResponse, and any other local receiver registered for this action is told too.
		Intent broadcast = new Intent();
		broadcast.setAction(LOGOUT_ACTION);
		broadcastManager.sendBroadcast(broadcast);
	}
	final void loginoutResponse(){
		// The in-memory session is cleared before show_login_state, so the header shows the
		// logged-out text and the quit row is hidden.
		SessionData.sessionName="";
		SessionData.sessionId="";
		SessionData.token="";
		UserPreferences.saveSession(null);
		UserPreferences.saveLoginUser(null);
		// With null, setHeadimg decodes the default head image into the bitmap field, so any
		// cropped avatar is dropped from view.
		setHeadimg(null);
		show_login_state();
		UserPreferences.saveSessionFields(null);
		UserPreferences.setUserMobile(null);
		UserPreferences.setUserPassword(null);
		UserPreferences.setUserName(null);
		UserPreferences.setHeaderImage("");
		if (bitmap != null) {
			bitmap = null;
		}
		// 清空缓存区
		CacheUtil.deleteDirectory(new File(CacheUtil.getStoragePath()
				+ "/" + getActivity().getPackageName()));
	}

	private void nodata() {
		// The consultation row only shows this toast; it opens no screen.
		Toast.makeText(getActivity(),
				getActivity().getString(R.string.nodata), Toast.LENGTH_SHORT).show();
	}

	
	private void quit(RequestParams params) {
		RequestManager.getInstance().logout(httpUtils, params,
				new ResponseCallback() {
					@Override
					public void getIOAuthCallBack(String json) {
						try {
							JSONObject jsonObject = new JSONObject(json);
							// Both status "1" and status "0" log the user out locally. Any other
							// status, or JSON that fails to parse, keeps the session.
							if ("1".equals(jsonObject.getString("status"))) {
								loginoutAction();
							} else if ("0".equals(jsonObject.getString("status"))) {
								loginoutAction();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	final void setHeadimg(String url) {
		// A non-empty URL loads asynchronously with options. Null or "" decodes the default head
		// image into the shared bitmap field and shows it at once.
		if (url != null && !(url.equals("")))
			imageLoader.displayImage(url, mIvAvatar, options);
		else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_head_img);
			if (bitmap != null)
				mIvAvatar.setImageBitmap(bitmap);
		}
	}

	/**
	 * 从登录信息判断是否切换
	 */
	final void show_login_state() {
		// The profile row is visible in both branches. Logged in shows the stored mobile number,
		// which a later getUserData reply can replace with the user name; logged out shows
		// placeholder texts.
		if (SessionData.token != null
				&& SessionData.token.length() > 0) {
			my_profile.setVisibility(View.VISIBLE);
			user_name.setText(UserPreferences.getUserMobile());
			user_tips.setText("");
		} else {
			my_profile.setVisibility(View.VISIBLE);
			user_name.setText(R.string.not_logged_in);
			user_tips.setText(R.string.more_service_loggined);
		}
		// The quit row is shown only while a session token exists, matching the guard in onClick.
		if (SessionData.token != null
				&& SessionData.token.length() > 0) {
			quit.setVisibility(View.VISIBLE);
		} else {
			quit.setVisibility(View.GONE);
		}
	}

	public static final String ACTION = "MineFragment_action";
	public static final String LOGOUT_ACTION = "SettingFragment_Logout_action";

	/**
	 * Registered in onCreateView for exactly these two actions. ACTION redraws the header, then
	 * requests fresh profile data with the application token.
	 */
	class MineReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (ACTION.equals(intent.getAction())) {
				show_login_state();
				LoginInfoResponse loginInfoResponse = new LoginInfoResponse();
				RequestParams requestParams = new RequestParams();
				// The token comes from BaseApplication here, while show_login_state checks
				// SessionData.token.
				requestParams.addBodyParameter("token",
						BaseApplication.getToken());
				getUserData(loginInfoResponse, requestParams);
			}else if(LOGOUT_ACTION.equals(intent.getAction())){
				loginoutResponse();
			}
		}
	}

	/**
	 * 上传头像
	 */
	final void toUploadFile() {
		// The shared uploader gets this fragment as its callback, so progress and completion
		// return through initUpload, onUploadProcess and onUploadDone.
		FileUploader fileUploader = FileUploader.getInstance();
		fileUploader.setCallback(this);
		RequestParams params = new RequestParams();
		// 添加用户token
		params.addBodyParameter("token", BaseApplication.getToken());
		String actionUrl = ApiUrls.UPLOAD_HEAD_IMG_URL;
		// The cropped file is sent under the form field "files" to the head-image URL, together
		// with the token body parameter.
		fileUploader.upload(mImageFilePath, "files", actionUrl, params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 根据登录状态设置界面
		View view = inflater.inflate(R.layout.fragment_mine, null);
		// Loading, an empty URI and failure all show the default head image. RGB_565 uses 2 bytes
		// per pixel instead of the 4 of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true).build();
		// initView must run after options is built and before show_login_state, which writes to
		// the views that initView looks up.
		initView(view);
		// The receiver is registered here and unregistered in onDestroyView, so broadcasts sent
		// while there is no view are not seen by this fragment.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(ACTION);
		mIntentFilter.addAction(LOGOUT_ACTION);
		mineReceiver = new MineReceiver();
		broadcastManager.registerReceiver(mineReceiver, mIntentFilter);
		show_login_state();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView, so every view creation registers one
		// receiver and every view destruction removes it.
		broadcastManager.unregisterReceiver(mineReceiver);
	}

	/**
	 * 点击相应的TextView
	 */
	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		/**
		 * 点击Name或者头像的反应
		 */
		case R.id.my_profile:
			gotothere_from_login_state();
			break;
		/**
		 * 点击我的账单
		 */
		case R.id.my_bill:
			// The bill and video entries gate on the stored token. The appointment, password and
			// phone entries gate on SessionData.token instead.
			if (UserPreferences.getToken() == null || "".equals(UserPreferences.getToken())) {
				LoginActivity.launch(getActivity());
			} else {
				intent = new Intent(getActivity(), MyBillActivity.class);
				this.startActivity(intent);
			}
			break;
		/**
		 * 点击我的电话预约
		 */
		case R.id.my_appointment:
			// The appointment, password and phone rows all use the same check: a null or empty
			// SessionData.token opens login instead of the target screen.
			if (SessionData.token == null
					|| SessionData.token.length() <= 0) {
				LoginActivity.launch(getActivity());
			} else {
				intent = new Intent(getActivity(),
						PatientAppointmentsListActivity.class);
				this.startActivity(intent);
			}
			break;
		/**
		 * 点击我的在线咨询
		 */
		case R.id.my_consultation:
			nodata();
			break;
		/**
		 * 点击我的购买视频
		 */
		case R.id.my_video:
			if (UserPreferences.getToken() == null || "".equals(UserPreferences.getToken())) {
				LoginActivity.launch(getActivity());
			} else {
				intent = new Intent(getActivity(), PurchasedActivity.class);
				startActivity(intent);
			}
			break;
		/**
		 * 点击修改密码
		 */
		case R.id.modify_password:
			if (SessionData.token == null
					|| SessionData.token.length() <= 0) {
				LoginActivity.launch(getActivity());
			} else {
				intent = new Intent(getActivity(), ChangePasswordOKActivity.class);
				startActivity(intent);
			}

			break;
		/**
		 * 点击修改手机号
		 */
		case R.id.modify_phonenumber:
			if (SessionData.token == null
					|| SessionData.token.length() <= 0) {
				LoginActivity.launch(getActivity());
			} else {
				intent = new Intent(getActivity(), ChangePhoneActivity.class);
				startActivity(intent);
			}
			break;
		/**
		 * 点击退出
		 */
		case R.id.quit:
			// Quit sends the request only while a session token exists, so the row does nothing
			// when logged out.
			if (SessionData.token != null
					&& SessionData.token.length() > 0) {
				RequestParams requestParams = new RequestParams();
				requestParams.addBodyParameter("token",
						BaseApplication.getToken());
				quit(requestParams);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化View
	 */
	private void initView(View v) {
		my_profile = (RelativeLayout) v.findViewById(R.id.my_profile);
		mIvAvatar = (MyHeadImgCircleImage) v.findViewById(R.id.iv_avatar);
		// The avatar has its own listener, separate from the row handler. With a token it offers
		// the album or camera choice; without one it opens login.
		mIvAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (SessionData.token != null
						&& SessionData.token.length() > 0) {
					changeHeadIcon();
				} else {
					LoginActivity.launch(getActivity());
				}
			}
		});
		setHeadimg(UserPreferences.getHeaderImage());
		user_name = (TextView) v.findViewById(R.id.user_name);
		// The tip text is bound to the view whose id is user_mobile.
		user_tips = (TextView) v.findViewById(R.id.user_mobile);

		my_bill = (RelativeLayout) v.findViewById(R.id.my_bill);
		my_phone_appointment = (RelativeLayout) v.findViewById(R.id.my_appointment);
		modify_password = (RelativeLayout) v.findViewById(R.id.modify_password);
		phonenumber = (RelativeLayout) v.findViewById(R.id.modify_phonenumber);
		my_consultation = (RelativeLayout) v.findViewById(R.id.my_consultation);
		my_video = (RelativeLayout) v.findViewById(R.id.my_video);
		quit = (RelativeLayout) v.findViewById(R.id.quit);

		// Every row includes the same item layout, so the text and icon lookups are scoped to each
		// row to avoid finding the first row's children.
		tv_my_bill = (TextView) my_bill.findViewById(R.id.textView_mine_item);
		tv_my_phone_appointment = (TextView) my_phone_appointment.findViewById(R.id.textView_mine_item);
		tv_phonenumber = (TextView) phonenumber.findViewById(R.id.textView_mine_item);
		tv_my_consultation = (TextView) my_consultation.findViewById(R.id.textView_mine_item);
		tv_my_bought_video = (TextView) my_video.findViewById(R.id.textView_mine_item);
		tv_modify_password = (TextView) modify_password.findViewById(R.id.textView_mine_item);
		tv_quit = (TextView) quit.findViewById(R.id.textView_mine_item);

		iv_my_bill = (ImageView) my_bill.findViewById(R.id.imageView_mine_icon);
		iv_my_appointment = (ImageView) my_phone_appointment.findViewById(R.id.imageView_mine_icon);
		iv_phonenumber = (ImageView) phonenumber.findViewById(R.id.imageView_mine_icon);
		iv_my_consultation = (ImageView) my_consultation.findViewById(R.id.imageView_mine_icon);
		iv_my_video = (ImageView) my_video.findViewById(R.id.imageView_mine_icon);
		iv_modify_password = (ImageView) modify_password.findViewById(R.id.imageView_mine_icon);
		iv_quit = (ImageView) quit.findViewById(R.id.imageView_mine_icon);
		iv_my_bill.setBackgroundResource(R.drawable.mine_my_bill);
		iv_my_appointment.setBackgroundResource(R.drawable.mine_my_appointmentr);
		iv_my_consultation.setBackgroundResource(R.drawable.mine_my_consultation);
		iv_my_video.setBackgroundResource(R.drawable.mine_my_video);
		iv_phonenumber.setBackgroundResource(R.drawable.mine_modefy_phonenumber);
		iv_modify_password.setBackgroundResource(R.drawable.mine_modify_password);
		iv_quit.setBackgroundResource(R.drawable.mine_quit);

		tv_my_bill.setText(getResources().getString(R.string.button_mine_my_bill));
		tv_my_phone_appointment.setText(getResources().getString(R.string.button_mine_my_appointment));
		
		tv_phonenumber.setText(getResources().getString(R.string.modify_phonenumber));
		tv_my_consultation.setText(getResources().getString(R.string.button_mine_my_consultation));
		tv_my_bought_video.setText(getResources().getString(R.string.button_mine_my_video));
		tv_modify_password.setText(getResources().getString(R.string.modify_password));
		tv_quit.setText(getResources().getString(R.string.button_mine_quit));
		// my_profile and the seven rows share this fragment's onClick, which switches on the
		// clicked view id.
		my_bill.setOnClickListener(this);
		my_phone_appointment.setOnClickListener(this);
		my_consultation.setOnClickListener(this);
		my_video.setOnClickListener(this);
		modify_password.setOnClickListener(this);
		phonenumber.setOnClickListener(this);
		quit.setOnClickListener(this);
		my_profile.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// Nothing is refreshed on resume; the header changes only through broadcasts and the calls
		// in onCreateView.
		super.onResume();
	}
}
