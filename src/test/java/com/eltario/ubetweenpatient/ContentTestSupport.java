package com.eltario.ubetweenpatient;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.meta.LoginResponse;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import stubserver.AccountApi;

/** The content tests' log-in (a user on the stand-in, its token kept as LoginFragment keeps it) and pull. */
final class ContentTestSupport {

	private ContentTestSupport() {
	}

	static String as(String phone) {
		AccountApi.createAccount(phone, "123456");
		return keep(AccountApi.newToken(phone));
	}

	/** Logged out: the app keeps its preferences in a static across tests, so each test says so. */
	static void out() {
		keep("");
	}

	/** Keeps a token as a login does; one the server does not know is a bad or expired one. */
	static String keep(String token) {
		LoginResponse response = new LoginResponse();
		response.setToken(token);
		UserPreferences.saveSessionFields(response);
		SessionData.sessionPhone = UserPreferences.getToken();
		return token;
	}

	/** A finger drawn down the list at its top: the layout's refresh. */
	static void pullDown(View layout) {
		long now = SystemClock.uptimeMillis();
		int[] ys = { 10, 60, 160, 260 };
		for (int i = 0; i < ys.length + 1; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(now, now + i * 20, action, 50, ys[Math.min(i, ys.length - 1)], 0);
			layout.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
