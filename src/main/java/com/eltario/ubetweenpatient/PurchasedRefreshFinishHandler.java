/*
 * Completes a pull-down refresh on the purchased list. It reads activity.refreshLayout when the
 * message is handled instead of holding a layout, then redraws activity.adapter.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class PurchasedRefreshFinishHandler extends Handler {
    final PurchasedActivity activity;

    PurchasedRefreshFinishHandler(PurchasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.adapter.notifyDataSetChanged();
    }
}
