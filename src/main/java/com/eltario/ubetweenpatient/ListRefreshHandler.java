package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class ListRefreshHandler extends Handler {
    final PurchasedActivity activity;

    ListRefreshHandler(PurchasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.adapter.notifyDataSetChanged();
    }
}
