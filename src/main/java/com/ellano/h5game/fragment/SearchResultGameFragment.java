/*
 * Shows search results for one keyword as either a game list or a gift list, picked by the type in
 * the fragment's arguments, and pages through them from the server. initData reads the keyword and
 * type, bindview builds the matching adapter with its click and load-more listeners, and loadData
 * requests page one. The adapters made in bindview must exist before any response arrives. Each
 * result type keeps its own page counter, reset to 1 by the first-page request and advanced by
 * load-more. Opening a game or claiming a gift needs a login, and login, logout or claim events
 * reload page one.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.GiftDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GameAdapter;
import com.ellano.h5game.adapter.GiftAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultGameFragment extends BaseFragment {
    @BindView(R.id.search_result_game_recelyview)
    RecyclerView searchResultGameRecelyview;
    Unbinder unbinder;

    /**
     * Argument keys: HOTKEY_KEY holds the search keyword and RESULT_TYPE_KEY one of the two
     * result-type codes below.
     */
    public static final String HOTKEY_KEY = "HOTKEY_KEY";
    public static final String RESULT_TYPE_KEY = "RESULT_TYPE_KEY";
    public static final int RESULT_TYPE_GAME = 100;
    public static final int RESULT_TYPE_GIFT = 110;

    private String hotKey = "";
    /**
     * Stays -1 until initData reads the arguments, so no branch in bindview or loadData matches
     * before then.
     */
    private int resultType = -1;

    /**
     * Only the adapter matching resultType is created; the other stays null, and only code reached
     * through that type's branches uses either adapter.
     */
    GameAdapter gameAdapter;
    GiftAdapter giftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_game;
    }

    @Override
    protected void initData() {
        // The arguments must be set. If RESULT_TYPE_KEY is missing, getInt returns 0, which
        // matches neither type, so no adapter is attached and loadData requests nothing.
        Bundle arguments = getArguments();
        hotKey = arguments.getString(HOTKEY_KEY);
        resultType = arguments.getInt(RESULT_TYPE_KEY);
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        searchResultGameRecelyview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        searchResultGameRecelyview.setLayoutManager(new LinearLayoutManager(getContext()));
        //初始化适配器
        if (resultType == RESULT_TYPE_GAME) {
            //初始化游戏结果
            gameAdapter = new GameAdapter(getContext());
            gameAdapter.onNoDataText("亲，没有找到相关数据！");
            searchResultGameRecelyview.setAdapter(gameAdapter);
            funcgameAdapter();
        }
        if (resultType == RESULT_TYPE_GIFT) {
            //初始化礼包结果
            giftAdapter = new GiftAdapter(getContext());
            giftAdapter.onNoDataText("亲，没有找到相关数据！");
            searchResultGameRecelyview.setAdapter(giftAdapter);
            funcGift();
        }
    }


    @Override
    protected void loadData() {
        //获取数据
        if (resultType == RESULT_TYPE_GAME) {
            //游戏结果
            getData_Game(hotKey);
        }
        if (resultType == RESULT_TYPE_GIFT) {
            //礼包结果
            getData_Gift(hotKey);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field; network callbacks that arrive later use only the
        // adapters and Toaster, not this field.
        unbinder.unbind();
    }

    /**
     * Sends a tap on a game row to goToGame and the adapter's load-more trigger to
     * getData_Game_next.
     */
    private void funcgameAdapter() {
        //点击游戏和加载下一页
        gameAdapter.disableLoadMoreIfNotFullPage(searchResultGameRecelyview);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToGame(gameAdapter.getItem(position));
            }
        });
        gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hotKey is the field read in initData, so every later page is requested for the
                // same keyword as page one.
                getData_Game_next(hotKey);
            }
        }, searchResultGameRecelyview);
    }

    private void funcGift() {
        //加载下一页
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData_Gift_next(hotKey);
            }
        }, searchResultGameRecelyview);

        //点击礼包
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                receiveGift(giftAdapter.getItem(position));
            }
        });

        //点击礼包
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftInfo item = giftAdapter.getItem(position);
                GiftDetailActivity.lunche(getContext(), item);
            }
        });

        //点击领取按钮
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Claim-state codes: 1 shows the already-claimed dialog, 2 opens the detail
                // screen, and 3 or any other value, for example 0, starts a claim through
                // receiveGift.
                GiftInfo item = giftAdapter.getItem(position);
                //处理领取和成功和兑换
                //检查是否登录
                boolean isLogined = UserManager.getInstance().isLogin();
                if (isLogined) {
                    //检查领取状态
                    if (item.getState() == 1) {
                        //已领取
                        DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, getContext()).show();
                    } else if (item.getState() == 2) {
                        //进入礼包详情
                        GiftDetailActivity.lunche(getContext(), item);
                    } else if (item.getState() == 3) {
                        //领取
                        receiveGift(item);
                    } else {
                        //默认领取
                        receiveGift(item);
                    }
                } else {
                    // Built once and cached in loginDialog, which goToGame shares. onMessageEvent
                    // checks whether this field exists to decide whether to dismiss the dialog and
                    // open a waiting game.
                    if (loginDialog == null) {
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();
                }
            }
        });
    }


    /**
     * Loads page one. It resets pagerNum_Game to 1 and sends the uid only when logged in, or an
     * empty string otherwise. Results replace the list; a null or empty list puts the adapter in
     * its no-data state, and a failure puts it in its error state.
     */
    private void getData_Game(String hotKey) {
        pagerNum_Game = 1;
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_Search_Game(hotKey, uid, pagerNum_Game, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> gameInfos = entity.getInfo();
                if (gameInfos != null && gameInfos.size() > 0) {
                    gameAdapter.setNewData(gameInfos);
                    gameAdapter.loadMoreComplete();
                } else {
                    gameAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                //加载失败
                gameAdapter.onError();
            }
        });
    }

    /**
     * Page counters for the two result types; the _next methods increment them before requesting
     * and step them back when the request fails.
     */
    int pagerNum_Gift = 1;
    int pagerNum_Game = 1;

    private void getData_Game_next(String hotKey) {
        // The counter goes up before the request and is stepped back on failure, so the retry
        // asks for the failed page again.
        pagerNum_Game++;
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_Search_Game(hotKey, uid, pagerNum_Game, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> gameInfos = entity.getInfo();
                if (gameInfos != null && gameInfos.size() > 0) {
                    // Later pages are appended to the list. An empty or null page calls
                    // loadMoreEnd to mark the end of the list instead of showing the no-data
                    // state.
                    gameAdapter.addData(gameInfos);
                    gameAdapter.loadMoreComplete();
                } else {
                    gameAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                //加载失败
                pagerNum_Game--;
                gameAdapter.loadMoreFail();
                Toaster.show_Short("网络错误:" + errorMsg);
            }
        });
    }

    /**
     * Same flow as getData_Game but for gifts, except that an empty first page also calls
     * loadMoreEnd after onNoData.
     */
    private void getData_Gift(String hotKey) {
        pagerNum_Gift = 1;
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_Search_Gift(hotKey, uid, pagerNum_Gift, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {
                List<GiftInfo> info = entity.getInfo();
                if (info != null && info.size() > 0) {
                    giftAdapter.setNewData(info);
                    giftAdapter.loadMoreComplete();
                } else {
                    giftAdapter.onNoData();
                    giftAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                //加载失败
                giftAdapter.onError();
            }
        });
    }

    private void getData_Gift_next(String hotKey) {
        // Mirrors getData_Game_next: increments, appends results, ends on an empty page, and steps
        // back on failure, so a failed page 3 is requested again as page 3.
        pagerNum_Gift++;
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_Search_Gift(hotKey, uid, pagerNum_Gift, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {
                List<GiftInfo> info = entity.getInfo();
                if (info != null && info.size() > 0) {
                    giftAdapter.addData(info);
                    giftAdapter.loadMoreComplete();
                } else {
                    giftAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                //加载失败
                pagerNum_Gift--;
                giftAdapter.loadMoreFail();
                Toaster.show_Short("网络错误:" + errorMsg);
            }
        });
    }

    /**
     * Opens the game at once when logged in. Otherwise it shows the cached login dialog, and
     * onMessageEvent opens the stored game after MSG_ACTION_LOGIN_SUCCESS.
     */
    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(getActivity(), gameInfo);
        } else {
            // Remembered only when a login is needed, so the game opens after it without a second tap.
            current_gameInfo = gameInfo;
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();
        }
    }

    /**
     * Game waiting for a login; set only in goToGame and cleared in onMessageEvent.
     */
    private GameInfo current_gameInfo;

    LoginDialog loginDialog;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        //检测到领取、登录或注销成功，刷新数据
        if (event.getAction().equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            // The pending game opens only when this fragment's login dialog exists, so a login
            // from elsewhere does not launch it; only a login opens it, other events drop it.
            if (loginDialog != null) {
                loginDialog.dismiss();
                if (current_gameInfo != null) {
                    if (event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS")) {
                        GameActivity.lunche(getActivity(), current_gameInfo);
                    }
                    current_gameInfo = null;
                }
            }
            // Reloads page one for any of the three actions, so the request goes out again with
            // the uid of the current login state and the page counter restarts at 1.
            loadData();
        }
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that built the
     * fragment. A message with what 0 carries a claimed gift with its code for the success dialog;
     * any other what shows the already-claimed dialog.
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
                DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, getContext()).show();
            }
        }
    };

    /**
     * Sends the uid, the gift id and the gift's state as a string (state 3 becomes "3"). Each
     * response's msg is toasted. A non-empty info list counts as success: the first element's code
     * is copied onto giftInfo, the success dialog is queued through the handler, and
     * MSG_ACTION_GIFT_RECEIVE_SUCCESS is posted, which onMessageEvent answers by reloading. A null
     * or empty list queues the already-claimed dialog.
     */
    private void receiveGift(final GiftInfo giftInfo) {
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            String id = giftInfo.getId();
            String state = "" + giftInfo.getState();
            HttpManager.getInstance().getDatas_ReceiveGift(uid, id, state, new OnRequestListener<GiftReceiveSuccessInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                    Toaster.show_Short(entity.getMsg());
                    List<GiftReceiveSuccessInfo> info = entity.getInfo();
                    if (info != null && info.size() > 0) {
                        GiftReceiveSuccessInfo receiveSuccessInfo = info.get(0);
                        giftInfo.setCode(receiveSuccessInfo.getCode());
                        //弹出领取成功的弹框
                        //发送领取成功的消息
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 0;
                        handler.sendMessage(message);
                        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS", receiveSuccessInfo);
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = giftInfo;
                        handler.sendMessage(message);
                    }
                }

                // A failed claim request shows its error to the user.
                @Override
                public void onFailure(String errorMsg, int errCode) {
                    Toaster.show_Short(errorMsg);
                }
            });
        } else {
            // Not logged in: shows a login dialog taken straight from DialogManager, without using
            // the cached loginDialog field or setting its button listener.
            DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getContext()).show();
        }
    }
}
