/*
 * Exiting here only finishes the activities on AppActivityStack; the context argument is not read.
 */
package com.eltario.ubetweenpatient.utils;

import android.content.Context;

public class AppManager {

	/**
	 * Finishes every activity still on the stack before the process exits.
	 */
	public static void exitApp(Context context) {
		AppActivityStack.getInstance().finishAll();
	}
}
