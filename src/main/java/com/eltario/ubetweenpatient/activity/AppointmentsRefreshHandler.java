package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

import com.eltario.ubetweenpatient.pullableview.PullToRefreshLayout;

/**
 * Same as PullRefreshHandler, but reads the layout from the activity when the message is handled.
 */
class AppointmentsRefreshHandler extends Handler{

    final PatientAppointmentsListActivity activity;

    AppointmentsRefreshHandler(PatientAppointmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.adapter.notifyDataSetChanged();
    }
}
