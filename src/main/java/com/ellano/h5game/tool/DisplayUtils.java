/*
 * Reads screen size, status bar height and density from Android resources; px2dp is the only one
 * that uses the application's resources instead of a passed context.
 */
package com.ellano.h5game.tool;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ellano.h5game.H5GameApplication;

public class DisplayUtils {
    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度(px)，取不到时为0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * px转dp(按应用的屏幕密度)
     */
    public static int px2dp(float pxValue) {
        float scale = H5GameApplication.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number: 100
        // px at density 3.0 is 33.33 + 0.5, giving 33, and 101 px at 2.0 gives 51.
        return (int) (pxValue / scale + 0.5f);
    }
}
