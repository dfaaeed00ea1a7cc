/*
 * Turns the JSON answer to an appointment submission into user feedback. Status "1" shows a
 * success toast and opens the appointment list. Status "0" shows the server's message, or starts
 * login for either of two token messages. Any other status shows a generic failure toast.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to the submit-appointment HTTP request.
 */
class AppointmentCallback implements ResponseCallback {
    /** Reference to the activity that submitted the request. */
    final PatientAppointmentsActivity activity;

    AppointmentCallback(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String json) {
        try {
            JSONObject jsStatus = new JSONObject(json);
            if ("1".equals(jsStatus.getString("status"))) {
                ToastUtil.showToast(R.string.appointments_submit_ok);
                activity.openAppointmentList();
            } else if ("0".equals(jsStatus.getString("status"))) {
                if (jsStatus.has("message")) {
                    // Only these two exact message strings send the user to login; any other
                    // message is shown as a toast.
                    if (jsStatus.getString("message").equals("token过期") || jsStatus.getString(
                            "message").equals("token无效")) {
                        LoginActivity.startLogin(activity);
                    } else {
                        ToastUtil.showToast(jsStatus.getString("message"));
                    }
                } else {
                    ToastUtil.showToast(R.string.appointments_submit_fail);
                }
            } else {
                ToastUtil.showToast(R.string.appointments_submit_fail);
            }
        } catch (JSONException e) {
            // An empty body, as delivered on request failure, fails to parse and ends here with no
            // toast.
            e.printStackTrace();
        }
    }
}
