/*
 * Shows a detail web page under its own title bar, with a back area and an appointment button
 * whose clicks go to MedicalDetailFinishListener and MedicalDetailAppointmentListener. onCreate
 * reads the page URL, the SHOWRIGHTBUTTON flag and a serialized DataListDoctor from the intent,
 * sets up the WebView with MedicalDetailChromeClient and MedicalDetailWebViewClient, then loads
 * the URL. The appointment button keeps its layout visibility unless the flag equals
 * showRightButtonValue. A non-null customView marks full-screen web content, which the back key
 * leaves before it would close the screen.
 */
package com.eltario.ubetweenpatient;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltario.ubetweenpatient.bean.DataListDoctor;

/**
 * 详情界面
 * 
 */
public class MedicalDetailActivity extends BaseActivity {

	// 是否竖屏
	Boolean portrait = true;

	@ViewInject(R.id.video_view)
	FrameLayout videoView;
	@ViewInject(R.id.video_webview)
	WebView videoWebView;
	@ViewInject(R.id.progress_bar1)
	ProgressBar progressBar;

	// 声明WebChromeClient
	private MedicalDetailChromeClient chromeClient;
	// 全屏需要
	View customView;
	// 退出全屏用的
	WebChromeClient.CustomViewCallback customViewCallback;
	private Bundle extras;

	private TextView appointmentButton;
	TextView titleBarTitle;
	private RelativeLayout backLayout;

	private void initWebView() {
		// 设置WebView属性，能够执行Javascript脚本
		videoWebView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放

		videoWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		videoWebView.getSettings().setUseWideViewPort(true);

		videoWebView.getSettings().setLoadWithOverviewMode(true);
		videoWebView.getSettings().setSavePassword(false);
		videoWebView.getSettings().setSaveFormData(true);

		videoWebView.getSettings().setJavaScriptEnabled(true);
		videoWebView.getSettings().setGeolocationEnabled(true);
		videoWebView.getSettings().setGeolocationDatabasePath(
				getFilesDir().getPath());
		videoWebView.getSettings().setDomStorageEnabled(true);
		chromeClient = new MedicalDetailChromeClient(this);
		videoWebView.setWebChromeClient(chromeClient);
		// 设置WebViewClient类
		videoWebView.setWebViewClient(new MedicalDetailWebViewClient(this));
	}

	/**
	 * Null when the DOCTORDATA extra is absent; a value of another type throws in the cast, which
	 * the catch in onCreate swallows, leaving it null.
	 */
	DataListDoctor doctorData;
	/**
	 * Screens opening this one put showRightButtonValue under showRightButtonKey in the extras to
	 * show the appointment button.
	 */
	public static String showRightButtonKey = "SHOWRIGHTBUTTON";
	public static String showRightButtonValue = "1";
	
	public boolean hasCustomView() {
		return customView != null;
	}

	// 隐藏退出全屏
	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("webview", "   现在是横屏1");
			portrait = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("webview", "   现在是竖屏1");
			portrait = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_detail);

		ViewUtils.inject(this);

		extras = getIntent().getExtras();
		String url = extras.getString("webview_url");
		String showRightButton = extras.getString(showRightButtonKey);
		titleBarTitle = (TextView) findViewById(R.id.tv_title_bar_title);
		titleBarTitle.setText("详情");
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		backLayout.setOnClickListener(new MedicalDetailFinishListener(this));
		
		appointmentButton = (TextView) findViewById(R.id.tv_appointment);
		appointmentButton.setOnClickListener(new MedicalDetailAppointmentListener(this));
		// equals is called on the extra, so SHOWRIGHTBUTTON must be present; "1" shows the button,
		// and any other value leaves its layout visibility.
		if(showRightButton.equals(showRightButtonValue)) {
			appointmentButton.setVisibility(View.VISIBLE);
		}
		
		try {
			doctorData = (DataListDoctor) getIntent().getSerializableExtra(
					"DOCTORDATA");

		} catch (Exception e) {
		}

		// Configured after the listeners are set and before loadUrl, so the clients handle the
		// first page.
		initWebView();

		videoWebView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasCustomView())
				hideCustomView();
			else {
				// 先加载空白页，再销毁这个webview,避免视频在后台播放
				videoWebView.loadUrl("about:blank");
				finish();
			}
		}
		// Back is used up here; other keys, volume keys among them, go on to default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Each pause reloads the current page before the base class pauses.
		videoWebView.reload();
		super.onPause();
	}
}
