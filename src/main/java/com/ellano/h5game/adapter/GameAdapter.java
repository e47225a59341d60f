/*
 * Fills each item_game row from a game record: the title, the description, and the player count
 * formatted by StringUtils.numberTran followed by the text meaning "people playing now". The
 * thumbnail is loaded through ImageLoader.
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

public class GameAdapter extends BaseRecycleViewAdapter<GameInfo> {

    /**
     * Shadows the base class's context field and holds the same context passed to super.
     */
    Context context;
    public GameAdapter(Context context) {
        super(context, R.layout.item_game);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameInfo item) {

       helper.setText(R.id.item_game_title,item.getTitle())
       .setText(R.id.item_game_playernum, StringUtils.numberTran(item.getPlayercount())+"人正在玩")
       .setText(R.id.item_game_desc,item.getDescription());
        TextView textView = helper.getView(R.id.item_game_title);
        // Clears all four compound drawables on the title, so the title never shows an icon from
        // the layout or from an earlier bind.
        textView.setCompoundDrawables(null,null,null,null);
        ImageLoader.loadImage(context, item.getThumb(), helper.getView(R.id.item_game_thumb));
    }

}
