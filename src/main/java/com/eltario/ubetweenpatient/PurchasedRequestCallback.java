/*
 * Adds a page of purchased videos to the activity's list from a server response. An accepted body
 * is parsed as VideoBean, and its items are appended to videoList before the adapter is refreshed.
 * When pageIndex is 0, the raw body is also cached first. A body containing the
 * token_string_status text sends the user to LoginActivity instead.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.bean.VideoBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class PurchasedRequestCallback extends RequestCallBack<String>{
    final PurchasedActivity activity;

    PurchasedRequestCallback (PurchasedActivity activity) {
        this.activity = activity;
    }
    /**
     * A failure shows nothing and leaves videoList unchanged.
     */
    @Override
    public void onFailure(HttpException e, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // The marker test runs on the raw body before parsing, so a login-expired reply never
        // reaches the parser.
        if (!result.contains(activity.getString(R.string.token_string_status))){
            VideoBean data = JSONObject.parseObject(result, VideoBean.class);
            // The first page's raw JSON is cached under "buy_video", what an offline start shows,
            // before the videos are appended to the list.
            if (activity.pageIndex == 0) {
                BaseApplication.getCacheManager().put("buy_video",result);
            }
            // Appending means a later page extends the list rather than replacing it.
            activity.videoList.addAll(data.getData().getData2());
            activity.adapter.notifyDataSetChanged();
        }else{
            ToastUtil.showToast(R.string.second_loginto);
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
