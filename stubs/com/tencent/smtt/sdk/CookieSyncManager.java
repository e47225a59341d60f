// Stand-in for Tencent X5's com.tencent.smtt.sdk.CookieSyncManager: sync() writes the cookies of
// android.webkit.CookieManager to storage. Only the members the tree uses.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
