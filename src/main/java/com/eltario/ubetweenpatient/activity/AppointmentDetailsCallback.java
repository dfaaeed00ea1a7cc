/*
 * Fills PatientAppointmentDetailsActivity with one appointment's details from a server reply. The
 * reply is first read as JSON for its status. On "1" it is parsed again with fastjson into
 * YuyueShowBean. The first information entry fills the text fields, and the image and log entries
 * are appended to the activity's lists before its adapter is told to redraw. On "0" the server
 * message is shown. The two token messages lead to a fresh log-in instead, and a missing message
 * falls back to a stock failure text.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.bean.YuyueShowBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AppointmentDetailsCallback implements ResponseCallback {

    final PatientAppointmentDetailsActivity activity;

    AppointmentDetailsCallback(PatientAppointmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if("1".equals(object.getString("status"))){
                YuyueShowBean yuyueShowBean = com.alibaba.fastjson.JSONObject.parseObject(result,YuyueShowBean.class);
                // Only the first entry of data_information is shown; an empty list leaves the
                // fields as they are.
                if (!yuyueShowBean.getData().getData_information().isEmpty()) {
                    activity.resultText.setText(yuyueShowBean.getData().getData_information().get(0).getAstatus_text());
                    activity.diseaseText.setText(yuyueShowBean.getData().getData_information().get(0).getAdisease());
                    activity.nameText.setText(yuyueShowBean.getData().getData_information().get(0).getAname());
                    activity.doctorNameText.setText(yuyueShowBean.getData().getData_information().get(0).getDoctor_name());
                    activity.detailsText.setText(yuyueShowBean.getData().getData_information().get(0).getAmemo());
                }
                // Lists are appended to, not replaced, so a second successful reply for the same
                // screen adds its images and logs after the first ones.
                activity.imageList.addAll(yuyueShowBean.getData().getData_image());
                activity.logList.addAll(yuyueShowBean.getData().getData_log());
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
            // Invalid JSON, or a reply without a status field, is only logged; the screen stays as
            // it was and no toast appears.
            e.printStackTrace();
        }
    }
}
