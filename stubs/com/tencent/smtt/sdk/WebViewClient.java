// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient: the page-loading callbacks, called by the X5 WebView
// stand-in from the android.webkit.WebViewClient of the system web view it wraps. Only the callbacks the tree uses.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /**
     * true: the client took the address itself; false: the web view loads it.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
