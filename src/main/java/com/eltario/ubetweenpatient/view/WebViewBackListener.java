/*
 * Applies the same Back key rule as WebViewBackKeyListener: on key down, go back one page and
 * consume the event when history allows, or else return false.
 */
package com.eltario.ubetweenpatient.view;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackListener implements View.OnKeyListener {
	final DetailWebView webView;

	WebViewBackListener(DetailWebView v) {
		webView = v;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.webView.canGoBack()) {
				webView.webView.goBack(); // goBack()表示返回webView的上一页面
				return true;
			}
		}
		return false;
	}
}
