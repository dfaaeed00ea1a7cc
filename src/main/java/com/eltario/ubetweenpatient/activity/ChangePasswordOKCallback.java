/*
 * Handles the server's answer to setting a new password on ChangePasswordOKActivity. The reply
 * goes first to the activity's resetResponse parser. On status "1" the new password is stored in
 * UserPreferences and a dialog asking the user to log in again is shown. Status "0" shows the
 * server message, starts a fresh log-in for the two token messages, or falls back to a stock
 * failure text. Invalid JSON is only logged.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.utils.ToastUtil;
import com.eltario.ubetweenpatient.widget.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordOKCallback implements ResponseCallback{

    final ChangePasswordOKActivity activity;

    ChangePasswordOKCallback(ChangePasswordOKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getIOAuthCallBack(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if(object != null){
                activity.resetResponse.jsonparser(object);
                if("1".equals(object.getString("status"))){
                    // The stored password is replaced before the dialog check, so it is saved even
                    // if the screen is already closing.
                    UserPreferences.setUserPassword(activity.newPassword);
                    // The log-in-again dialog needs a window; a screen left meanwhile shows none.
                    if (!activity.isFinishing()) {
                        activity.showReloginDialog();
                    }

                }else if("0".equals(object.getString("status"))){
                    if(object.has("message")){
                        if(object.getString("message").equals("token过期") || object.getString("message").equals("token无效")) {
                            LoginActivity.reLogin(activity);
                        }else{
                            ToastUtil.showToast(object.getString("message"));
                        }
                    }else{
                        ToastUtil.showToast(R.string.password_reset_fail);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
