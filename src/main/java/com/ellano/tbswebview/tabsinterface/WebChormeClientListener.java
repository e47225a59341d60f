package com.ellano.tbswebview.tabsinterface;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Browser-chrome events of a TbsWebView (progress, file chooser), handed on by its TbsChromeClient.
 */
public interface WebChormeClientListener {

    /**
     * This takes the chooser over from the base client, so answering uploadFile is left to this
     * method.
     */
    void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType);

    /**
     * newProgress runs from 0 to 100.
     */
    void onProgressChanged(WebView view, int newProgress);
}
