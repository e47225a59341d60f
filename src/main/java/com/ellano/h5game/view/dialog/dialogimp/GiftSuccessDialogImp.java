/*
 * Full-screen dialog that shows a received gift's code and lets the user copy it. The constructor
 * inflates, sizes and wires the layout. show(Object) must then receive a GiftInfo: its code is
 * rendered in red after a label and is also what the copy button puts on the clipboard. Tapping
 * the background or the dismiss view closes the dialog.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.h5game.R;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.view.dialog.H5Dialog;

public class GiftSuccessDialogImp extends Dialog implements H5Dialog, View.OnClickListener {

    ViewGroup.LayoutParams layoutParams;

    View dismiss;
    View rootView;
    GiftInfo giftInfo;
    TextView code;
    TextView copy;
    /**
     * Kept for the getSystemService call in copy.
     */
    Context context;

    public GiftSuccessDialogImp(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        View rootView = createView(context);
        setFullScreen(context, rootView);
        initView(rootView);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_gift_success, null);
    }

    @Override
    public void initView(View view) {
        dismiss = view.findViewById(R.id.dialog_dismiss);
        rootView = view.findViewById(R.id.dialog_rootlayout);
        code = (TextView) view.findViewById(R.id.dialog_gift_success_code);
        copy = (TextView) view.findViewById(R.id.dialog_gift_success_copy);
        // All three views share this class as listener, and onClick tells them apart by view id.
        rootView.setOnClickListener(this);
        dismiss.setOnClickListener(this);
        copy.setOnClickListener(this);
    }

    private void setFullScreen(Context context, View rootView) {
        if (layoutParams == null) {
            int dialogHeight = DisplayUtils.getScreenHeight(context);
            int dialogWidth = DisplayUtils.getScreenWidth(context);
            layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        }
        setContentView(rootView, layoutParams);
    }

    /**
     * Takes an Object but casts it to GiftInfo, so any other type throws ClassCastException.
     * Calling the inherited show() instead leaves giftInfo unset.
     */
    public void show(Object object) {
        giftInfo = (GiftInfo) object;
        // The code is inserted into the markup as is; for example, a code ABC123 renders as the
        // label followed by ABC123 in red.
        String html = "卡号：" + "<font color='#FF0000'>" + giftInfo.getCode() + "</font>";
        code.setText(Html.fromHtml(html));
        super.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_rootlayout:
                dismiss();
                break;
            case R.id.dialog_dismiss:
                dismiss();
                break;
            case R.id.dialog_gift_success_copy:
                copy(giftInfo.getCode().toString());
                break;
        }
    }

    private void copy(String copyStr) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text-only setText replaces whatever the clipboard held, and a short toast then
        // confirms the copy.
        cm.setText(copyStr);
        Toaster.show_Short("复制成功!");
    }
}
