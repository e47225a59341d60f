/*
 * Binds each category record into an item_classify row: the type name and title fill two text
 * views, Glide loads the thumbnail as a bitmap, and tapping the row opens the category detail
 * screen for that record.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.ClassifyDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.net.bean.ClassifyInfo;

public class ClassifyAdapter extends BaseRecycleViewAdapter<ClassifyInfo> {

    public ClassifyAdapter(Context context) {
        super(context, R.layout.item_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyInfo item) {

        helper.setText(R.id.item_classify_title,item.getTypename())
                .setText(R.id.item_classify_desc,item.getTitle());
        // The logo drawable is shown in the thumbnail view while the image loads.
        Glide.with(context)
                .load(item.getThumb())
                .asBitmap()
                .placeholder(R.drawable.logo)
                .into((ImageView) helper.getView(R.id.item_classify_thumb));
        // A new listener is set on every bind, so a recycled row opens the record it now shows and
        // not the one it held before.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassifyDetailActivity.lunche(context,item);
            }
        });

    }
}
