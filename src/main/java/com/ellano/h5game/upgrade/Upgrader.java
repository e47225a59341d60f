/*
 * Lazily created singleton that checks for updates by sending this app's version code to the
 * server through HttpManager. The reply, an UpgradeInfo, goes to the caller's listener. If the
 * version code cannot be read, the exception is only printed and the listener is never called.
 */
package com.ellano.h5game.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.UpgradeInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;

public class Upgrader {
    private final String TAG = "Upgrader";
    private static Upgrader upgrader;
    AppBaseMessage appBaseMessage;
    int appVersionCode = 0;

    private Upgrader() {
        appBaseMessage = new AppBaseMessage();
    }

    public static Upgrader getInstance() {
        if (upgrader == null) {
            upgrader = new Upgrader();
        }
        return upgrader;
    }

    /**
     * @param context
     * @param isforce :  指示是否是强制更新
     */


    public void isUpgrade(final Context context, final boolean isforce, OnRequestListener<UpgradeInfo> onRequestListener) {
        try {
            // The code is kept in a field, so it holds the value from the last successful read.
            appVersionCode = appBaseMessage.getAppVersionCode();
            HttpManager.getInstance().getDatas_Upgrade(
                    appVersionCode
                    , onRequestListener);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

}
