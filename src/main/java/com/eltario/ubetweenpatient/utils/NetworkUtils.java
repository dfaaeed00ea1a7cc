/*
 * Reads the active network from ConnectivityManager; isNetworkAvailable is just getNetworkType
 * compared with -1.
 */
package com.eltario.ubetweenpatient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/**
	 * @return the ConnectivityManager type of the connected network, or -1 when there is none
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			// -1 cannot clash with a real type, since ConnectivityManager types such as
			// TYPE_MOBILE (0) and TYPE_WIFI (1) are never negative.
			return -1;
		}
		return info.getType();
	}

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context) != -1;
	}
}
