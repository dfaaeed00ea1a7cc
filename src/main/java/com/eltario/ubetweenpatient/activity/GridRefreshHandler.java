/*
 * Redraws the picture grid of the appointments screen, reached through ImageGridAdapter, when a
 * message with what 1 arrives. Messages with any other code are passed on untouched.
 */
package com.eltario.ubetweenpatient.activity;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {
    final ImageGridAdapter adapter;

    GridRefreshHandler(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                adapter.appointmentsActivity.picAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        super.handleMessage(msg);

    }

}
