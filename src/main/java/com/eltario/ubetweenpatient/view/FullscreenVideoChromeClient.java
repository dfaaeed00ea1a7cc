/*
 * Swaps the page's fullscreen view into webView.fullscreenContainer in place of webView.webView
 * and back, keeping the shown view and its callback in fields of the DetailWebView so the two
 * methods share that state.
 */
package com.eltario.ubetweenpatient.view;

import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FullscreenVideoChromeClient extends WebChromeClient {
	final DetailWebView webView;

	public FullscreenVideoChromeClient(DetailWebView webView) {
		this.webView = webView;
	}

	public View getVideoLoadingProgressView() {
		// An empty full-size frame, so no progress indicator is drawn while a video loads.
		FrameLayout loadingView = new FrameLayout(webView.getContext());
		loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingView;
	}

	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Log.d("ZR", consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
		return super.onConsoleMessage(consoleMessage);
	}

	public void onHideCustomView() {
		// Returns early when no custom view is shown, so there is nothing to remove or report.
		if (webView.customView == null)
			return;
		webView.fullscreenContainer.removeView(webView.customView);
		webView.customView = null;
		webView.fullscreenContainer.addView(webView.webView);
		webView.customViewCallback.onCustomViewHidden();
	}

	public void onShowCustomView(View view,
			WebChromeClient.CustomViewCallback callback) {
		if (webView.customView != null) {
			// Only one custom view at a time; a second request is declined at once through its own
			// callback.
			callback.onCustomViewHidden();
			return;
		}
		webView.fullscreenContainer.removeView(webView.webView);
		webView.fullscreenContainer.addView(view);
		webView.customView = view;
		webView.customViewCallback = callback;
	}
}
