/*
 * Handles the server's reply to a verification-code request from PatientAppointmentsActivity. The
 * reply is parsed as JSON and handed to the activity's smsResponse parser first. Status "1" then
 * shows the server message, or a default sent text. Status "0" shows an error, or sends the user
 * to log in again, and stops the activity's countdown. A reply that is not valid JSON also stops
 * the countdown, so the get-code button does not keep counting after a failed request.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AppointmentCodeCallback implements ResponseCallback{

    final PatientAppointmentsActivity activity;

    AppointmentCodeCallback(PatientAppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if(object != null){
                activity.smsResponse.jsonparser(object);
                if ("1".equals(object.getString("status"))) {
                    if(object.has("message")){
                        ToastUtil.showToast(object.getString("message"));
                    }else {
                        ToastUtil.showToast(R.string.verification_code_sent_successfully);
                    }
                }
                else if("0".equals(object.getString("status"))){
                    if(object.has("message")){
                        if(object.getString("message").equals("token过期") || object.getString("message").equals("token无效")) {
                            // Either of the two token messages means the session can no longer be
                            // used, so the user is sent to the log-in flow instead of seeing a
                            // toast.
                            LoginActivity.reLogin(activity);
                        }else{
                            ToastUtil.showToast(object.getString("message"));
                        }
                    }else{
                        ToastUtil.showToast(R.string.verification_code_sent_fail);
                    }
                    // Only a status "0" reply stops the timer here; a status other than "1" or "0"
                    // leaves the countdown running.
                    activity.cancelTimer();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.cancelTimer();
        }
    }
}
