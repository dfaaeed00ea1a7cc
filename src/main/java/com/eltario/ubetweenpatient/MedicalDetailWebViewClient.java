/*
 * Logs every URL the page navigates to and returns false, so the WebView loads each URL itself.
 */
package com.eltario.ubetweenpatient;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MedicalDetailWebViewClient extends WebViewClient {

	final MedicalDetailActivity activity;

	public MedicalDetailWebViewClient(MedicalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
		return false;
	}

}
