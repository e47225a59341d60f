/*
 * Binds a home list of seven row kinds (banner, two activity links, recently played games, popular
 * games, hot gifts, new games and section titles) to views and turns taps into EventBus messages.
 * convert picks the work by view type: simple rows fill their fields, the two horizontal rows
 * rebuild their child views on each bind, and the banner is set up through ConvenientBanner. Most
 * taps post a MessageEvent keyed by one of the public constants and carrying the tapped bean, so
 * handling lives in subscribers. The banner field and the list its clicks index into are shared
 * state set by the last banner bind, and the start and stop methods act on that banner.
 */
package com.ellano.h5game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.h5game.InformationActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.entity.BannerInfoViewHolder;
import com.ellano.h5game.adapter.item.SelectedMultiItem;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.BannerInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.tool.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectedAdapter extends BaseMultiItemQuickAdapter<SelectedMultiItem, BaseViewHolder> implements OnItemClickListener {
    /**
     * Makes one BannerInfoViewHolder per banner page; this single creator instance is passed to
     * every setPages call.
     */
    CBViewHolderCreator cbViewHolderCreator = new CBViewHolderCreator<BannerInfoViewHolder>() {
        @Override
        public BannerInfoViewHolder createHolder() {
            return new BannerInfoViewHolder();
        }
    };
    /**
     * The most recently bound banner view; it is null until the first banner row is bound, which
     * is why startBannerTruning and stopBannerTruning check it.
     */
    ConvenientBanner<BannerInfo> banner;
    /**
     * Pages of the bound banner; onItemClick indexes it with the tapped page position, so it has
     * to be the same list that was given to setPages.
     */
    List<BannerInfo> bannerInfos;
    LinearLayout recentlyPlayContainer ;
    LinearLayout giftContainer ;
    private Context context;

    /**
     * Keys for the MessageEvent posted on the default EventBus; a subscriber tells the kind of tap
     * apart by the key and gets the tapped bean as the payload.
     */
    public static final String SELECTEDADAPTER_CLICK_HOTGAME ="SELECTEDADAPTER_CLICK_HOTGAME";
    public static final String SELECTEDADAPTER_CLICK_NEWGAME ="SELECTEDADAPTER_CLICK_NEWGAME";
    public static final String SELECTEDADAPTER_CLICK_RECENTPLAY ="SELECTEDADAPTER_CLICK_RECENTPLAY";
    public static final String SELECTEDADAPTER_CLICK_BANNER ="SELECTEDADAPTER_CLICK_BANNER";
    public static final String SELECTEDADAPTER_CLICK_ACTION ="SELECTEDADAPTER_CLICK_ACTION";
    public static final String SELECTEDADAPTER_CLICK_HOTGIFIT ="SELECTEDADAPTER_CLICK_HOTGIFIT";
    public static final String SELECTEDADAPTER_CLICK_HOTGIFIT_RECEIVE ="SELECTEDADAPTER_CLICK_HOTGIFIT_RECEIVE";

    public SelectedAdapter(Context context) {
        // Starts with an empty list of rows, and attachItemType runs here so every view type has a
        // layout before the first row is created.
        super(new ArrayList<SelectedMultiItem>());
        this.context = context;
        attachItemType();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedMultiItem item) {
        // Each case matches a type registered in attachItemType; a view type without a case gets
        // no binding.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case SelectedMultiItem.ITEM_SELECTED_BANNER:
                // Assigned before the check below, so onItemClick reads the list of this bind even
                // when the banner is not set up again.
                bannerInfos = item.getBannerInfos();
                // The banner is set up again when the row view or its list is new, so its pages are
                // the list that onItemClick reads its position from; a bind of the same view with
                // the same list keeps it as it is.
                if (banner != helper.getConvertView().findViewById(R.id.select_banner) || banner.getTag() != bannerInfos) {
                    // On the first bind banner is null, so the != test is true and short-circuits
                    // before banner.getTag() is called; the tag test compares list references, not
                    // contents.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    banner = (ConvenientBanner<BannerInfo>) helper.getConvertView().findViewById(R.id.select_banner);
                    // Automatic turning starts at every setup with 5000 as the interval, the same
                    // kind of value startBannerTruning takes; page taps come back to onItemClick,
                    // and paging loops from the last page to the first.
                    banner.setPages(cbViewHolderCreator, bannerInfos)
                            .setPointViewVisible(true)
                            .setPageIndicator(new int[]{R.drawable.shape_dot_unselected, R.drawable.shape_dot_selected})
                            .startTurning(5000)
                            .setOnItemClickListener(this)
                            .setCanLoop(true)
                    ;
                    // Height is a fixed fraction of screen width: on a 1080-pixel-wide screen,
                    // 1080 / 3.5 = 308.57, cut to 308 pixels, while the width stays WRAP_CONTENT.
                    int screenWidth = DisplayUtils.getScreenWidth(context);
                    int height = (int) (screenWidth / 3.5);
                    params.height = height;
                    banner.setLayoutParams(params);
                }
                // Set on every bind so the next bind can compare its list against this one.
                banner.setTag(bannerInfos);
                break;
            case SelectedMultiItem.ITEM_SELECTED_ACTION:
                // Needs at least two entries, since get(1) throws IndexOutOfBoundsException on a
                // shorter list; entries past the second are not shown.
                List<ActivInfo> activInfos = item.getActivInfos();
                final ActivInfo activInfo1 = activInfos.get(0);
                final ActivInfo activInfo2 = activInfos.get(1);
                helper.setText(R.id.item_seach_action_tx1,activInfo1.getTitle()).setText(R.id.item_seach_action_tx2, activInfo2.getTitle())
                .setOnClickListener(R.id.item_seach_action_tx1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other taps in this adapter, the first link opens
                        // InformationActivity directly instead of posting an event.
                        InformationActivity.lunche(context,activInfo1);
                    }
                }).setOnClickListener(R.id.item_seach_action_tx2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_ACTION, activInfo2);
                        EventBus.getDefault().post(messageEvent);
                    }
                });
                break;
            case SelectedMultiItem.ITEM_SELECTED_RECENTLYPLAY:
                List<GameInfo> recentlyPlay = item.getRecentlyPlay();
                // The row's root view is used as the container, so item_horizontalscrollview needs
                // a LinearLayout root or this cast throws ClassCastException.
                recentlyPlayContainer = (LinearLayout)helper.getConvertView() ;
                createRecentplayView(recentlyPlayContainer,recentlyPlay);
                break;
            case SelectedMultiItem.ITEM_SELECTED_POPULARGAME:
                final GameInfo popularGame = item.getPopularGame();
                // The player count goes through StringUtils.numberTran and is followed by text
                // that reads as people are playing.
                helper.setText(R.id.item_select_rank_title, popularGame.getTitle()).setText(R.id.item_select_rank_desc, popularGame.getDescription()).setText(R.id.item_select_rank_playernum, StringUtils.numberTran(popularGame.getPlayercount()) + "人正在玩 ");
                // The listener is replaced on each bind, so a recycled row posts the game it
                // currently shows.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_HOTGAME, popularGame);
                        EventBus.getDefault().post(messageEvent);
                    }
                });
                ImageLoader.loadImage(context, popularGame.getThumb(), helper.getView(R.id.item_select_rank_thumb));
                break;
            case SelectedMultiItem.ITEM_SELECTED_HOTGIFT:
                List<GiftInfo> hotGift = item.getHotGift();
                // Uses the same layout as the recently played row, so the same LinearLayout root
                // is needed.
                giftContainer = (LinearLayout)helper.getConvertView() ;
                createGiftView(giftContainer,hotGift);
                break;
            case SelectedMultiItem.ITEM_SELECTED_NEWGAME:
                final GameInfo newGame = item.getNewGame();
                helper.setText(R.id.item_selected_gamehot_title, newGame.getTitle());
                ImageLoader.loadImage(context, newGame.getThumb(), helper.getView(R.id.item_selected_gamehot_image));
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_NEWGAME, newGame);
                        EventBus.getDefault().post(messageEvent);
                    }
                });
                break;
            case SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE:
                helper.setText(R.id.item_select_scentiontitle_title,item.getSectionInfo().getTitle());
                break;
        }
    }

    /**
     * Both horizontal rows share one layout; their children are built in code rather than taken
     * from the layout.
     */
    protected void attachItemType(){
        addItemType(SelectedMultiItem.ITEM_SELECTED_BANNER, R.layout.item_selected_banner);
        addItemType(SelectedMultiItem.ITEM_SELECTED_ACTION, R.layout.item_selected_action);
        addItemType(SelectedMultiItem.ITEM_SELECTED_RECENTLYPLAY, R.layout.item_horizontalscrollview);
        addItemType(SelectedMultiItem.ITEM_SELECTED_POPULARGAME, R.layout.item_selected_rankhot);
        addItemType(SelectedMultiItem.ITEM_SELECTED_HOTGIFT,R.layout.item_horizontalscrollview);
        addItemType(SelectedMultiItem.ITEM_SELECTED_NEWGAME,R.layout.item_selected_gamehot);
        addItemType(SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE,R.layout.item_selected_scentiontitle);
    }


    private void createRecentplayView(LinearLayout recentlyPlayContainer, List<GameInfo> recentlyPlay) {
        // A recycled row keeps the children of an earlier bind, so they are removed first or games
        // would pile up.
        recentlyPlayContainer.removeAllViews();
        int dp6 =(int) context.getResources().getDimension(R.dimen.dp6) ; //dp6
        LinearLayout.LayoutParams params ;
        // With four or more games each child gets weight 1 so the four shown split the row's
        // width; with three or fewer they keep their natural width. All children share one params
        // object.
        if (recentlyPlay.size()>3){
            params  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        }else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(dp6,0,dp6,0);
        // At most four games are shown, because the loop breaks after adding index 3. For five
        // games, views 0 to 3 are added and the gravity ends as CENTER; for two it ends as
        // CENTER_VERTICAL; for an empty list nothing is added and the gravity from an earlier bind
        // stays.
        for (int i = 0; i < recentlyPlay.size(); i++) {
            final GameInfo gameInfo = recentlyPlay.get(i);
            // Inflated with no parent, so the layout root's own params are dropped and replaced by
            // the shared params below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_selected_gamehot, null);
            TextView textView = (TextView) view.findViewById(R.id.item_selected_gamehot_title);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_selected_gamehot_image);
            ImageLoader.loadImage(context,gameInfo.getThumb(),imageView);
            textView.setText(gameInfo.getTitle());
            view.setLayoutParams(params);
            // Only the thumbnail reacts to taps; the title does not.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_RECENTPLAY, gameInfo);
                    EventBus.getDefault().post(messageEvent);
                }
            });
            recentlyPlayContainer.addView(view);
            if (i>2){
                recentlyPlayContainer.setGravity(Gravity.CENTER);
                break;
            }else {
                recentlyPlayContainer.setGravity(Gravity.CENTER_VERTICAL);

            }
        }
    }

    private void createGiftView(LinearLayout giftContainer, List<GiftInfo> hotGift) {
        // Both margins come from the same dp6 dimension, so every gift gets equal spacing on all
        // four sides.
        int verticalMargin = (int) context.getResources().getDimension(R.dimen.dp6);
        int horizontalMargin = (int) context.getResources().getDimension(R.dimen.dp6);
        LinearLayout.LayoutParams params ;
        // Same weight rule as the recently played row: weight 1 only when there are more than
        // three gifts.
        if (hotGift.size()>3){
            params  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        }else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        // The old gift views are cleared before the new ones are added, for the same reason as in
        // the recent-play row; the gravity goes back to the layout's until a fourth gift.
        giftContainer.removeAllViews();
        giftContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Capped at four gifts like the recently played row; the gravity becomes CENTER only once
        // a fourth gift is added.
        for (int i = 0; i < hotGift.size(); i++) {
            final GiftInfo giftInfo = hotGift.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_selected_gifthot, null);
            TextView name = (TextView) view.findViewById(R.id.item_select_gift_title);
            ImageView thumb = (ImageView) view.findViewById(R.id.item_select_gift_thumb);
            TextView lastNum = (TextView) view.findViewById(R.id.item_select_gift_lastnum);
            TextView take = (TextView) view.findViewById(R.id.item_select_gift_takebtn);
            // Shows the percentage of the gift that is left, as remaining N%.
            lastNum.setText("剩余" + giftInfo.getPercentage() + "%");
            // State 1 is shown as already claimed, with white text on shape_gift_out; any other
            // state shows the claim button in green on shape_gift_getbtn_bg.
            if (giftInfo.getState() == 1){
                take.setText("已领取");
                take.setTextColor(Color.parseColor("#ffffff"));
                take.setBackgroundResource(R.drawable.shape_gift_out);
            }else{
                take.setText("领取");
                take.setTextColor(Color.parseColor("#5bba22"));
                take.setBackgroundResource(R.drawable.shape_gift_getbtn_bg);
            }
            name.setText(giftInfo.getPrename());
            ImageLoader.loadImage(context,giftInfo.getThumb(),thumb);
            view.setLayoutParams(params);
            // The thumbnail posts the hot-gift key through MyClick while the button below posts
            // the receive key, so the two taps reach subscribers under different keys.
            thumb.setOnClickListener(new MyClick(giftInfo));
            take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_HOTGIFIT_RECEIVE, giftInfo);
                    EventBus.getDefault().post(messageEvent);
                }
            });
            giftContainer.addView(view);
            if (i>2){
                giftContainer.setGravity(Gravity.CENTER);
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The statistic is recorded before the lookup; position is the tapped page index within
        // bannerInfos, the list from the latest banner bind.
        AppOperationStatisticsUtil.getInstance().home_banner();
            BannerInfo bannerInfo = bannerInfos.get(position);
            MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_BANNER, bannerInfo);
            EventBus.getDefault().post(messageEvent);
    }

    /**
     * Acts on the most recently bound banner and does nothing before any banner row has been
     * bound.
     */
    public void startBannerTruning(long autoTurningTime){
        if (banner!=null){
            banner.startTurning(autoTurningTime);
        }
    }

    public void stopBannerTruning(){
        if (banner!=null){
            banner.stopTurning();
        }
    }

    /**
     * Listener for a gift's thumbnail that posts the gift under the hot-gift key; each gift view
     * gets its own instance holding that gift.
     */
    class MyClick implements View.OnClickListener {

        GiftInfo giftInfo;
        public MyClick(GiftInfo giftInfo){
            this.giftInfo = giftInfo;
        }
        @Override
        public void onClick(View v) {
            MessageEvent messageEvent = MessageEvent.getMessageEvent(SELECTEDADAPTER_CLICK_HOTGIFIT, giftInfo);
            EventBus.getDefault().post(messageEvent);
        }
    }


}
