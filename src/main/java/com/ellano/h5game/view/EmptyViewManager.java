/*
 * Declares a class whose only method, a private init taking a ViewGroup, has an empty body.
 */
package com.ellano.h5game.view;

import android.view.ViewGroup;

//空页面显示
public class EmptyViewManager {
    private void init(ViewGroup vg) {
    }
}
