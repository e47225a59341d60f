/*
 * Binds an information row from the item_information layout: title, the update time alone as
 * subtitle, and the item thumbnail loaded into the type image slot; convert casts each item to
 * ActivInfo before binding.
 */
package com.ellano.h5game.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.ActivInfo;

public class InformationListAdapter extends BaseRecycleViewAdapter {


    public InformationListAdapter(Context context) {
        super(context, R.layout.item_information);

    }

    protected void bindInfo(BaseViewHolder helper, ActivInfo info) {
        helper.setText(R.id.item_information_title, info.getTitle());
        helper.setText(R.id.item_information_subtitle, info.getUpdatetime());
        // The image slot is filled with the thumbnail on every row rather than hidden.
        ImageLoader.loadImage(context,info.getThumb(), helper.getView(R.id.item_information_typeimage));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (ActivInfo) item);
    }
}
