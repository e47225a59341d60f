package com.ellano.tbswebview;

import android.graphics.Bitmap;

import com.ellano.tbswebview.tabsinterface.WebviewClicentListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web client of a TbsWebView: hands the page-loading events on to its listener. With a listener set, the listener
 * takes over every address the page goes to; without one, the web view loads it.
 */
public class TbsWebClient extends WebViewClient {

    private WebviewClicentListener listener;

    public void setListener(WebviewClicentListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load the address itself.
        if (listener == null) {
            return false;
        }
        // Returning true keeps the web view from loading it, so the listener must load or open the
        // address or the page goes nowhere.
        listener.shouldOverUrl(view, url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }
}
