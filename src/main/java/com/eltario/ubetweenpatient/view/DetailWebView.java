/*
 * Builds a composite web view. Every constructor inflates the ui_web layout into this view, picks
 * out the frame layout, WebView and progress bar, and configures the WebView. JavaScript, DOM
 * storage and databases are enabled, zoom is on, and cached content is preferred over the network.
 * The chrome client, key listeners and touch listener read this object's package fields, so those
 * fields must be set before their callbacks run.
 */
package com.eltario.ubetweenpatient.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eltario.ubetweenpatient.R;

public class DetailWebView extends LinearLayout {
	WebView webView;
	ProgressBar progressBar;
	WebSettings settings;
	WebChromeClient.CustomViewCallback customViewCallback = null;
	FrameLayout fullscreenContainer = null;
	private WebChromeClient chromeClient = null;
	View customView = null;
	/**
	 * Created during field initialisation, before initView runs, so it holds this view before
	 * webView exists.
	 */
	OnTouchListener touchListener = new DetailTouchListener(this);

	public DetailWebView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public DetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public DetailWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	private void initView(Context context, AttributeSet attrs, final int defStyle) {
		// Attaching to this view makes the layout's children findable below; every field that
		// follows depends on this step running first.
		LayoutInflater.from(context).inflate(R.layout.ui_web, this, true);

		fullscreenContainer = (FrameLayout) findViewById(R.id.frameLayout);
		webView = (WebView) findViewById(R.id.wv);
		settings = webView.getSettings();
		progressBar = (ProgressBar) this.findViewById(R.id.progress_bar1);
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		context.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setSupportZoom(true); // 支持缩放
		settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
		settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
		settings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
		settings.setDomStorageEnabled(true); // 启用DOM storage API
		

		webView.requestFocus();
		// Installed after progressBar is found, because DetailChromeClient reads it on the first
		// progress callback.
		webView.setWebChromeClient(new DetailChromeClient(this, this));
		webView.setOnKeyListener(new WebViewBackListener(this));
		webView.setOnTouchListener(touchListener);
		// A View keeps only one OnKeyListener, so this call replaces the WebViewBackListener set
		// just above. Both go back in page history on a Back key press.
		webView.setOnKeyListener(new WebViewBackKeyListener(this));
	}

}
