/*
 * Handles the server's reply to a code request from ChangePhoneActivity. The reply is handed to
 * the activity's smsCodeResponse parser first. Status "1" shows the server message or a default
 * sent text. Status "0" shows an error or starts a fresh log-in for the two token messages, then
 * stops the countdown. Invalid JSON also stops the countdown, so the button is not left counting
 * after a failure.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback{

    final ChangePhoneActivity activity;

    SendCodeCallback(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if(object != null){
                activity.smsCodeResponse.jsonparser(object);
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
                            LoginActivity.reLogin(activity);
                        }else{
                            ToastUtil.showToast(object.getString("message"));
                        }
                    }else{
                        ToastUtil.showToast(R.string.verification_code_sent_fail);
                    }
                    // Only status "0" stops the countdown; any status other than "1" or "0" leaves
                    // it running.
                    activity.stopCountDown();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.stopCountDown();
        }
    }
}
