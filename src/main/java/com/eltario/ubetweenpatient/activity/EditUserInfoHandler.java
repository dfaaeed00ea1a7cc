package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Messages have no effect beyond the base Handler.
 */
class EditUserInfoHandler extends Handler {

    final EditUserInfoActvity activity;

    EditUserInfoHandler(EditUserInfoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int resutlCode = msg.what;
    }
}
