/*
 * Opens the app-private preferences file named "config" once and hands it out; it does not read or
 * write values itself.
 */
package com.eltario.ubetweenpatient.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedConfig {

	SharedPreferences preferences;
	Context context;

	public SharedConfig(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

}
