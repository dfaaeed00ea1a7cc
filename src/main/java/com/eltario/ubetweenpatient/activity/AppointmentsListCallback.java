/*
 * Loads the appointment list into PatientAppointmentsListActivity from a server reply. Status "1"
 * is parsed with fastjson into YuyueBean. Its count goes to the count view, and its data2 entries
 * are appended to the activity's list before the adapter redraws. Status "0" shows the server
 * message, a log-in prompt for the two token messages, or a stock failure text.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.bean.YuyueBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AppointmentsListCallback implements ResponseCallback{

    final PatientAppointmentsListActivity activity;

    AppointmentsListCallback(PatientAppointmentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if("1".equals(object.getString("status"))){
                YuyueBean yuyueBean = com.alibaba.fastjson.JSONObject.parseObject(result,YuyueBean.class);
                activity.appointmentCountView.setText(yuyueBean.getData().getCount());
                // Appends rather than replaces, so two replies of 10 entries each leave 20 in the
                // list.
                activity.appointments.addAll(yuyueBean.getData().getData2());
                activity.adapter.notifyDataSetChanged();
            }else if("0".equals(object.getString("status"))){
                if(object.has("message")){
                    if(object.getString("message").equals("token过期") || object.getString("message").equals("token无效")) {
                        LoginActivity.reLogin(activity);
                    }else{
                        ToastUtil.showToast(object.getString("message"));
                    }
                }else{
                    ToastUtil.showToast(R.string.get_appointments_fail);
                }
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed is only logged and leaves the list unchanged.
            e.printStackTrace();
        }
    }
}
