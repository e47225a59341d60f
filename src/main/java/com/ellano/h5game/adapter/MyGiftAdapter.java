/*
 * Lists the gifts the user has claimed. Each item_mygift row shows the title, the card code in
 * red, a Glide thumbnail and a copy button that puts the code on the system clipboard.
 */
package com.ellano.h5game.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.tool.Toaster;

public class MyGiftAdapter extends BaseRecycleViewAdapter<GiftInfo> {

    public MyGiftAdapter(Context context) {
        super(context, R.layout.item_mygift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        // Html.fromHtml turns the font tag into red styled text. A null code would be shown as the
        // text "null".
        String codeHtml ="卡号：<font color='#FF0000'>" + item.getCode() + "</font>";
        helper .setText(R.id.item_mygift_title,item.getPrename())
                .setText(R.id.item_mygift_code,Html.fromHtml(codeHtml));
        // No placeholder is set, so the image view stays empty until the bitmap arrives.
        Glide.with(context).load(item.getThumb()).asBitmap().into((ImageView)helper.getView(R.id.item_mygift_thumb));
        // The code is copied into a final local so the anonymous listener can capture it for this
        // bind.
        final String code = item.getCode();
        helper.setOnClickListener(R.id.item_mygift_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(code);
            }
        });
    }

    /**
     * Replaces the clipboard text with copyStr and confirms with a short toast.
     */
    private void copy(String copyStr){
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(copyStr);
        Toaster.show_Short("复制成功!");

    }
}
