/*
 * Turns an ANSWER message that carries the server's reply text into feedback on
 * EditUserInfoActvity. It runs on the thread whose Looper was current when the handler was
 * created.
 */
package com.eltario.ubetweenpatient.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.eltario.ubetweenpatient.fragment.MineFragment;
import com.eltario.ubetweenpatient.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's answer to a save. On success the Mine tab fetches the profile again and the
 * screen closes.
 */
class EditUserInfoHandler extends Handler {

    /**
     * The what code a message needs for this handler to act; messages with other codes are
     * ignored.
     */
    static final int ANSWER = 1;

    final EditUserInfoActvity activity;

    EditUserInfoHandler(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ANSWER) {
            try {
                // msg.obj must be the reply String; any other type fails the cast.
                JSONObject object = new JSONObject((String) msg.obj);
                // optString does not throw when message is absent, so the toast is shown before
                // the status check in every parsed reply.
                ToastUtil.showToast(object.optString("message"));
                if ("1".equals(object.getString("status"))) {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(MineFragment.ACTION));
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
