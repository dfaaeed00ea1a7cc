/*
 * Static access to the app's default SharedPreferences, loaded lazily once under the class lock.
 * Writes use commit, which saves synchronously, and its result is ignored. getString returns null
 * for a missing key.
 */
package com.eltario.ubetweenpatient.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eltario.ubetweenpatient.BaseApplication;

/***
 * SharedPreferences 使用工具类
 * 
 * 
 */
public class PrefsUtil {
	private static SharedPreferences prefs = null;

	private synchronized static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
		}
		return prefs;
	}

	public static String getString(String key) {
		return getPrefs().getString(key, null);
	}

	public static void putInt(String key, int value) {
		getPrefs().edit().putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		getPrefs().edit().putString(key, value).commit();
	}
}
