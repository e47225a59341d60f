/*
 * Binds a related-information row with text only: the title and a subtitle built as type, three
 * spaces, then update time, so type "News" gives "News   " followed by the time; convert casts
 * each item to ActivInfo.
 */
package com.ellano.h5game.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.net.bean.ActivInfo;

public class RelateInformationAdapter extends BaseRecycleViewAdapter {


    public RelateInformationAdapter(Context context) {
        super(context, R.layout.item_relate_information);
    }

    protected void bindInfo(BaseViewHolder helper, ActivInfo info) {
        helper.setText(R.id.item_information_title, info.getTitle());
        helper.setText(R.id.item_information_subtitle, info.getType()+"   "+info.getUpdatetime());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (ActivInfo) item);
    }
}
