package com.ellano.tbswebview.tabsinterface;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * Page-loading events of a TbsWebView, handed on by its TbsWebClient.
 */
public interface WebviewClicentListener {

    /**
     * The page asks to go to url; the listener takes it over (loads it in view or opens another app).
     */
    void shouldOverUrl(WebView view, String url);

    /**
     * This is called after the web view's own handling of the page start.
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * This is called after the web view's own handling of the page finish.
     */
    void onPageFinished(WebView view, String url);
}
