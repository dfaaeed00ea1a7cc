/*
 * Completes the pull-down refresh on the patient appointments list and redraws its adapter. Any
 * message triggers this, so activity.refreshLayout must be assigned before a message is handled.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

/**
 * Same as LoadMoreFinishHandler, but reads the layout from the activity when the message is handled.
 */
class RefreshFinishHandler extends Handler{

    final PatientAppointmentsListActivity activity;

    RefreshFinishHandler(PatientAppointmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.adapter.notifyDataSetChanged();
    }
}
