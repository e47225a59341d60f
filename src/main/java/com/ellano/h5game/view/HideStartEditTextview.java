/*
 * An EditText subclass whose three constructors pass their arguments straight to EditText; it adds
 * only a TAG string field.
 */
package com.ellano.h5game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 *  隐藏开始编辑
 */
public class HideStartEditTextview extends EditText {

    public HideStartEditTextview(Context context) {
        super(context);
    }


    public HideStartEditTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideStartEditTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    String TAG = "HideStartEditTextview";
}
