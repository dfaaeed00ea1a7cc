/*
 * Builds the channel pager once ViewpointRequestCallback has filled the activity's channels and
 * posted a message. Each message builds a new ViewpointPagerAdapter over those channels, attaches
 * it to viewPager, and links the indicator to the pager with a page-change listener that is given
 * this handler.
 */
package com.eltario.ubetweenpatient;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class ViewpointLoadHandler extends Handler{
    final ViewpointActivity activity;

    ViewpointLoadHandler (ViewpointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's what value is never read, so any message causes a rebuild.
        Log.e("bb", "bb");
        activity.indicator.setVisibility(View.VISIBLE);
        activity.pagerAdapter = new ViewpointPagerAdapter(activity,activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        Log.e("bbbb", "bbb");
        // The adapter is set before the indicator is linked to the pager, and the indicator takes
        // its tabs from that adapter.
        activity.indicator.setViewPager(activity.viewPager);
        activity.indicator.setOnPageChangeListener(new ViewpointPageChangeListener(this));
    }
}
