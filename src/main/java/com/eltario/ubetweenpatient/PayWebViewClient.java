/*
 * Keeps every link the payment page follows inside the same WebView by loading it there and
 * reporting it as handled.
 */
package com.eltario.ubetweenpatient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
    final PayActivity activity;

    PayWebViewClient (PayActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
