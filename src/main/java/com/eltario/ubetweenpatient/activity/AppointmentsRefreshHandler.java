package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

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
        activity.refreshLayout.finishRefresh(0);
        activity.adapter.notifyDataSetChanged();
    }
}
