/*
 * Sends POST requests through a shared HttpUtils after setting its cache expiry to 1000, wrapping
 * the callback so failures reach it as an empty body.
 */
package com.eltario.ubetweenpatient.api;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpHelper {
    byte buffer[] = null;

    public static void post(HttpUtils myHttp, String url, RequestParams body,
                            ResponseCallback callback) {
		myHttp.configCurrentHttpCacheExpiry(1000);
		myHttp.send(HttpRequest.HttpMethod.POST, url, body, new HttpCallbackAdapter(
				callback));
    }
}
