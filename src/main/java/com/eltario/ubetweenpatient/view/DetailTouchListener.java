/*
 * Records the y position of the most recent down and up touches on the detail web view. It returns
 * false so the WebView still handles every touch itself.
 */
package com.eltario.ubetweenpatient.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {
	final DetailWebView webView;
	/**
	 * These start at -1 until a matching touch event sets them.
	 */
	float downY=-1;
	float upY=-1;
	float lastY=-1;

	DetailTouchListener(DetailWebView v) {
		webView = v;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("anim","down");
			downY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			upY = event.getY();
			break;
		default:
			break;
		}
		
		return false;
	}
}
