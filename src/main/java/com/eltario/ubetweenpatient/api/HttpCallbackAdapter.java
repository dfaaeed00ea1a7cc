package com.eltario.ubetweenpatient.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HttpCallbackAdapter extends RequestCallBack<String> {
    private final ResponseCallback listener;

    HttpCallbackAdapter(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * The raw response body is forwarded unparsed.
     */
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        listener.getIOAuthCallBack(response.result);
    }

    /**
     * Failures are dropped, so the listener is never called when a request fails.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }

}
