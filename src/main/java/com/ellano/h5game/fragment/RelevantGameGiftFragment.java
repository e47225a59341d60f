/*
 * Lists the gift packages of one game, passed in as a Serializable GameInfo argument, and lets the
 * user open or claim each gift. loadData fetches the game's gifts for the current user and
 * replaces the adapter's list. A row click opens the detail screen, while a child click is routed
 * by the gift's state to an already-claimed dialog, the detail screen or receiveGift. A claim
 * reply becomes a Message for handler, which shows the result dialog. A successful claim also
 * posts an event, and onMessageEvent answers it, along with login and logout events, by reloading
 * the list.
 */
package com.ellano.h5game.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GiftDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GameIntrodactionGiftAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GameSpecailGiftPackageInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RelevantGameGiftFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.relevantgamegift_recycleview)
    RecyclerView relevantgamegiftRecycleview;

    Unbinder unbinder;
    /**
     * Argument key for the GameInfo. initData reads it from the arguments and loadRelevantGifts
     * dereferences it, so the caller has to set it.
     */
    public static final String EXTRA_GAME_INFO_KEY = "RelevantGameGiftFragment.extra.key";
    GameInfo gameInfo;
    GameIntrodactionGiftAdapter adapter;
    /**
     * Created on the first logged-out child click and reused afterwards. onMessageEvent dismisses
     * it when a login, logout or claim succeeds.
     */
    LoginDialog loginDialog;

    /**
     * Receives the claim result built in receiveGift. A what of 0 carries the GiftInfo with its
     * new code and shows the 领取成功 dialog for it; any other what shows the 已领取 dialog. Because it
     * is created with no Looper argument, it runs on the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                GiftInfo giftInfo = (GiftInfo) msg.obj;
                GiftSuccessDialogImp giftSuccessDialogImp = (GiftSuccessDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.领取成功, getContext());
                giftSuccessDialogImp.show(giftInfo);
            } else {
                Dialog dialog = DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, getContext());
                dialog.show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relevantgamegift;
    }

    @Override
    protected void initData() {
        // The arguments must be set before this runs. The GameInfo kept here is what loadData
        // later queries by game id.
        gameInfo = (GameInfo) getArguments().getSerializable(EXTRA_GAME_INFO_KEY);
        adapter = new GameIntrodactionGiftAdapter(getContext());
    }

    @Override
    protected void findview(View root) {
        unbinder = ButterKnife.bind(this, root);
    }

    @Override
    protected void bindview() {
        // relevantgamegiftRecycleview is set only once findview has bound it; before that it is
        // null here.
        relevantgamegiftRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        relevantgamegiftRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        relevantgamegiftRecycleview.setAdapter(adapter);
        // Clicks on the child views the adapter registers go to onItemChildClick. The whole-row
        // click below only opens the detail screen.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses this fragment's adapter field, because the callback's adapter parameter
                // shadows it here.
                GiftDetailActivity.lunche(getContext(), (GiftInfo) RelevantGameGiftFragment.this.adapter.getItem(position));
            }
        });
    }

    /**
     * Claims one gift for the logged-in user, sending the gift's numeric state as the type string;
     * for example, state 3 becomes "3". When nobody is logged in, a login dialog is shown instead.
     * A failed request only shows its message.
     */
    private void receiveGift(final GiftInfo giftInfo) {
        if (!UserManager.getInstance().isLogin()) {
            DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getContext()).show();
            return;
        }
        final String uid = UserManager.getInstance().getUserInfo().getUid();
        final String giftid = giftInfo.getId();
        final String type = giftInfo.getState() + "";
        HttpManager.getInstance().getDatas_ReceiveGift(uid, giftid, type, new OnRequestListener<GiftReceiveSuccessInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> response) {
                // The server message is toasted for every response, whether or not it carries a
                // code.
                Toaster.show_Short(response.getMsg());
                List<GiftReceiveSuccessInfo> list = response.getInfo();
                // An empty or missing info list counts as not claimed and produces what 1, the 已领取
                // dialog.
                if (list != null && list.size() > 0) {
                    GiftReceiveSuccessInfo receiveSuccessInfo = list.get(0);
                    // The code is written into the passed GiftInfo so the success dialog can show
                    // it.
                    giftInfo.setCode(receiveSuccessInfo.getCode());
                    Message message = new Message();
                    message.obj = giftInfo;
                    message.what = 0;
                    handler.sendMessage(message);
                    // MSG_ACTION_GIFT_RECEIVE_SUCCESS is also one of the actions that
                    // onMessageEvent reloads the list on.
                    MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS", receiveSuccessInfo);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    Message message = new Message();
                    message.obj = giftInfo;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                Toaster.show_Short(message);
            }
        });
    }

    @Override
    protected void loadData() {
        // Reloads for the GameInfo taken from the arguments; onMessageEvent calls this too.
        loadRelevantGifts(gameInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView. The unbinder throws IllegalStateException if unbind is
        // called a second time.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter, not the parameter, supplies the row's GiftInfo.
        GiftInfo giftInfo = (GiftInfo) this.adapter.getItem(position);
        if (UserManager.getInstance().isLogin()) {
            // State 1 shows the already-claimed dialog and state 2 opens the detail screen. Any
            // other state, 3 included, tries to claim the gift.
            if (giftInfo.getState() == 1) {
                DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, getContext()).show();
            } else if (giftInfo.getState() == 2) {
                GiftDetailActivity.lunche(getContext(), giftInfo);
            } else if (giftInfo.getState() == 3) {
                receiveGift(giftInfo);
            } else {
                receiveGift(giftInfo);
            }
        } else {
            // 进行登录操作
            if (loginDialog == null) {
                // Built once from the activity context; later logged-out clicks reuse the same
                // dialog.
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A claim, login or logout changes which gifts the user holds or which uid is sent. So any
        // open login dialog is closed and the list is fetched again.
        if (event.getAction().equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            if (loginDialog != null)
                loginDialog.dismiss();
            loadData();
        }
    }

    private void loadRelevantGifts(GameInfo gameInfo) {
        // Logged-out users are queried with an empty uid.
        String uid = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUid() : "";
        HttpManager.getInstance().getDatas_GameGifts(uid, gameInfo.getGameid(), new OnRequestListener<GameSpecailGiftPackageInfo>() {

            @Override
            public void onResponse(JsonDataInfo_T<GameSpecailGiftPackageInfo> response) {
                // Only the first package in info is used, and its gift list replaces the adapter
                // data.
                if (response != null && response.getInfo() != null && response.getInfo().size() > 0) {
                    GameSpecailGiftPackageInfo gameSpecailGiftPackageInfo = response.getInfo().get(0);
                    List<GiftInfo> giftInfos = gameSpecailGiftPackageInfo.getGift();
                    adapter.setNewData(giftInfos);
                }
                // An empty or null reply keeps whatever list was shown; the no-data state appears
                // only when the adapter holds nothing.
                if (adapter.getData().size() == 0) {
                    adapter.onNoData();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // A failure likewise leaves an earlier list in place.
                if (adapter.getData().size() == 0) {
                    adapter.onNoData();
                }
            }
        });
    }
}
