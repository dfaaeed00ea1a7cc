/*
 * Entry point for logging in. Static helpers open the login screen, optionally after wiping the
 * saved session, and the activity itself only hosts LoginFragment. reLogin first clears the stored
 * session and login user and blanks the SessionData fields. It then sends
 * MineFragment.LOGOUT_ACTION as a local broadcast, so receivers see the logout before the login
 * screen opens.
 */
package com.eltario.ubetweenpatient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import com.eltario.ubetweenpatient.BaseActivity;
import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.config.SessionData;
import com.eltario.ubetweenpatient.fragment.LoginFragment;
import com.eltario.ubetweenpatient.fragment.MineFragment;
import com.eltario.ubetweenpatient.widget.UserPreferences;

/**
 * 登录Activity
 * Hosts LoginFragment, which finishes it after a login.
 */
public class LoginActivity extends BaseActivity {

	public static void start(Activity activity) {
		// Back to a login screen already open under this one (register, reset), not a second one.
		activity.startActivity(new Intent(activity, LoginActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	/**
	 * An alias of start with the same flags.
	 */
	public static void launch(Activity activity) {
		start(activity);
	}

	/**
	 * The token expired or is invalid: the local session is dropped, then the user logs in again.
	 */
	public static void reLogin(Activity activity) {
		UserPreferences.saveSession(null);
		UserPreferences.saveLoginUser(null);
		SessionData.sessionName = "";
		SessionData.sessionId = "";
		SessionData.token = "";
		LocalBroadcastManager.getInstance(activity).sendBroadcast(
				new Intent(MineFragment.LOGOUT_ACTION));
		start(activity);
	}

	/**
	 * An alias of reLogin, so it also wipes the session before opening the login screen.
	 */
	public static void startLogin(Activity activity) {
		reLogin(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Uses replace rather than add, so if onCreate runs again after the activity is recreated,
		// the restored fragment is swapped out instead of a second one being stacked on it.
		transaction.replace(R.id.layout_login, new LoginFragment());
		transaction.commit();
	}
}
