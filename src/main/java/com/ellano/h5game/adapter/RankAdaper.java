/*
 * Fills item_rank rows for a game ranking with a rank number derived from the row's position, plus
 * the title, the formatted player count, the description and a thumbnail. The order of the bound
 * list is the ranking.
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

public class RankAdaper extends BaseRecycleViewAdapter<GameInfo> {

    Context context;
    public RankAdaper(Context context) {
        super(context, R.layout.item_rank);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameInfo item) {

        String rankNum = "";
        // The rank is the layout position plus one, padded to two digits only below 10. Position 0
        // gives "01", position 9 gives "10", and position 99 gives "100".
        int num = helper.getLayoutPosition()+1;
        if(num < 10){
            rankNum+="0"+num;
        }else{
            rankNum +=""+num;
        }
        helper.setText(R.id.item_rank_title,item.getTitle())
                .setText(R.id.item_rank_playernum, StringUtils.numberTran(item.getPlayercount())+"人正在玩")
                .setText(R.id.item_rank_desc,item.getDescription())
                .setText(R.id.item_rank_rannum,rankNum);
        ImageLoader.loadImage(context, item.getThumb(), helper.getView(R.id.item_rank_thumb));
        TextView textView = helper.getView(R.id.item_rank_title);
        // Removes every compound drawable from the title, so no icon from the layout remains.
        textView.setCompoundDrawables(null,null,null,null);
    }
}
