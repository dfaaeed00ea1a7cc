/*
 * Fills the consultation list from a server response. When the body lacks the token_string_status
 * text, it is parsed as MyConsultationBean, its items are appended to the activity's
 * consultations, and the adapter is told to redraw. When the marker is present, the user is sent
 * to LoginActivity instead.
 */
package com.eltario.ubetweenpatient;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.eltario.ubetweenpatient.activity.LoginActivity;
import com.eltario.ubetweenpatient.bean.MyConsultationBean;
import com.eltario.ubetweenpatient.utils.ToastUtil;

class MyConsultationRequestCallback extends RequestCallBack<String>{
    final MyConsultationActivity activity;

    MyConsultationRequestCallback (MyConsultationActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure shows nothing and leaves the list as it was.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (!result.contains(activity.getString(R.string.token_string_status))){
            MyConsultationBean bean = JSONObject.parseObject(result, MyConsultationBean.class);
            // Items are appended, not replaced, so successive responses add to the existing list.
            activity.consultations.addAll(bean.getData().getData2());
            activity.adapter.notifyDataSetChanged();
        }else{
            ToastUtil.showToast(R.string.second_loginto);
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
