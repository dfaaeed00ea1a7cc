/*
 * Receives the raw response text of the change-password verification-code request. It parses the
 * text, stores the result in the activity's smsCodeResponse and reports the outcome with a toast.
 * A message field in the response, when present, always replaces the built-in success or failure
 * text. Any result other than success, including a body that is not JSON, stops the activity's
 * countdown.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to a verification code request on the change-password screen.
 */
class ChangePasswordCodeCallback implements ResponseCallback{

    final ChangePasswordActivity activity;

    ChangePasswordCodeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A JSONObject built by the constructor is never null, so a malformed body ends up in
            // the catch block below instead.
            if(object != null){
                // Parsed into smsCodeResponse before the status check, so failed responses are
                // stored too.
                activity.smsCodeResponse.jsonparser(object);
                // Status comes from smsCodeResponse here, not from the raw JSON.
                if ("1".equals(activity.smsCodeResponse.getStatus())) {
                    if(object.has("message")){
                        ToastUtil.showToast(object.getString("message"));
                    }else {
                        ToastUtil.showToast(R.string.verification_code_sent_successfully);
                    }
                }
                else{
                    if(object.has("message")){
                        ToastUtil.showToast(object.getString("message"));
                    }else{
                        ToastUtil.showToast(R.string.verification_code_sent_fail);
                    }
                    // Any status other than "1" stops the countdown started for this request.
                    activity.stopCountDown();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON stops the countdown as well.
            activity.stopCountDown();
        }
    }
}
