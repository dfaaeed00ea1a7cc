/*
 * Logs each URL the page follows, then loads it in the same view and returns true to mark it as
 * handled.
 */
package com.eltario.ubetweenpatient;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VideoDetailsWebViewClient extends WebViewClient {

    final VideoDetailsActivity activity;

    public VideoDetailsWebViewClient(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
        view.loadUrl(url);
        return true;
    }
}
