/*
 * Shows short or long Toast messages with the application context from H5GameApplication, so
 * callers need no Context of their own.
 */
package com.ellano.h5game.tool;

import android.widget.Toast;

import com.ellano.h5game.H5GameApplication;

public class Toaster {
    public static void show_Short(String msg){
        Toast.makeText(H5GameApplication.getApplication(),msg,Toast.LENGTH_SHORT).show();
    }
    public static void show_Long(String msg){
        Toast.makeText(H5GameApplication.getApplication(),msg,Toast.LENGTH_LONG).show();
    }
}
