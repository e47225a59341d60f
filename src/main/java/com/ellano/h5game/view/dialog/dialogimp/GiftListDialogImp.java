/*
 * Full-screen dialog that lists gift packs for one game in a paged RecyclerView and reloads when a
 * gift is received. The constructor inflates and binds the layout, sizes it to the screen and sets
 * up the adapter. setGameInfo must be called before show, because show starts the first-page
 * request with the game's id. Reaching the end of the list asks for the next page through the
 * adapter's load-more callback. Tapping a row's float layout passes that GiftInfo to the
 * FloatTextListener. show registers with the default EventBus and dismiss unregisters, so events
 * arrive only between the two.
 */
package com.ellano.h5game.view.dialog.dialogimp;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GiftDialogAdapter;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.H5Dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftListDialogImp extends Dialog implements H5Dialog {
    @BindView(R.id.dialog_dismiss)
    ImageView dialogDismiss;
    @BindView(R.id.dialog_giftlist_recyclerView)
    RecyclerView dialogGiftlistRecyclerView;
    @BindView(R.id.dialog_rootlayout)
    FrameLayout dialogRootlayout;
    GameInfo gameInfo;
    ViewGroup.LayoutParams layoutParams;
    GiftDialogAdapter giftAdapter;
    /**
     * Page counter shared by both loaders: getGifts sets it to 1, and getGifts_Next increments it
     * before each request. pageSize is the number of gifts asked for per page.
     */
    int pageNum = 0;
    int pageSize = 3;

    FloatTextListener listener;

    public GiftListDialogImp(Context context) {
        super(context, R.style.Dialog);
        // Order matters: createView binds the @BindView fields that initView then uses, and
        // setFullScreen sets the content view in between.
        View rootView = createView(context);
        setFullScreen(context, rootView);
        initView(rootView);
    }

    @Override
    public View createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_giftlist, null);
        // Binds the annotated fields and the click handler against this inflated view, because
        // setContentView has not run yet.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View rootView) {
        giftAdapter = new GiftDialogAdapter(getContext());
        dialogGiftlistRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,
                R.drawable.shape_divider_selected));
        dialogGiftlistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogGiftlistRecyclerView.setAdapter(giftAdapter);
        // Load-more is attached to this RecyclerView, so when the list scrolls to its end the
        // adapter calls getGifts_Next for the following page.
        giftAdapter.setEnableLoadMore(true);
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getGifts_Next();
            }
        }, dialogGiftlistRecyclerView);
        giftAdapter.setNodataPic(R.drawable.xuanfu_wulibao);
        giftAdapter.onNoDataText("亲，暂时没有相关礼包!");
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_giftdialog_floatlayout:
                        // Only taps on the float layout inside an item reach the listener; with no
                        // listener set, the tap is ignored.
                        if (listener != null) {
                            GiftInfo info = giftAdapter.getItem(position);
                            listener.onClick(info);
                        }

                }
            }
        });
    }

    /**
     * The layout params are computed once from the screen height and width and cached, so the
     * content view fills the screen.
     */
    private void setFullScreen(Context context, View rootView) {
        if (layoutParams == null) {
            int dialogHeight = DisplayUtils.getScreenHeight(context);
            int dialogWidth = DisplayUtils.getScreenWidth(context);
            layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        }
        setContentView(rootView, layoutParams);
    }

    @OnClick({R.id.dialog_rootlayout, R.id.dialog_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_rootlayout:
                dismiss();
                break;
            case R.id.dialog_dismiss:
                dismiss();
                break;
        }
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
        getGifts();
    }

    private void getGifts() {
        // Restarts at page 1 and replaces the list, which is how a receive event refreshes what is
        // shown.
        pageNum = 1;
        // An empty uid is sent when no user is logged in.
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        String gameid = gameInfo.getGameid();
        HttpManager.getInstance().getDatas_RelaGift("", gameid, uid, pageNum, pageSize, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> jsonDataInfo_T) {
                // A non-empty page replaces the data and lets loading continue. An empty page ends
                // load-more, and onNoData runs when the adapter then holds no items.
                if (jsonDataInfo_T.getInfo().size() > 0) {
                    giftAdapter.setNewData(jsonDataInfo_T.getInfo());
                    giftAdapter.loadMoreComplete();
                } else {
                    giftAdapter.loadMoreEnd();
                }
                if (giftAdapter.getData().size() <= 0) {
                    giftAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String error, int type) {
                // Any failure calls onNoData, whatever the adapter already holds.
                giftAdapter.onNoData();
            }
        });
    }

    private void getGifts_Next() {
        // Incremented before the request, so after getGifts has loaded page 1 this asks for page
        // 2. A failed request still leaves pageNum advanced.
        pageNum++;
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        String gameid = gameInfo.getGameid();
        HttpManager.getInstance().getDatas_RelaGift("", gameid, uid, pageNum, pageSize, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> jsonDataInfo_T) {
                if (jsonDataInfo_T.getInfo().size() > 0) {
                    // Page 1 replaces the list and later pages append. For example, with pageSize
                    // 3, pages 1 and 2 give up to 6 rows.
                    if (pageNum == 1) {
                        giftAdapter.setNewData(jsonDataInfo_T.getInfo());
                    } else {
                        giftAdapter.addData(jsonDataInfo_T.getInfo());
                    }
                    giftAdapter.loadMoreComplete();
                } else {
                    giftAdapter.loadMoreEnd();
                }
                if (giftAdapter.getData().size() <= 0) {
                    giftAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String error, int type) {
                giftAdapter.onNoData();
            }
        });
    }

    @Override
    public void dismiss() {
        // Unregisters after the window closes, pairing with the register in show.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        String action = message.getAction();
        Log.e("onMessageEvent", "onMessageEvent: action=" + action);
        switch (action) {
            // A successful receive reloads from the first page, so the rows are fetched again.
            case "MSG_ACTION_GIFT_RECEIVE_SUCCESS":
                getGifts();
                break;
        }
    }

    /**
     * Callback for a tap on an item's float layout; it receives the GiftInfo at that position.
     */
    public interface FloatTextListener {
        public void onClick(GiftInfo info);
    }

    public void setOnFloatTextListener(FloatTextListener listener) {
        this.listener = listener;
    }
}
