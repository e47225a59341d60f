/*
 * Binds an information row with a title and a subtitle of type, three spaces and update time;
 * convert casts each item to ActivInfo.
 */
package com.ellano.h5game.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.net.bean.ActivInfo;

public class InformationAdapter extends BaseRecycleViewAdapter {
    /**
     * Fixed for the adapter's life; when false the type image is hidden on every row, and when
     * true its visibility is left as the layout sets it.
     */
    boolean showType = false;

    public InformationAdapter(Context context, boolean showType) {
        super(context, R.layout.item_information);
        this.showType = showType;
    }

    protected void bindInfo(BaseViewHolder helper, ActivInfo info) {
        helper.setText(R.id.item_information_title, info.getTitle());
        helper.setText(R.id.item_information_subtitle,info.getType()+"   "+ info.getUpdatetime());
        if (!showType) {
            helper.setVisible(R.id.item_information_typeimage, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (ActivInfo) item);
    }
}
