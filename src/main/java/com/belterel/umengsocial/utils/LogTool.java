/*
 * Writes messages to the Android error log under one shared tag.
 */
package com.belterel.umengsocial.utils;

import android.util.Log;

public class LogTool {
    public static String TAG = "UmengSocialManage";

    public static void e(String msg){
        Log.e(TAG, msg);
    }

}
