/*
 * A broadcast receiver tied to one video details screen. Whatever intent it receives, whatever its
 * action or extras, makes that activity request the purchase status again.
 */
package com.eltario.ubetweenpatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After a login ("action.refresh") or a payment ("action.refresh.pay") the video's paid state is
 * asked for again.
 */
class VideoDetailsRefreshReceiver extends BroadcastReceiver {
    final VideoDetailsActivity activity;

    VideoDetailsRefreshReceiver(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.requestPurchaseStatus();
    }
}
