/*
 * Two-step view setup: createView inflates the root view, then initView wires its children.
 */
package com.ellano.h5game.view.dialog;

import android.content.Context;
import android.view.View;

public interface H5Dialog {

    View createView(Context context);

    void initView(View view);
}
