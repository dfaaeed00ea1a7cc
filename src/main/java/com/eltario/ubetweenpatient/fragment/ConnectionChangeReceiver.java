/*
 * Reacts to connectivity broadcasts for RecommendBtnFragment. When mobile or Wi-Fi is connected
 * after a recorded loss, it reloads the fragment's areas, departments and first doctor page. When
 * neither is connected, it records the loss in the fragment's static isfirst and isNet flags,
 * which carry that state between broadcasts.
 */
package com.eltario.ubetweenpatient.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectionChangeReceiver extends BroadcastReceiver {
    final RecommendBtnFragment fragment;

    ConnectionChangeReceiver(RecommendBtnFragment recommendBtnFragment) {
        fragment = recommendBtnFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo for a type counts as not connected.
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            // 网络断开后恢复时重新加载数据
            if (!RecommendBtnFragment.isfirst && !RecommendBtnFragment.isNet) {
                fragment.dismissDialog();
                // Cleared before refetching because initAreaData, initSectionData and initDocotrData append.
                fragment.dataEntities.clear();
                fragment.oneLevelSections.clear();
                fragment.initAreaData();
                fragment.initSectionData();
                fragment.doctorList.clear();
                fragment.doctorAdapter.notifyDataSetChanged();
                fragment.page = 0;
                fragment.initDocotrData();
                // Later connected broadcasts skip the reload until another loss sets isNet false.
                RecommendBtnFragment.isNet = true;
            }
        } else {
            // isfirst false marks that a loss has been seen; until then connected broadcasts
            // reload nothing, since findViews loads the data itself.
            RecommendBtnFragment.isNet = false;
            RecommendBtnFragment.isfirst = false;
        }
    }
}
