package com.eltario.ubetweenpatient.view;

import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FullscreenVideoChromeClient extends WebChromeClient {
	final DetailWebView webView;

	public FullscreenVideoChromeClient(DetailWebView paramDetailWebView) {
		webView = paramDetailWebView;
	}

	public View getVideoLoadingProgressView() {
		FrameLayout localFrameLayout = new FrameLayout(webView.getContext());
		localFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return localFrameLayout;
	}

	public boolean onConsoleMessage(ConsoleMessage paramConsoleMessage) {
		Log.d("ZR", paramConsoleMessage.message() + " at " + paramConsoleMessage.sourceId() + ":" + paramConsoleMessage.lineNumber());
		return super.onConsoleMessage(paramConsoleMessage);
	}

	public void onHideCustomView() {
		if (webView.customView == null)
			return;
		webView.fullscreenContainer.removeView(webView.customView);
		webView.customView = null;
		webView.fullscreenContainer.addView(webView.webView);
		webView.customViewCallback.onCustomViewHidden();
	}

	public void onShowCustomView(View paramView,
			WebChromeClient.CustomViewCallback paramCustomViewCallback) {
		if (webView.customView != null) {
			paramCustomViewCallback.onCustomViewHidden();
			return;
		}
		webView.fullscreenContainer.removeView(webView.webView);
		webView.fullscreenContainer.addView(paramView);
		webView.customView = paramView;
		webView.customViewCallback = paramCustomViewCallback;
	}
}
