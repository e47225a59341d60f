package com.ellano.tbswebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The game web view. init() turns on what H5 games need and installs the web and chrome clients; the page-loading
 * listener is set on getTbsWebClient(), the progress and file-chooser listener on getTbsChromeClient().
 */
public class TbsWebView extends WebView {

    /**
     * These are final and created with the view, so the getters return the same clients before and
     * after init(). Listeners may be set on them at any time.
     */
    private final TbsWebClient tbsWebClient = new TbsWebClient();
    private final TbsChromeClient tbsChromeClient = new TbsChromeClient();

    public TbsWebView(Context context) {
        this(context, null);
    }

    public TbsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this once, before loading a page. Until then neither client is installed, so no
     * listener gets any event.
     */
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This lets game audio and video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        setWebViewClient(tbsWebClient);
        setWebChromeClient(tbsChromeClient);
    }

    public TbsWebClient getTbsWebClient() {
        return tbsWebClient;
    }

    public TbsChromeClient getTbsChromeClient() {
        return tbsChromeClient;
    }

    /**
     * Sets each cookie ("name=value") for the domain and its subdomains (a domain like ".site.example").
     */
    public void setCookies(String domain, String[] cookies) {
        // An empty cookies array sets nothing, but acceptance is still turned on and the sync
        // still runs. A null domain or array throws.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String host = domain.startsWith(".") ? domain.substring(1) : domain;
        for (String cookie : cookies) {
            cookieManager.setCookie("http://" + host, cookie + "; domain=" + domain);
        }
        // This writes the cookies to storage so they are there for the next load.
        cookieSyncManager.sync();
    }
}
