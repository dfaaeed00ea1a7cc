/*
 * Handles the server's answer to a submitted evaluation. If the body lacks the token_string_status
 * text, the submission counts as accepted: a success message is shown and the screen closes.
 * Otherwise the user is asked to log in again and LoginActivity is started over this screen.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class EvaluateRequestCallback extends RequestCallBack<String> {
    final EvaluateActivity activity;

    EvaluateRequestCallback (EvaluateActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure is told as a network failure; the screen stays open.
     */
    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast(R.string.net_err);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // The check is a plain substring test on the raw body. No JSON is parsed here.
        if (!result.contains(activity.getString(R.string.token_string_status))) {
            ToastUtil.showToast(activity.context.getString(R.string.evaluate_reset_succe));
            activity.finish();
        } else {
            ToastUtil.showToast(R.string.second_loginto_more);
            // The evaluation screen is not finished here, so it is still there when the user
            // returns from login.
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
