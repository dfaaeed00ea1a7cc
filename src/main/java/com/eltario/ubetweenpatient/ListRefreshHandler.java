package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;

class ListRefreshHandler extends Handler {
    final PurchasedActivity activity;

    ListRefreshHandler(PurchasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshLayout.finishRefresh(0);
        activity.adapter.notifyDataSetChanged();
    }
}
