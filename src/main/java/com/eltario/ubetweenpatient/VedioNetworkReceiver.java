/*
 * Connectivity receiver for VedioActivity. It checks whether mobile data or WiFi is connected,
 * keeps the activity's shared hasNetwork and isLoading flags, and reloads the first video page
 * when the connection returns.
 */
package com.eltario.ubetweenpatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

class VedioNetworkReceiver extends BroadcastReceiver {
	VedioNetworkReceiver(VedioActivity activity) {
		this.activity = activity;
	}
	final VedioActivity activity;

	@Override
	public void onReceive(Context context, Intent arg1) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		android.net.NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 设备可能没有移动网络或WiFi，此时返回null
		boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
		boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
		// Losing both connections clears isLoading and hasNetwork, which arms the reload branch
		// for the next connected broadcast.
		if (!mobConnected && !wifiConnected) {
			activity.isLoading = false;
			activity.hasNetwork = false;
		} else {
			// Reloads only after a recorded loss. isLoading, set at the end, stops repeated
			// broadcasts from starting the same reload again. The list is cleared and pageIndex
			// reset to 0 before the request, so the first page replaces the old data.
			if (!activity.hasNetwork && !activity.isLoading) {
				// 网络恢复后重新加载数据
				activity.dismissDialog();
				activity.videoList.clear();
				activity.pageIndex = 0;
				activity.requestVideoPage();
				activity.noResultLayout.setVisibility(View.GONE);
				activity.isLoading = true;
			}
		}
	}
}
