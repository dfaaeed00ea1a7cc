/*
 * Ends a pull-down refresh of the bill list. Unlike the load-more handler, it holds no layout of
 * its own and reads activity.refreshLayout only when a message arrives, so that field must be set
 * by then.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

class MyBillRefreshFinishHandler extends Handler{
    final MyBillActivity activity;

    MyBillRefreshFinishHandler (MyBillActivity activity) {
        this.activity = activity;
    }

    /**
     * Message content is ignored; ends the refresh on activity.refreshLayout and redraws the
     * bills.
     */
    public void handleMessage(Message msg) {
        activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        activity.billAdapter.notifyDataSetChanged();
    }
}
