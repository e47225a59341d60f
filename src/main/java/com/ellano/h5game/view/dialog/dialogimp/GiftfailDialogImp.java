/*
 * Full-screen dialog whose content comes entirely from its layout; it closes on a tap on its
 * background or dismiss view.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellano.h5game.R;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.view.dialog.H5Dialog;

public class GiftfailDialogImp extends Dialog implements H5Dialog, View.OnClickListener {

    ViewGroup.LayoutParams layoutParams;

    public GiftfailDialogImp(Context context) {
        super(context, R.style.Dialog);
        View rootView = createView(context);
        setFullScreen(context, rootView);
        initView(rootView);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_gift_fail, null);
    }

    @Override
    public void initView(View rootView) {
        View dismiss = rootView.findViewById(R.id.dialog_dismiss);
        // The parameter is reassigned to the inner root layout, so the click listener goes on that
        // child rather than the inflated top view.
        rootView = rootView.findViewById(R.id.dialog_rootlayout);
        rootView.setOnClickListener(this);
        dismiss.setOnClickListener(this);
    }

    private void setFullScreen(Context context, View rootView) {
        // Screen-sized params are built on first use, which is the single call from the
        // constructor.
        if (layoutParams == null) {
            int dialogHeight = DisplayUtils.getScreenHeight(context);
            int dialogWidth = DisplayUtils.getScreenWidth(context);
            layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        }
        setContentView(rootView, layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Both registered views only close the dialog, so no id check is needed.
        dismiss();
    }
}
