/*
 * Plays a full-screen splash: a 30-frame image animation on one view and an alpha animation on the
 * whole layout, while SplashVersionTask runs on a separate thread. tryEnterMain does nothing until
 * both animationDone and checkDone are true. It then goes to WelcomeActivity on the first launch,
 * recording that in preferences, or to MainActivity otherwise. The version fields and the two
 * update dialogs offer a newer build as optional or mandatory. openDownloadUrl hands the package
 * link to an ACTION_VIEW intent.
 */
package com.eltario.ubetweenpatient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lidroid.xutils.HttpUtils;
import com.eltario.ubetweenpatient.utils.ImageFrameAnimator;
import com.eltario.ubetweenpatient.utils.NetManager;
import com.eltario.ubetweenpatient.utils.SharedConfig;

/**
 * 闪屏界面
 * 
 */
public class SplashActivity extends BaseActivity {
	/**
	 * Thirty drawable ids filled in onCreate; they must be set before initViews passes them to
	 * ImageFrameAnimator.
	 */
	int[] loadingFrames;

	private ImageView splashImage;

	private Animation alphaAnimation;

	private SharedPreferences preferences;

	/**
	 * Read from the "First" preference with a default of true, so a fresh install counts as a
	 * first launch.
	 */
	private boolean isFirstLaunch;

	private NetManager netManager;

	private View rootView;

	Context context;

	HttpUtils httpUtils = new HttpUtils();

	String currentVersion;

	String newVersion;

	String apkUrl = "";

	String updateNotes;

	int currentVersionCode;

	int latestVersionCode;

	ProgressDialog progressDialog;

	String forceUpdate;

	/**
	 * Together with checkDone, gates tryEnterMain; both are reset to false before navigating, so a
	 * repeated call starts no second activity.
	 */
	boolean animationDone = false;

	boolean checkDone = false;

	/**
	 * Returns -1 when the package is not found; the package name is fixed rather than taken from
	 * the context.
	 */
	public static int getVersionCode(Context context) {
		int version = -1;
		try {
			version = context.getPackageManager().getPackageInfo(
					"com.eltario.ubetweenpatient", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * Synchronized on the activity, so testing and clearing both flags is one step even when calls
	 * come from different threads.
	 */
	synchronized void tryEnterMain() {
		if (animationDone && checkDone) {
			animationDone = false;
			checkDone = false;
			if (isFirstLaunch) {
				// commit writes synchronously, so the flag is stored before WelcomeActivity
				// starts; the next launch takes the MainActivity branch.
				preferences.edit().putBoolean("First", false).commit();
				startActivity(new Intent(SplashActivity.this,
						WelcomeActivity.class));
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				finish();

			} else {
				startActivity(new Intent(this, MainActivity.class));
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				finish();
			}
		}
	}

	/**
	 * Returns an empty string when the package is not found.
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(
					"com.eltario.ubetweenpatient", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * Needs preferences, rootView, splashImage and loadingFrames, all assigned in onCreate before
	 * this call.
	 */
	private void initViews() {

		// 从SharedPreferences中取出boolean字段值，取不到则返回第二个参数（默认值）
		isFirstLaunch = preferences.getBoolean("First", true);
		// 设置帧动画播放
		new ImageFrameAnimator(splashImage, loadingFrames, 60);

		// 加载透明度动画（渐变）
		alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		rootView.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new SplashAnimationListener(this));

		// The version task runs at the same time as the animations; it receives this activity.
		new Thread(new SplashVersionTask(this)).start();
	}

	/**
	 * The dialog is not cancelable, so the user has to pick either the update listener or the skip
	 * listener to move on.
	 */
	final void showOptionalUpdateDialog() {
		String msg = getString(R.string.current_version) + currentVersion
				+ getString(R.string.find_new_version) + newVersion
				+ getString(R.string.whether_or_not_to_update);

		Dialog dialog = new AlertDialog.Builder(SplashActivity.this).setTitle(getString(R.string.software_innovation))
				.setMessage(msg)
				.setPositiveButton(getString(R.string.update), new SplashDownloadClickListener(this))
				.setNegativeButton(getString(R.string.temporarily_not_updated), new SplashSkipClickListener(this))
				.create();
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * Only an update button and no cancel, so the update listener is the only way out of this
	 * dialog.
	 */
	final void showMustUpdateDialog() {
		String msg = getString(R.string.current_version) + currentVersion
				+ getString(R.string.find_new_version) + newVersion
				+ getString(R.string.must_be_updated_to_use);

		Dialog dialog = new AlertDialog.Builder(SplashActivity.this).setTitle(getString(R.string.software_innovation))
				.setMessage(msg)
				.setPositiveButton(getString(R.string.update), new SplashUpdateClickListener(this))
				.create();
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * A fixed link is used unless apkUrl holds text; TextUtils.isEmpty is true for both null and
	 * "", so either keeps the fixed link.
	 */
	final void openDownloadUrl() {
		String url = "http://www.vendor.example/PatientApp1.0.0.apk";
		if (!TextUtils.isEmpty(apkUrl))
			url = apkUrl;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_splash, null);
		setContentView(rootView);
		// The fullscreen flag is set on the window after the content view, before the animations
		// start in initViews.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		splashImage = (ImageView) findViewById(R.id.login);
		loadingFrames = new int[30];
		loadingFrames[0] = R.drawable.kc_0;
		loadingFrames[1] = R.drawable.kc_1;
		loadingFrames[2] = R.drawable.kc_2;
		loadingFrames[3] = R.drawable.kc_3;
		loadingFrames[4] = R.drawable.kc_4;
		loadingFrames[5] = R.drawable.kc_5;
		loadingFrames[6] = R.drawable.kc_6;
		loadingFrames[7] = R.drawable.kc_7;
		loadingFrames[8] = R.drawable.kc_8;
		loadingFrames[9] = R.drawable.kc_9;
		loadingFrames[10] = R.drawable.kc_10;
		loadingFrames[11] = R.drawable.kc_11;
		loadingFrames[12] = R.drawable.kc_12;
		loadingFrames[13] = R.drawable.kc_13;
		loadingFrames[14] = R.drawable.kc_14;
		loadingFrames[15] = R.drawable.kc_15;
		loadingFrames[16] = R.drawable.kc_16;
		loadingFrames[17] = R.drawable.kc_17;
		loadingFrames[18] = R.drawable.kc_18;
		loadingFrames[19] = R.drawable.kc_19;
		loadingFrames[20] = R.drawable.kc_20;
		loadingFrames[21] = R.drawable.kc_21;
		loadingFrames[22] = R.drawable.kc_22;
		loadingFrames[23] = R.drawable.kc_23;
		loadingFrames[24] = R.drawable.kc_24;
		loadingFrames[25] = R.drawable.kc_25;
		loadingFrames[26] = R.drawable.kc_26;
		loadingFrames[27] = R.drawable.kc_27;
		loadingFrames[28] = R.drawable.kc_28;
		loadingFrames[29] = R.drawable.kc_29;
		// Context, preferences and netManager are assigned before initViews, which reads
		// preferences.
		progressDialog = new ProgressDialog(this);
		context = this;
		preferences = new SharedConfig(context).getPreferences();
		netManager = new NetManager(context);
		initViews();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
