/*
 * Completes a load-more on the purchased list. Each message, whatever it contains, finishes the
 * layout given at construction with SUCCEED and has activity.adapter redraw. Messages are handled
 * on the creating thread's looper.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class PurchasedLoadMoreFinishHandler extends Handler {
    final PurchasedActivity activity;
    private final PullToRefreshLayout refreshLayout;

    PurchasedLoadMoreFinishHandler(PurchasedActivity activity, PullToRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.adapter.notifyDataSetChanged();
    }
}
