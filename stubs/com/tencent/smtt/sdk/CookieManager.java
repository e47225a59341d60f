// Stand-in for Tencent X5's com.tencent.smtt.sdk.CookieManager: hands on to android.webkit.CookieManager, the cookie
// store of the system web view the X5 WebView stand-in wraps. Only the members the tree uses.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }
}
