/*
 * Binds one comment row per item: avatar, name, text, time, reply and like counts, a like state
 * read from local storage by comment id, and a list of reply lines built on the fly. The base
 * adapter calls convert for each row, which casts the item and hands it to bindComment;
 * bindComment fills the fixed views, registers four child views for click callbacks, then calls
 * showReplies to rebuild the reply block.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.base.BaseRecycleViewAdapter;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.GameCommentInfo;
import com.ellano.h5game.tool.LocalStateStore;

import java.util.List;

public class GameCommentAdapter extends BaseRecycleViewAdapter {
    /**
     * Per-comment local state, looked up by comment id to decide how the like image and count are
     * shown.
     */
    LocalStateStore store;
    public GameCommentAdapter(Context context) {
        super(context, R.layout.item_gamecomment);
        store =LocalStateStore.getInstance(context);
    }

    protected void bindComment(BaseViewHolder helper, GameCommentInfo info) {
        ImageLoader.loadRoundImage(context, info.getHead(), helper.getView(R.id.item_gamecomment_userimage));

        List<GameCommentInfo.ReplyBean> replys = info.getReply();

        helper.setText(R.id.item_gamecomment_username, info.getUsername());
        helper.setText(R.id.item_gamecomment_recommentcontent, info.getContent());
        helper.setText(R.id.item_gamecomment_date, info.getTime());
        // Zero replies shows a fixed label instead of a number, so 0 never appears; 3 replies
        // shows "3".
        helper.setText(R.id.item_gamecomment_recommentcount, replys.size() == 0 ? "回复" : replys.size() + "");
        // An empty support value and "0" both fall back to the fixed label; any other string, such
        // as "12", is shown as is.
        helper.setText(R.id.item_gamecomment_likecount, info.getSupport().isEmpty()||info.getSupport().equals("0")? "赞":info.getSupport());
        /*设置点赞状态*/


        ImageView view=helper.getView(R.id.item_gamecomment_likeimage);
        TextView likeCountText = helper.getView(R.id.item_gamecomment_likecount);
        helper.addOnClickListener(R.id.item_gamecomment_likeimage);
        helper.addOnClickListener(R.id.item_gamecomment_recommentimage);
        helper.addOnClickListener(R.id.item_gamecomment_likecount);
        helper.addOnClickListener(R.id.item_gamecomment_recommentcount);

        String value=store.getValue(info.getId());
        if(value==null||value.isEmpty()){
            view.setEnabled(true);

            likeCountText.setEnabled(true);

            view.setSelected(false);

        }else{
            // Only this exact marker counts as liked: it selects the image and disables image and
            // count so their clicks stop firing. Any other value is treated like no value, and
            // both branches set every flag because a recycled row may carry an earlier comment's
            // state.
            if (value.equals("GameCommentFragment.zan.true")) {

                view.setSelected(true);
                view.setEnabled(false);
                likeCountText.setEnabled(false);

            } else {
                view.setSelected(false);
                view.setEnabled(true);
                likeCountText.setEnabled(true);
            }
        }


        recommentLayout= helper.getView(R.id.item_gamecomment_recomment_layout);

        showReplies(recommentLayout, replys);

    }

    LinearLayout recommentLayout;

    private void showReplies(LinearLayout layout, List<GameCommentInfo.ReplyBean> replies) {
        // Clearing first matters because a recycled layout may still hold the previous comment's
        // reply views; an empty list then hides the block.
        layout.removeAllViews();
        if (replies.size() == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < replies.size(); i++) {
            GameCommentInfo.ReplyBean reply = replies.get(i);
            TextView view = new TextView(context);
            // User "A" replying "hi" renders as a colored "A：" followed by "hi"; the content is
            // parsed as HTML too.
            String replyHtml="<font color='#3387E6'>" + reply.getUsername() + "：</font>" + reply.getContent();
            view.setTextSize(14);
            view.setText(Html.fromHtml(replyHtml));
            layout.addView(view);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (GameCommentInfo) item);
    }
}
