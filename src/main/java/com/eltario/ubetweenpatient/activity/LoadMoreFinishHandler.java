/*
 * Ends the load-more spinner on the patient appointments list once new rows are in the adapter.
 * Unlike RefreshFinishHandler, it keeps its own layout reference, so it always finishes the layout
 * it was built with. Messages are handled on the looper of the thread that created it.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

/**
 * Ends the pull-to-refresh on the layout given at construction and redraws the list.
 */
class LoadMoreFinishHandler extends Handler{
    private final PullToRefreshLayout refreshLayout;
    final PatientAppointmentsListActivity activity;

    LoadMoreFinishHandler(PatientAppointmentsListActivity activity, PullToRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, whatever its what value.
        refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);

        activity.adapter.notifyDataSetChanged();

    }
}
