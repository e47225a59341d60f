// Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk (loads the X5 engine). There is no X5 core here: the X5 views
// are stand-ins on the system web view, so initX5Environment answers, on the main thread, that the core setup finished
// and that the X5 core is not in use (onViewInitFinished(false), the system web view serves).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
