/*
 * Plays a video page in a WebView and shows whether the current user has bought it. onCreate
 * registers a receiver for the login-refresh and "action.refresh.pay" broadcasts, stores the id
 * extra in the static videoId, configures the WebView and requests VIDEO_DETAILS_URL; the response
 * goes to VideoDetailsBuyCallback with this activity. updateBuyState picks the free, bought or
 * priced layout and always loads the video URL. The buy button sends logged-in users to
 * PayActivity and others to LoginActivity. The back key first asks the chrome client to hide a
 * custom view while customView is set.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltario.ubetweenpatient.fragment.LoginFragment;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.api.ApiUrls;
import com.eltario.ubetweenpatient.widget.UserPreferences;

public class VideoDetailsActivity extends BaseActivity {
	private Bundle extras;

	@ViewInject(R.id.progress_bar1)
	ProgressBar progressBar;

	@ViewInject(R.id.video_view)
	FrameLayout videoContainer;

	@ViewInject(R.id.video_webview)
	WebView webView;

	View customView;

	private VideoDetailsChromeClient chromeClient;

	WebChromeClient.CustomViewCallback customViewCallback;

	@ViewInject(R.id.buy_video)
	TextView buyButton;

	private String token;

	/**
	 * Static, so it holds the id of the most recently created instance and is shared by all
	 * instances.
	 */
	public static String videoId;

	String videoUrl;

	/**
	 * buyClick compares it with "1"; any other value, null included, counts as not bought.
	 */
	String isBought;

	/**
	 * buyClick compares it with the exact string "0.00" to decide whether the video is free.
	 */
	String price;

	@ViewInject(R.id.buy_flag_layout)
	LinearLayout buyFlagLayout;

	// 已购买项
	@ViewInject(R.id.is_buy_tv)
	TextView isBoughtText;

	// 未购买项
	@ViewInject(R.id.price_layout)
	LinearLayout priceLayout;

	@ViewInject(R.id.v_price)
	TextView priceText;

	private VideoDetailsRefreshReceiver refreshReceiver;

	/**
	 * Only tracks orientation; onConfigurationChanged flips it and nothing else here reads it.
	 */
	Boolean isPortrait = true;
	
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

		chromeClient = new VideoDetailsChromeClient(this);
		// 加载视频logo和进入全屏
		webView.setWebChromeClient(chromeClient);

		// 处理网页中的超链接，让其在当前Webview中跳转
		webView.setWebViewClient(new VideoDetailsWebViewClient(this));
		
	}

	/**
	 * 用来处理购买状态的显示
	 */
	public void updateBuyState(String isBought, String buyUrl, String teacherVideoURL, String videoPrice) {
		// Prices are compared as exact strings, so "0" or "0.0" is treated as priced and falls
		// through to the purchase checks; the video URL is loaded in every branch, and only the
		// visible labels differ.
		if ("0.00".equals(videoPrice)) {
			// 免费视频
			buyFlagLayout.setVisibility(View.VISIBLE);
			isBoughtText.setText(R.string.free_video);
			webView.loadUrl(teacherVideoURL);
		} else if ("1".equals(isBought)) {
			// 已购买
			buyFlagLayout.setVisibility(View.VISIBLE);
			isBoughtText.setText(R.string.already_buy);
			// 视频可播放
			webView.loadUrl(teacherVideoURL);
		} else {
			// 没有购买
			buyButton.setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			webView.loadUrl(teacherVideoURL);
		}
	}

	@OnClick(R.id.buy_video)
	public void buyClick(View view) {
		// A token that is non-null and non-empty counts as logged in.
		if (UserPreferences.getToken() != null
				&& !UserPreferences.getToken().equals("")) {
			// Free videos and already bought ones do nothing when tapped.
			if (!"0.00".equals(price)) {
				if (!"1".equals(isBought)) {
					// Built from BUY_VIDEO_URL, the static videoId, "/token/" and the stored
					// token, then handed to PayActivity as "buyUrl".
					String buyUrl = ApiUrls.BUY_VIDEO_URL + videoId + "/token/"
							+ UserPreferences.getToken();
					Intent intent = new Intent();
	                intent.setClass(VideoDetailsActivity.this, PayActivity.class);//跳转到支付界面
	                intent.putExtra("buyUrl", buyUrl);
	                startActivity(intent);
				}
			}
		} else {
			// A logged-out tap on a priced video opens the login screen; a free video does
			// nothing.
			if (!"0.00".equals(price)) {
				LoginActivity.start(VideoDetailsActivity.this);
			}
		}
	}

	public void requestVideoDetails() {
		HttpUtils httpUtils = new HttpUtils();
		// This local variable shadows the videoUrl field, which this method leaves unchanged.
		String videoUrl = ApiUrls.VIDEO_DETAILS_URL+videoId+"/token/"+UserPreferences.getToken() ;
		httpUtils.send(HttpMethod.GET, videoUrl, new VideoDetailsBuyCallback(this));
	}

	public boolean hasCustomView() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	/**
	 * 重新请求价格状态
	 */
	public void requestPurchaseStatus() {
		// Same URL as requestVideoDetails, but the response is handled by
		// VideoDetailsPriceCallback.
		String token = UserPreferences.getToken();
		HttpUtils httpUtils = new HttpUtils();
		String videoUrl = ApiUrls.VIDEO_DETAILS_URL + videoId + "/token/" + token;
		httpUtils.send(HttpMethod.GET, videoUrl, new VideoDetailsPriceCallback(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		// Only isPortrait is updated here; the layout and the WebView are left as they are.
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
		setContentView(R.layout.activity_video_details);
		refreshReceiver = new VideoDetailsRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(LoginFragment.LOG_IN_TO_REFRESH);//刷新发来的广播
		filter.addAction("action.refresh.pay");//支付成功发来的广播
		// Registered on the activity itself and unregistered in onDestroy.
		registerReceiver(refreshReceiver, filter);
		initBackButton();
		setTitleText(getString(R.string.details_content));
		ViewUtils.inject(this);
		token = UserPreferences.getToken();
		extras = getIntent().getExtras();
		// The extras must be present, or this line throws.
		videoId = extras.getString("id");
		initWebView();
		// Both branches send the same request; clearing the field does not change the URL, because
		// requestVideoDetails reads the token from UserPreferences again.
		if (token != null && !"".equals(token)) {
			requestVideoDetails();
		} else {
			token = "";
			requestVideoDetails();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasCustomView()) {
				hideCustomView();
			} else {
				// Loading a blank page before finishing replaces the page content, so its media
				// does not keep playing while the activity closes.
				webView.loadUrl("about:blank");
				finish();
			}
		}
		// Every back press is consumed by returning true; only other keys reach the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Reloads the page on every pause, so playback starts over when the user comes back.
		webView.reload();
		super.onPause();
	}
	
}
