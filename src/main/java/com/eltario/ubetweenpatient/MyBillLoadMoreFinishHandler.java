/*
 * Ends a load-more on the bill list. Every posted message marks the layout passed in as finished
 * with SUCCEED and makes billAdapter redraw the items already added. Messages run on the looper of
 * the thread that created the handler.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class MyBillLoadMoreFinishHandler extends Handler{
    final MyBillActivity activity;

    private final PullToRefreshLayout progressLayout;

    MyBillLoadMoreFinishHandler (MyBillActivity activity, PullToRefreshLayout progressLayout) {
        this.activity = activity;
        this.progressLayout = progressLayout;
    }

    /**
     * Message content is ignored; every message ends the refresh on the layout given at
     * construction and redraws the list.
     */
    public void handleMessage(Message msg) {
        progressLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        activity.billAdapter.notifyDataSetChanged();
    }
}
