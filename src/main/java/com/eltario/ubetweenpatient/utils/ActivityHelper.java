/*
 * Only stores the activity passed in, in a package-visible field; it has no methods of its own.
 */
package com.eltario.ubetweenpatient.utils;

import android.app.Activity;

/**
 * Holds the activity it is created for; WelcomeActivity creates one and keeps no reference.
 */
public class ActivityHelper {
	Activity activity;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}
}
