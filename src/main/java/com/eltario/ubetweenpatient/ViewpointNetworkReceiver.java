/*
 * Reloads the viewpoint channels when connectivity returns after being lost. It reads and writes
 * three static flags on ViewpointActivity. It does nothing once networkConnected is true.
 * Otherwise, with neither mobile nor Wi-Fi connected, it clears isLoading and hasNetwork. With a
 * connection present, no network recorded and no load running, it clears and re-requests the
 * channels, hides the no-result layout, and sets isLoading and networkConnected.
 */
package com.eltario.ubetweenpatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class ViewpointNetworkReceiver extends BroadcastReceiver {
    final ViewpointActivity activity;

    ViewpointNetworkReceiver (ViewpointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (!ViewpointActivity.networkConnected){
            // Neither mobile nor Wi-Fi connected: record no network and allow a later load. A device
            // without one of them gives null for it.
            if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())){
                ViewpointActivity.isLoading=false;
                ViewpointActivity.hasNetwork=false;
            }else if (!ViewpointActivity.hasNetwork && !ViewpointActivity.isLoading){
                // The list is cleared first because ViewpointRequestCallback appends to it.
                activity.channels.clear();
                activity.requestChannels();
                activity.noResultLayout.setVisibility(View.GONE);
                ViewpointActivity.isLoading=true;
                // Setting networkConnected makes every later broadcast a no-op for this receiver.
                ViewpointActivity.networkConnected=true;
            }
        }
    }


}
