/*
 * Logs the web page's console output under the "[WebView]" tag and drives the host's progress bar
 * from page-load progress. Each overridden callback then defers to FullscreenVideoChromeClient.
 */
package com.eltario.ubetweenpatient.view;

import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

/**
 * DetailWebView passes itself as both arguments. host gives access to the progress bar.
 */
class DetailChromeClient extends FullscreenVideoChromeClient {
	final DetailWebView host;

	DetailChromeClient(DetailWebView webView, DetailWebView host) {
		super(webView);
		this.host = host;
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		// The older console callback, which gets the message as separate arguments; it is logged,
		// then passed to the parent.
		Log.i("[WebView]",
				String.format("sourceID: %s lineNumber: %d message: %s",
						sourceID, lineNumber, message));
		super.onConsoleMessage(message, lineNumber, sourceID);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		String msg = cm.message();
		int lineNumber = cm.lineNumber();
		String sourceId = cm.sourceId();
		Log.i("[WebView]",
				String.format("[%s] sourceID: %s lineNumber: %d message: %s",
						cm.message(), sourceId, lineNumber, msg));
		return super.onConsoleMessage(cm);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// Brings back a bar hidden when an earlier load reached 100, so each new load shows its
		// progress again.
		if (host.progressBar.getVisibility() == View.GONE) {
			host.progressBar.setVisibility(View.VISIBLE);
		}
		host.progressBar.setProgress(newProgress);
		// The bar is hidden only at exactly 100. A later progress callback, even another 100,
		// makes it visible again first.
		if (newProgress == 100) {
			host.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}

}
