/*
 * Shows games, gifts, banners and activities in a four-column grid, rebuilt from one server
 * response each time loadData runs: on pull-to-refresh and after gift, login or logout events. The
 * span lookup, item click listener and divider callback all share the adapter and grid layout
 * manager, and each reads a row's item type. Taps inside rows arrive as EventBus MessageEvents in
 * onMessageEvent, which launches games, gift details or information screens. When no user is
 * logged in it opens a login dialog instead. A game chosen while logged out is kept in
 * current_gameInfo until a login success event launches it.
 */
package com.ellano.h5game.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.GiftDetailActivity;
import com.ellano.h5game.InformationActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.RecycleViewActivity;
import com.ellano.h5game.adapter.SelectedAdapter;
import com.ellano.h5game.adapter.entity.SectionInfo;
import com.ellano.h5game.adapter.item.SelectedMultiItem;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.RequestCallBack;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.BannerInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.SelectedInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectedFragment extends BaseFragment {
    SelectedAdapter mSelectedAdapter;
    RecycleViewDivider mRecycleViewDivider;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept as a field so the click listener and the divider callback can ask it for a row's view
     * type.
     */
    GridLayoutManager manager;

    /**
     * Created on the first action that needs a login and reused afterwards; onMessageEvent
     * dismisses it after a gift, login or logout event.
     */
    LoginDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected;
    }

    @Override
    protected void initData() {
        mSelectedAdapter = new SelectedAdapter(getActivity());

        // Whether a divider is drawn is decided per row by the listener set in bindview.
        mRecycleViewDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);
    }

    @Override
    protected void findview(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.seleted_siwperefrelayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.select_recyclerView);
    }

    @Override
    protected void bindview() {
        swipeRefreshLayout.setEnabled(true);
        // Inflated against the list's parent without attaching, so its layout params fit that
        // parent while the adapter decides when to show it.
        final View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_recycleview_emptyview, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setHasFixedSize(true);

        mSelectedAdapter.bindToRecyclerView(mRecyclerView);
        mSelectedAdapter.setEmptyView(emptyView);
        mSelectedAdapter.setEnableLoadMore(false);
        // Four columns; each row item reports how many columns it takes through the span lookup
        // below.
        manager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(manager);
        mSelectedAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Items built in loadData use span 4 (a full row), except new-game entries, which
                // use span 1. For example, six new games fill one row of four and a second row of
                // two.
                return mSelectedAdapter.getData().get(position).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mSelectedAdapter);

        mSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectedMultiItem item = mSelectedAdapter.getItem(position);
                // The type is read from the layout manager for the tapped view, and only section
                // title rows react; their stored section type picks which MessageEvent to post.
                int type = manager.getItemViewType(view);
                // 72: section header
                if (type == SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE) {
                    SectionInfo sectionInfo = item.getSectionInfo();
                    int sectionType = sectionInfo.getSectionType();
                    // The hot gift, new game and popular game headers post the same action with
                    // extra 1, 2 and 3 respectively. The recently played header posts the action
                    // that onMessageEvent below turns into goToReceplay.
                    if (sectionType == SelectedMultiItem.ITEM_SELECTED_HOTGIFT) {
                        MessageEvent m = new MessageEvent();
                        m.setAction("MSG_ACTION_PAGERCURRENTITEM");
                        m.setAction_extra_msg(1);
                        EventBus.getDefault().post(m);
                    } else if (sectionType == SelectedMultiItem.ITEM_SELECTED_RECENTLYPLAY) {
                        MessageEvent m = new MessageEvent();
                        m.setAction("MSG_ACTION_TORECYCLEVIEWACTIVITY");
                        EventBus.getDefault().post(m);
                    } else if (sectionType == SelectedMultiItem.ITEM_SELECTED_NEWGAME) {
                        MessageEvent m = new MessageEvent();
                        m.setAction("MSG_ACTION_PAGERCURRENTITEM");
                        m.setAction_extra_msg(2);
                        EventBus.getDefault().post(m);
                    }else if (sectionType == SelectedMultiItem.ITEM_SELECTED_POPULARGAME){
                        MessageEvent m = new MessageEvent();
                        m.setAction("MSG_ACTION_PAGERCURRENTITEM");
                        m.setAction_extra_msg(3);
                        EventBus.getDefault().post(m);
                    }
                }
            }
        });
        mSelectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.addItemDecoration(mRecycleViewDivider);
        mRecycleViewDivider.setOnDividerListener(new RecycleViewDivider.DividerListener() {

            @Override
            public boolean onDividerDraw(RecyclerView parent, View child, int position) {
                int type = manager.getItemViewType(child);
                // Draws a divider only for popular-game rows, and not for the one at adapter
                // position 8.
                return type == SelectedMultiItem.ITEM_SELECTED_POPULARGAME && position != 8;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads everything; both loadData callbacks stop the spinner.
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        // When no user is logged in, the request still goes out, just without an id.
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_Selected(uid, new OnRequestListener<SelectedInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<SelectedInfo> entity) {
                List<SelectedInfo> infos = entity.getInfo();
                // Only the first SelectedInfo of the response is used; a null or empty list leaves
                // the current rows unchanged but still stops the refresh spinner.
                if (infos != null && infos.size() > 0) {
                    SelectedInfo selectedInfo = infos.get(0);
                    if (selectedInfo != null) {
                        List<SelectedMultiItem> selectedMultiItems = new ArrayList<>();
                        List<GameInfo> recentlyPlay = selectedInfo.getRecentlyPlay();
                        List<GameInfo> newGame = selectedInfo.getNewGame();
                        List<GameInfo> popularGame = selectedInfo.getPopularGame();
                        List<GiftInfo> hotGift = selectedInfo.getHotGift();
                        List<BannerInfo> slideList = selectedInfo.getSlideList();
                        List<ActivInfo> activity = selectedInfo.getActivity();
                        // Row order is banner, activity, an optional recently played section,
                        // popular games, hot gifts and new games; each section is a title row
                        // followed by its content. Example: no recent plays, 3 popular and 5 new
                        // games give 2 + (1+3) + (1+1) + (1+5) = 14 items.
                        selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_BANNER, 4, slideList));
                        selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_ACTION, 4, activity));
                        // The recently played title and row appear only when that list has
                        // entries, so no empty section is shown.
                        if (recentlyPlay.size() > 0) {
                            addSectionInfo(selectedMultiItems, SelectedMultiItem.ITEM_SELECTED_RECENTLYPLAY, "最近玩过");
                            selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_RECENTLYPLAY, 4, recentlyPlay));
                        }
                        addSectionInfo(selectedMultiItems, SelectedMultiItem.ITEM_SELECTED_POPULARGAME, "人气游戏");
                        // Popular and new games get one row item per game, while recently played
                        // games and hot gifts each go in as a single item holding the whole list.
                        for (GameInfo info : popularGame) {
                            selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_POPULARGAME, 4, info));
                        }
                        addSectionInfo(selectedMultiItems, SelectedMultiItem.ITEM_SELECTED_HOTGIFT, "热门礼包");
                        selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_HOTGIFT, 4, hotGift));

                        addSectionInfo(selectedMultiItems, SelectedMultiItem.ITEM_SELECTED_NEWGAME, "最新游戏");
                        for (GameInfo info : newGame) {
                            selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_NEWGAME, 1, info));
                        }
                        // setNewData replaces the whole list, so a refresh never duplicates rows.
                        mSelectedAdapter.setNewData(selectedMultiItems);
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                swipeRefreshLayout.setRefreshing(false);
                // Only a response that could not be parsed clears the list; other failures keep
                // what is already shown.
                if (errCode == RequestCallBack.ERR_GSON_CONVERT) {
                    mSelectedAdapter.setNewData(null);
                }
            }
        });
    }

    /**
     * Appends a full-width title row; the section type stored in it is what the item click
     * listener uses to pick a destination.
     */
    private void addSectionInfo(List<SelectedMultiItem> selectedMultiItems, int sectionType, String sectionTitle) {
        SectionInfo sectionInfo = new SectionInfo();
        sectionInfo.setTitle(sectionTitle);
        sectionInfo.setSectionType(sectionType);
        selectedMultiItems.add(new SelectedMultiItem(SelectedMultiItem.ITEM_SELECTED_SECTIONTITLE, 4, sectionInfo));
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("MSG_ACTION_TORECYCLEVIEWACTIVITY")) {
            goToReceplay();
        }
        // Gift receipt, login and logout each trigger a full reload, and loadData picks up the new
        // login state for the uid.
        if (action.equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS") || action.equals("MSG_ACTION_LOGIN_SUCCESS")|| action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            loadData();
            // If a login dialog exists, a game picked while logged out is launched after a login
            // and then forgotten, so it is not launched twice; other events only forget it.
            if (loginDialog!=null){
                loginDialog.dismiss();
                if (current_gameInfo!=null){
                    if (action.equals("MSG_ACTION_LOGIN_SUCCESS")){
                        GameActivity.lunche(getActivity(),current_gameInfo);
                    }
                    current_gameInfo = null;
                }
            }
        } else if (action.equals("SELECTEDADAPTER_CLICK_BANNER")) {
            // A banner carries no GameInfo, so one is built from its url, thumbnail and game name;
            // it then goes through the same login check as any other game.
            BannerInfo bannerInfo = (BannerInfo) event.getAction_extra_msg();
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGame_url(bannerInfo.getGame_url());
            gameInfo.setThumb(bannerInfo.getThumb());
            gameInfo.setTitle(bannerInfo.getGame_name());
            goToGame(gameInfo);
        } else if (action.equals("SELECTEDADAPTER_CLICK_ACTION")) {
            ActivInfo activInfo = (ActivInfo) event.getAction_extra_msg();
            InformationActivity.lunche(getActivity(), activInfo);
        } else if (action.equals("SELECTEDADAPTER_CLICK_RECENTPLAY")) {
            GameInfo recentplayInfo = (GameInfo) event.getAction_extra_msg();
            goToGame(recentplayInfo);
        } else if (action.equals("SELECTEDADAPTER_CLICK_HOTGAME")) {
            GameInfo hotGameInfo = (GameInfo) event.getAction_extra_msg();
            goToGame(hotGameInfo);
        } else if (action.equals("SELECTEDADAPTER_CLICK_HOTGIFIT")) {
            GiftInfo giftInfo = (GiftInfo) event.getAction_extra_msg();
            GiftDetailActivity.lunche(getActivity(),giftInfo);
        } else if (action.equals("SELECTEDADAPTER_CLICK_NEWGAME")) {
            GameInfo newgameInfo = (GameInfo) event.getAction_extra_msg();
            goToGame(newgameInfo);
        } else if (action.equals("SELECTEDADAPTER_CLICK_HOTGIFIT_RECEIVE")) {
            GiftInfo giftInfo_receive = (GiftInfo) event.getAction_extra_msg();
            receiveGift(giftInfo_receive);
        }
    }

    /**
     * The game waiting for a login; only goToGame sets it, and onMessageEvent clears it.
     */
    private GameInfo current_gameInfo ;

    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(getActivity(),gameInfo);
        } else {
            // Saved only when a login is needed, so the game can be launched after a login success event.
            current_gameInfo = gameInfo;
            // Built once and shared by goToGame, goToReceplay and receiveGift, so repeated taps
            // show the same dialog.
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();
        }
    }

    /**
     * Opens the recently played list, or the login dialog when logged out; unlike goToGame it
     * saves nothing to resume after a login.
     */
    private void goToReceplay() {
        if (UserManager.getInstance().isLogin()) {
            RecycleViewActivity.lunche(getActivity(), RecycleViewActivity.DATA_TYPE_RECENTPLAY);
        } else {
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();
        }
    }

    private void receiveGift(final GiftInfo giftInfo) {
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            String id = giftInfo.getId();
            // The gift state is turned into its text form for the request.
            String state = "" + giftInfo.getState();
            HttpManager.getInstance().getDatas_ReceiveGift(uid, id, state, new OnRequestListener<GiftReceiveSuccessInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                    // The server message is toasted for every response. A non-empty info list
                    // counts as success, and an empty one is handled like a failure.
                    Toaster.show_Short(entity.getMsg());
                    List<GiftReceiveSuccessInfo> info = entity.getInfo();
                    if (info != null && info.size() > 0) {
                        GiftReceiveSuccessInfo receiveSuccessInfo = info.get(0);
                        // The returned code is copied into the same GiftInfo that the success
                        // dialog will display.
                        giftInfo.setCode(receiveSuccessInfo.getCode());
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 0;
                        // Dialogs are shown through the handler, with what 0 for success and 1
                        // otherwise. The success path also posts a receive-success event, which
                        // makes this fragment reload its list.
                        handler.sendMessage(message);
                        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS", receiveSuccessInfo);
                        EventBus.getDefault().post(messageEvent);
                    }else {
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    Toaster.show_Short(errorMsg);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = giftInfo;
                    handler.sendMessage(message);
                }
            });
        } else {
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();

        }
    }

    /**
     * Created on the thread that constructs the fragment, and runs handleMessage on that thread's
     * looper. What 0 shows the 领取成功 dialog with the gift, what 1 shows the 已领取 dialog, and any
     * other value shows nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                GiftInfo giftInfo = (GiftInfo) msg.obj;
                GiftSuccessDialogImp giftSuccessDialogImp = (GiftSuccessDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.领取成功, getActivity());
                giftSuccessDialogImp.show(giftInfo);
            }else if (msg.what == 1){
                DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, getActivity()).show();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (mSelectedAdapter!=null){
            // Banner rotation runs only while the fragment is resumed; the null check covers a
            // resume before initData has created the adapter.
            mSelectedAdapter.startBannerTruning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSelectedAdapter!=null)mSelectedAdapter.stopBannerTruning();
    }
}
