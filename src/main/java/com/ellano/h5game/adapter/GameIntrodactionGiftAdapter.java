/*
 * Binds one gift row: title, claim progress bar and percent text, a validity period, and a take
 * button whose text, color and background depend on the gift state and on whether a user is logged
 * in. convert casts each item to GiftInfo and calls bindGift; the take button is registered for
 * child click callbacks, and the thumbnail is always hidden.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.net.bean.GiftInfo;

public class GameIntrodactionGiftAdapter extends BaseRecycleViewAdapter {
    /**
     * One params object with wrap size and weight 1, set on every row's content layout; the
     * constructor adds a left margin to it.
     */
    LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

    public GameIntrodactionGiftAdapter(Context context) {
        super(context, R.layout.item_gift);
        // getDimension returns pixels as a float and the cast drops the fraction, so 19.5 becomes
        // 19.
        int margin = (int) context.getResources().getDimension(R.dimen.dp13);
        layoutParams.setMargins(margin, 0, 0, 0);

    }

    protected void bindGift(BaseViewHolder helper, GiftInfo giftInfo) {
        helper.getView(R.id.gift_content_layout).setLayoutParams(layoutParams);
        // The percentage is parsed and truncated for the bar, so "66.7" sets progress 66, while
        // the text shows the raw value as "66.7%".
        helper.setText(R.id.gift_title, giftInfo.getPrename())
                .setProgress(R.id.gift_progressbar, Double.valueOf(giftInfo.getPercentage()).intValue())
                .setText(R.id.gift_progressbar_progressstring, giftInfo.getPercentage() + "%")
                .addOnClickListener(R.id.gift_takebtn);

        TextView textView = (TextView) helper.getConvertView().findViewById(R.id.gift_time);
        TextView takeButton = (TextView) helper.getConvertView().findViewById(R.id.gift_takebtn);
        // If either date is empty, a fixed permanent-validity text replaces the start-to-end
        // range.
        if (giftInfo.getEndtime().isEmpty() || giftInfo.getStarttime().isEmpty()) {
            textView.setText("有效期：" + "永久有效");
        } else {
            textView.setText("有效期：" + giftInfo.getStarttime() + " 至 " + giftInfo.getEndtime());
        }

        // Logged in, states 1, 2 and 3 each get their own label and style and any other value gets
        // the green take style; logged out, only state 2 shows as ended and every other state,
        // including 1 and 3, falls back to the take style.
        if (UserManager.getInstance().isLogin()) {

            if (giftInfo.getState() == 1) {
                takeButton.setText("已领取");
                takeButton.setTextColor(Color.parseColor("#ffffff"));
                takeButton.setBackgroundResource(R.drawable.shape_gift_out);
            } else if (giftInfo.getState() == 2) {
                takeButton.setText("结束");
                takeButton.setTextColor(Color.parseColor("#ffffff"));
                takeButton.setBackgroundResource(R.drawable.shape_gift_out);
            } else if (giftInfo.getState() == 3) {
                takeButton.setText("淘号");
                takeButton.setTextColor(Color.parseColor("#ff9a00"));
                takeButton.setBackgroundResource(R.drawable.shape_gift_taohao);
            } else {
                takeButton.setText("领取");
                takeButton.setTextColor(Color.parseColor("#5bba22"));
                takeButton.setBackgroundResource(R.drawable.shape_gift_getbtn_bg);
            }
        } else {
            if (giftInfo.getState() == 2) {
                takeButton.setText("结束");
                takeButton.setTextColor(Color.parseColor("#ffffff"));
                takeButton.setBackgroundResource(R.drawable.shape_gift_out);
            } else {
                takeButton.setText("领取");
                takeButton.setTextColor(Color.parseColor("#5bba22"));
                takeButton.setBackgroundResource(R.drawable.shape_gift_getbtn_bg);
            }
        }
        helper.setVisible(R.id.gift_thumb, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGift(helper, (GiftInfo) item);
    }
}
