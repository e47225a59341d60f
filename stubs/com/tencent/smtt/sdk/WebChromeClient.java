// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient: the browser-chrome callbacks (loading progress, a
// page's file chooser), called by the X5 WebView stand-in from the android.webkit.WebChromeClient of the system web view
// it wraps. Only the callbacks the tree uses.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * A page asked for a file; the chosen file (or null) goes back through uploadFile.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }
}
