/*
 * Sends the edit-profile form on a background thread. It builds a multipart request from the
 * activity's nickname, gender, avatar path and the session token, and lets RequestManager send it.
 * The raw reply is passed back as an ANSWER message, so EditUserInfoHandler processes it on its
 * own looper.
 */
package com.eltario.ubetweenpatient.activity;

import com.eltario.ubetweenpatient.BaseApplication;
import com.eltario.ubetweenpatient.api.ResponseCallback;
import com.eltario.ubetweenpatient.config.RequestManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * 上传个人信息: posts the nickname, the gender and the cropped avatar, and hands the answer to the
 * screen's handler.
 */
class UploadHeaderThread extends Thread {

    final EditUserInfoActvity activity;

    UploadHeaderThread(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", BaseApplication.getToken());
        params.addBodyParameter("uname", activity.nickname);
        // gender is sent as its decimal string; for example, 1 becomes "1".
        params.addBodyParameter("sex", String.valueOf(activity.gender));
        params.addBodyParameter("files", new File(activity.headerPath));
        RequestManager.getInstance().updateUserInfo(new HttpUtils(), params, new ResponseCallback() {
            @Override
            public void getIOAuthCallBack(String json) {
                // The JSON travels as the message's obj. sendToTarget queues it on the handler's
                // thread, whatever thread this callback runs on.
                activity.handler.obtainMessage(EditUserInfoHandler.ANSWER, json).sendToTarget();
            }
        });
    }
}
