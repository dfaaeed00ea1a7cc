/*
 * Shows a doctor's detail web page and lets the user book that doctor. onCreate reads the page URL
 * and the doctor's data id from the intent extras, configures the WebView with
 * DoctorDetailsChromeClient and DoctorDetailsWebViewClient, then loads the URL, so the clients are
 * in place before the first page. The right title button passes the stored id to
 * PatientAppointmentsActivity under DOCTORDATAID. A non-null customView marks full-screen web
 * content; Back first leaves that mode through the chrome client, and only otherwise blanks the
 * page and closes the screen.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.activity.PatientAppointmentsActivity;

/**
 * 医生详情WEBVIEW界面
 * 
 */
public class DoctorDetailsActivity extends BaseActivity {

	// 是否竖屏
	Boolean portrait = true;

	@ViewInject(R.id.video_view)
	FrameLayout videoView;
	@ViewInject(R.id.video_webview)
	WebView videoWebView;
	@ViewInject(R.id.progress_bar1)
	ProgressBar progressBar;

	// 声明WebChromeClient
	private DoctorDetailsChromeClient chromeClient;
	// 全屏需要
	View customView;
	// 退出全屏用的
	WebChromeClient.CustomViewCallback customViewCallback;
	private Bundle extras;
	private String doctorDataId;

	/**
	 * Needs ViewUtils.inject to have run, since every line uses videoWebView; the two clients set
	 * at the end each receive this activity.
	 */
	private void initWebView() {
		// 设置WebView属性，能够执行Javascript脚本
		videoWebView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放

		videoWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// Wide viewport together with overview mode makes a page laid out wider than the screen
		// start zoomed out to fit its width.
		videoWebView.getSettings().setUseWideViewPort(true);

		videoWebView.getSettings().setLoadWithOverviewMode(true);
		videoWebView.getSettings().setSavePassword(false);
		videoWebView.getSettings().setSaveFormData(true);

		videoWebView.getSettings().setJavaScriptEnabled(true);
		videoWebView.getSettings().setGeolocationEnabled(true);
		videoWebView.getSettings().setGeolocationDatabasePath(
				getFilesDir().getPath());
		videoWebView.getSettings().setDomStorageEnabled(true);
		chromeClient = new DoctorDetailsChromeClient(this);
		videoWebView.setWebChromeClient(chromeClient);
		// 设置WebViewClient类
		videoWebView.setWebViewClient(new DoctorDetailsWebViewClient(this));
	}
	
	public static String showRightButtonKey = "SHOWRIGHTBUTTON";
	public static String showRightButtonValue = "1";
	
	@OnClick(R.id.ivTitleBtnRigh)
	public void clickYuyue(View view) {
		// Only the right title button opens the booking screen; any other view passed here does
		// nothing.
		if(view.getId() == R.id.ivTitleBtnRigh) {
			Intent yuyue = new Intent(this, PatientAppointmentsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("DOCTORDATAID", doctorDataId);
			
			yuyue.putExtras(bundle);
			startActivity(yuyue);
		}
	}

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
		// Other orientation values leave portrait unchanged; this method runs only for
		// configuration changes the activity handles itself instead of being recreated.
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
		setContentView(R.layout.activity_search_doctor_details);
		this.initBackButton();
		this.setTitleText("医生详情");
		ViewUtils.inject(this);
		
		extras = getIntent().getExtras();
		String url = extras.getString("webview_url");
		
		initWebView();
		 
		 // Any exception is swallowed and doctorDataId stays null, which clickYuyue then passes on
		 // as it is.
		 try {
             doctorDataId = extras.getString("DOCTORDATAID");
         } catch (Exception e) {
         }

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
		// Each pause reloads the current page before the base class handles the pause.
		videoWebView.reload();
		super.onPause();
	}
}
