/*
 * Relays X5 chrome callbacks to an optional WebChormeClientListener. Progress goes to the base
 * class first and then to the listener. A file-chooser request goes to the listener when one is
 * set and otherwise to the base class, never to both.
 */
package com.ellano.tbswebview;

import android.net.Uri;

import com.ellano.tbswebview.tabsinterface.WebChormeClientListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The chrome client of a TbsWebView: hands progress and file-chooser requests on to its listener.
 */
public class TbsChromeClient extends WebChromeClient {

    /**
     * Null until setListener; each callback checks it, so the listener may be set or cleared at
     * any point.
     */
    private WebChormeClientListener listener;

    public void setListener(WebChormeClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        if (listener != null) {
            listener.openFileChooser(uploadFile, acceptType, captureType);
        } else {
            super.openFileChooser(uploadFile, acceptType, captureType);
        }
    }
}
