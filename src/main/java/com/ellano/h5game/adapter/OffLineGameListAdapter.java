/*
 * Binds an offline game row: title, player count text, description and a rounded thumbnail;
 * convert casts each item to GameInfo. The play button and content area are registered for child
 * click callbacks, and both labels are always hidden.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.tool.StringUtils;

public class OffLineGameListAdapter extends BaseRecycleViewAdapter {
    /**
     * Corner radius in pixels, read once in the constructor from a dimension and truncated by the
     * int cast.
     */
    int radius;

    public OffLineGameListAdapter(Context context) {
        super(context, R.layout.item_game);
        radius = (int) context.getResources().getDimension(R.dimen.offlinegame_radius_size);

    }

    protected void bindGame(BaseViewHolder helper, GameInfo game) {
        helper.setText(R.id.item_game_title, game.getTitle())
                .setText(R.id.item_game_playernum, StringUtils.numberTran(game.getPlayercount()) + "人正在玩")
                .setText(R.id.item_game_desc, game.getDescription());
        TextView textView =  helper.getView(R.id.item_game_title);
        // Clears any drawables around the title, so an icon set by the layout or left on a
        // recycled row does not show beside it.
        textView.setCompoundDrawables(null, null, null, null);


        ImageLoader.loadRoundedImage(context,game.getThumb(), radius, helper.getView(R.id.item_game_thumb));
        helper.addOnClickListener(R.id.item_game_playbtn);
        helper.addOnClickListener(R.id.item_game_contentlayout);
        helper.setVisible(R.id.label1, false);
        helper.setVisible(R.id.label2, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGame(helper, (GameInfo) item);
    }
}
