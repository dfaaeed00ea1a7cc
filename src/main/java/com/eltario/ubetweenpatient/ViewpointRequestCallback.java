/*
 * Handles the channel-list response for the viewpoint screen. The body is parsed as ViewChannel
 * and cached under "json_videopoint_banner". Its channels are then appended to the activity's
 * list, and message 1 is sent to the activity's handler, which builds the pager.
 */
package com.eltario.ubetweenpatient;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.bean.ViewChannel;

class ViewpointRequestCallback extends RequestCallBack<String> {
    final ViewpointActivity activity;

    ViewpointRequestCallback (ViewpointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Toast.makeText(activity.getApplicationContext(), "ssss", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        ViewChannel data = JSONObject.parseObject(result, ViewChannel.class);

        // The raw body is cached without a status check.
        BaseApplication.getCacheManager().put("json_videopoint_banner",result);
        activity.channels.addAll(data.getData());
        // The message is sent only after the channels are added, because the handler builds the
        // pager from that list.
        activity.handler.sendEmptyMessage(1);

    }
}
