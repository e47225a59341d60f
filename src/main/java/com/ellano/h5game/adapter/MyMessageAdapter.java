/*
 * Binds activity or message records into item_mymessage rows: the title, the description, the
 * update time as given, and a thumbnail loaded by Glide.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.net.bean.ActivInfo;

public class MyMessageAdapter extends BaseRecycleViewAdapter<ActivInfo> {

    public MyMessageAdapter(Context context) {
        super(context, R.layout.item_mymessage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivInfo item) {
        helper.setText(R.id.item_mymessage_title,item.getTitle())
                .setText(R.id.item_mymessage_desc,item.getDescription())
                .setText(R.id.item_mymessage_date,item.getUpdatetime());
        // The default logo drawable is shown until the thumbnail bitmap has loaded.
        Glide.with(context).load(item.getThumb()).asBitmap().placeholder(R.drawable.ic_defuta_logo).into((ImageView)helper.getView(R.id.item_mymessage_thumb));
    }
}
