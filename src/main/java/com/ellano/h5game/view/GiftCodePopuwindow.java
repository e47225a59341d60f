/*
 * Declares a PopupWindow subclass that adds no fields or methods of its own.
 */
package com.ellano.h5game.view;

import android.widget.PopupWindow;

public class GiftCodePopuwindow extends PopupWindow{
}
