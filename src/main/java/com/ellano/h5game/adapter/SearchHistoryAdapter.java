/*
 * Shows each past search string as plain text in an item_seach_history row. Nothing else is bound
 * and no click handling is set here.
 */
package com.ellano.h5game.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;

public class SearchHistoryAdapter extends BaseRecycleViewAdapter<String> {

    public SearchHistoryAdapter(Context context) {
        super(context, R.layout.item_seach_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_seach_history_tx,item);
    }
}
