/*
 * Fills the paid-bill list from one server response. An accepted body is parsed as VideoBean. Its
 * count is shown in red between grey text in relatedText, and its items are appended to the
 * activity's bills before the adapter is refreshed. A body containing the token_string_status text
 * instead sends the user to LoginActivity.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;
import android.text.Html;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.bean.VideoBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class MyBillRequestCallback extends RequestCallBack<String>{
    final MyBillActivity activity;

    MyBillRequestCallback (MyBillActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure is told as a network failure; the bill list stays as it was.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(R.string.net_err);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // The raw body is checked for the marker text before any parsing, so a login-expired reply
        // is never handed to the JSON parser.
        if (!result.contains(activity.getString(R.string.token_string_status))){
            VideoBean bean = JSONObject.parseObject(result, VideoBean.class);
            // The count is shown exactly as the server sent it. It does not come from the size of
            // the list.
            String count = bean.getData().getCount();
            activity.relatedText.setText(Html.fromHtml("<font color='#999999'>"+"总共"+" </font><font color='#FF0000'>"+count+"</font></font><font color='#999999'>"+" 条已支付账单"));
            // Items are appended, so each response adds to the bills already listed.
            activity.bills.addAll(bean.getData().getData2());
            activity.billAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.showToast(R.string.second_loginto);
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
