/*
 * Binds the same fields as the item_information list, title, update time and thumbnail, but
 * inflates the item_information2 layout; convert casts each item to ActivInfo before binding.
 */
package com.ellano.h5game.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.ActivInfo;

public class InformationListAdapter2 extends BaseRecycleViewAdapter {


    public InformationListAdapter2(Context context) {
        super(context, R.layout.item_information2);

    }

    protected void bindInfo(BaseViewHolder helper, ActivInfo info) {
        helper.setText(R.id.item_information_title, info.getTitle());
        helper.setText(R.id.item_information_subtitle, info.getUpdatetime());
        // The item's thumbnail is loaded into the view carrying the type image id.
        ImageLoader.loadImage(context,info.getThumb(),helper.getView(R.id.item_information_typeimage));

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (ActivInfo) item);
    }
}
