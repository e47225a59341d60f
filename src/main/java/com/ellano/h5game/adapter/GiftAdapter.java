/*
 * Binds gift-pack records into item_gift rows with a title, a progress bar with a percentage
 * label, a validity line, a thumbnail and a claim button. The button's text and style depend on
 * the gift state and on whether a user is logged in. Taps on the button are not handled here. They
 * are registered as child clicks, so the list's child-click listener must react to them.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.user.UserManager;

public class GiftAdapter extends BaseRecycleViewAdapter<GiftInfo> {

    public GiftAdapter(Context context) {
        super(context, R.layout.item_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        // The bar gets the percentage cut to an int, while the label keeps the full value; 87.6
        // gives a bar at 87 and the text "87.6%".
        helper.setText(R.id.gift_title,item.getPrename())
                .setProgress(R.id.gift_progressbar,Double.valueOf(item.getPercentage()).intValue())
                .setText(R.id.gift_progressbar_progressstring,item.getPercentage()+"%")
                .addOnClickListener(R.id.gift_takebtn);
        TextView timeTx = (TextView) helper.getConvertView().findViewById(R.id.gift_time);
        TextView tv_takeBtn = (TextView) helper.getConvertView().findViewById(R.id.gift_takebtn);
        // If either date is empty, the row reads as valid forever. Both getters must return
        // non-null strings, because isEmpty is called on them.
        if (item.getEndtime().isEmpty() || item.getStarttime().isEmpty()) {
            timeTx.setText("有效期：永久有效");
        } else {
            timeTx.setText("有效期：" + item.getStarttime() + " 至 " + item.getEndtime());
        }

        // Logged in: state 1 shows "claimed" and state 2 shows "ended", both white on
        // shape_gift_out. State 3 shows the 淘号 label in orange. Any other state shows the green
        // claim button.
        if (UserManager.getInstance().isLogin()) {

            if (item.getState() == 1) {
                tv_takeBtn.setText("已领取");
                tv_takeBtn.setTextColor(Color.parseColor("#ffffff"));
                tv_takeBtn.setBackgroundResource(R.drawable.shape_gift_out);
            } else if (item.getState() == 2) {
                tv_takeBtn.setText("结束");
                tv_takeBtn.setTextColor(Color.parseColor("#ffffff"));
                tv_takeBtn.setBackgroundResource(R.drawable.shape_gift_out);
            } else if(item.getState() == 3){
                tv_takeBtn.setText("淘号");
                tv_takeBtn.setTextColor(Color.parseColor("#ff9a00"));
                tv_takeBtn.setBackgroundResource(R.drawable.shape_gift_taohao);
            }else{
                tv_takeBtn.setText("领取");
                tv_takeBtn.setTextColor(Color.parseColor("#5bba22"));
                tv_takeBtn.setBackgroundResource(R.drawable.shape_gift_getbtn_bg);
            }

        } else {

            // Logged out, only state 2 is shown as ended. Every other state, including 1 and 3,
            // falls back to the claim button.
            if (item.getState() == 2) {
                tv_takeBtn.setText("结束");
                tv_takeBtn.setTextColor(Color.parseColor("#ffffff"));
                tv_takeBtn.setBackgroundResource(R.drawable.shape_gift_out);
            } else {
                tv_takeBtn.setText("领取");
                tv_takeBtn.setTextColor(Color.parseColor("#5bba22"));
                tv_takeBtn.setBackgroundResource(R.drawable.shape_gift_getbtn_bg);
            }
        }


        ImageLoader.loadImage(mContext,item.getThumb(), helper.getView(R.id.gift_thumb));



    }

}
