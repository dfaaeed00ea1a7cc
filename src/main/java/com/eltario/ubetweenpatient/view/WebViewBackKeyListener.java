/*
 * Sends Back key presses into the embedded web page's history. On key down, if the WebView can go
 * back, it does so and consumes the event. Otherwise it returns false so the Back press reaches
 * normal handling.
 */
package com.eltario.ubetweenpatient.view;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
    final DetailWebView webView;
    WebViewBackKeyListener(DetailWebView v) {
        webView = v;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Acting only on key down gives one history step per press, not one for down and another
		// for up.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.webView.canGoBack()) {
				
				webView.webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}
		return false;
	}
}
