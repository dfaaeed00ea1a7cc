/*
 * Shows a page whose address arrives as the "webview_url" extra. It uses the same WebView
 * settings, fullscreen chrome client and back-key handling as the video details screen, without
 * any purchase logic. The chrome client and the web view client receive this activity. The back
 * key hides a custom view while customView is non-null, otherwise it blanks the page and closes
 * the activity.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ViewPointDetailsActivity extends BaseActivity{
	
	private Bundle extras;
	
	@ViewInject(R.id.progress_bar1)
	ProgressBar progressBar;

	@ViewInject(R.id.video_view)
	FrameLayout videoContainer;

	@ViewInject(R.id.video_webview)
	WebView webView;

	View customView;

	private ViewPointDetailsChromeClient chromeClient;

	WebChromeClient.CustomViewCallback customViewCallback;
	
	/**
	 * Set by onConfigurationChanged; nothing else here reads it.
	 */
	Boolean isPortrait = true;
	
	/**
	 * Must run before onCreate calls loadUrl, so the settings and clients apply to the first page.
	 */
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);// 显示放大缩小 controler
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
		webSettings.setUseWideViewPort(true);// 可任意比例缩放
		// 当这个值为true的时候是wideviewport先根据load page进行缩放；
		// 当这个值为false的时候初始按100%显示。
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);// 支持保存数据
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// 这里是数据库内容
		webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
		// 缓存
		webSettings.setDomStorageEnabled(true);

		chromeClient = new ViewPointDetailsChromeClient(this);
		// 加载视频logo和进入全屏
		webView.setWebChromeClient(chromeClient);
		// 处理网页中的超链接，让其在当前Webview中跳转
		webView.setWebViewClient(new ViewPointDetailsWebViewClient(this));
		
	}

	public boolean hasCustomView() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("webview", "   现在是横屏1");
			// 切换成横屏
			isPortrait = false;
			// 是竖屏
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("webview", "   现在是竖屏1");
			isPortrait = true;

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_point_details);
		initBackButton();
		setTitleText("详情");
		ViewUtils.inject(this);
		extras = getIntent().getExtras();
		// The extras must be present, or this line throws; a missing key gives a null address to
		// loadUrl.
		String webViewUrl = extras.getString("webview_url");
		initWebView();
		webView.loadUrl(webViewUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasCustomView()) {
				hideCustomView();
			} else {
				// Replacing the page with a blank one stops its content before the activity
				// finishes.
				webView.loadUrl("about:blank");
				finish();
			}
		}
		// All back presses are consumed by returning true; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The page reloads on every pause, so its content restarts when the activity resumes.
		webView.reload();
		super.onPause();
	}
	
}
