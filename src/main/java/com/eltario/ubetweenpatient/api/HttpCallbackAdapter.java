package com.eltario.ubetweenpatient.api;

import com.eltario.ubetweenpatient.R;
import com.eltario.ubetweenpatient.utils.ToastUtil;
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
     * A failure shows the network error and reaches the listener as an empty body, which its JSON
     * parse turns away like any unreadable answer (loading dialogs close, countdowns stop).
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(R.string.net_err);
        listener.getIOAuthCallBack("");
    }

}
