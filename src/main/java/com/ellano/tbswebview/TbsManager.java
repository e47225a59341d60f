/*
 * Shares one TbsManager through a lazily created, synchronized getInstance. Its init starts the X5
 * environment, whose outcome arrives later by callback and is only logged.
 */
package com.ellano.tbswebview;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Sets up the X5 engine once per process (from the Application).
 */
public class TbsManager {

    private static final String TAG = "TbsManager";
    private static TbsManager instance;

    public static synchronized TbsManager getInstance() {
        if (instance == null) {
            instance = new TbsManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the pending callback from holding on to an Activity; of
        // the two callbacks, only the view result is acted on.
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.i(TAG, isX5Core ? "X5 core in use" : "X5 core not loaded, the system web view is used");
            }
        });
    }
}
