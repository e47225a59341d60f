/*
 * Shows a paged list of gifts with pull-to-refresh and load-more, and lets a logged-in user claim
 * a gift from a list item. loadData fetches the page held in pageSizeCount and either replaces or
 * appends the list. A refresh resets the page to 1, and each successful reply advances it. Claims
 * go through receiveGift, whose reply is passed to the handler to open either a success dialog or
 * an already-claimed dialog; a success is also posted on EventBus. Login, logout and claim events
 * reload the list from page one.
 */
package com.ellano.h5game.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GiftDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GiftAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.RequestCallBack;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.DialogManager.H5DialogType;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    GiftAdapter mAdapter;
    RecycleViewDivider mRecycleViewDivider;
    /**
     * Next page to request, starting at 1; the success path of loadData increments it, and both
     * refresh and onMessageEvent reset it.
     */
    private int pageSizeCount = 1;//分页第几页


    /**
     * Created on the first click by a guest and reused after that, so its button listener is
     * attached only once; onMessageEvent dismisses it once an event arrives.
     */
    LoginDialog loginDialog = null;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 comes from a claim reply that has data and carries the GiftInfo with its code
            // filled in; any other value shows the already-claimed dialog.
            if (msg.what == 0) {
                //礼包领取成功,显示获取到的GiftInfo对象
                GiftInfo giftInfo = (GiftInfo) msg.obj;
                // The dialog is fetched by type and then cast, so the success type must give a
                // GiftSuccessDialogImp or the cast throws.
                GiftSuccessDialogImp giftSuccessDialogImp = (GiftSuccessDialogImp) DialogManager.getInstance().getDialog(H5DialogType.领取成功, getContext());
                giftSuccessDialogImp.show(giftInfo);
            } else {
                DialogManager.getInstance().getDialog(H5DialogType.已领取, getContext()).show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initData() {
        mAdapter = new GiftAdapter(getContext());
        mRecycleViewDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);
    }

    @Override
    protected void findview(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.gift_recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.gift_swrlayout);
    }

    @Override
    protected void bindview() {
        mRecyclerView.addItemDecoration(mRecycleViewDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        //设置上拉加载更多的监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //关于刷新和加载的互斥
                mSwipeRefreshLayout.setEnabled(false);
                loadData();
            }
        }, mRecyclerView);
        //设置swiperfresh的监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候，不允许加载
                mAdapter.setEnableLoadMore(false);
                // With load-more switched off, the adapter is not in loading mode, so onResponse
                // replaces the list with page 1 instead of appending to it.
                pageSizeCount = 1;
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftInfo item = mAdapter.getItem(position);
                GiftDetailActivity.lunche(getContext(), item);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GiftInfo item = mAdapter.getItem(position);
                boolean isLogined = UserManager.getInstance().isLogin();
                // Item states work like this: 1 shows the already-claimed dialog, 2 opens the
                // detail screen, and 3 or any other value tries a claim through receiveGift.
                if (isLogined) {
                    //已登录
                    if (item.getState() == 1) {
                        //已领取
                        DialogManager.getInstance().getDialog(H5DialogType.已领取, getContext()).show();
                    } else if (item.getState() == 2) {
                        GiftDetailActivity.lunche(getContext(), item);
                    } else if (item.getState() == 3) {
                        receiveGift(item);
                    } else {
                        //领取
                        receiveGift(item);
                    }
                } else {
                    //未登录
                    if (loginDialog == null) {
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(H5DialogType.登录, getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();

                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Guests request the list with an empty uid; a logged-in user's id is sent with the
        // request.
        String uid = "";
        boolean login = UserManager.getInstance().isLogin();
        if (login) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_Gift(uid, pageSizeCount, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {
                // While the adapter is in load-more mode the page is appended; otherwise, as after
                // a refresh or an event reload, it replaces the list.
                if (mAdapter.isLoading()) {
                    mAdapter.addData(entity.getInfo());
                } else {
                    mAdapter.setNewData(entity.getInfo());
                }
                // Example: after requesting page 1 with info_size 3, load-more stays available and
                // page 2 is requested next; once the requested page reaches info_size, loadMoreEnd
                // stops further loads.
                if (entity.getInfo_size() > pageSizeCount) {
                    //表示还有下一页
                    mAdapter.loadMoreComplete();
                } else {
                    //表示没有下一页
                    mAdapter.loadMoreEnd();
                }

                // The page number moves on only after a success, so a failed load asks for the
                // same page again.
                pageSizeCount++;
                // Whichever gesture started the load, both controls are restored here: the spinner
                // stops, refresh is turned back on and load-more is allowed again.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                //刷新结束后，设置可以加载动画
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A JSON conversion error is treated as the end of the data, while any other error
                // marks the load as failed.
                if (errCode == RequestCallBack.ERR_GSON_CONVERT) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);

            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A claim, a login or a logout can change what the list shows, so the list is reloaded
        // from page one; the claim action is the same one that receiveGift posts.
        if (event.getAction().equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            pageSizeCount = 1;//请第一页
            loadData();
        }
    }

    //进行礼包的领取
    private void receiveGift(GiftInfo giftInfo) {
        boolean login = UserManager.getInstance().isLogin();
        if (login) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            String id = giftInfo.getId();
            // The state is sent as decimal text; for example, state 3 becomes "3".
            String state = ""+giftInfo.getState();
            HttpManager.getInstance().getDatas_ReceiveGift(uid, id, state, new OnRequestListener<GiftReceiveSuccessInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                    Toaster.show_Short(entity.getMsg());
                    List<GiftReceiveSuccessInfo> info = entity.getInfo();
                    // A non-empty info list means the claim produced a code; the code of its first
                    // entry is copied onto the GiftInfo that the success dialog shows.
                    if (info != null && info.size() > 0) {
                        GiftReceiveSuccessInfo receiveSuccessInfo = info.get(0);
                        giftInfo.setCode(receiveSuccessInfo.getCode());
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 0;
                        // Dialogs are opened through the handler, which runs them on the looper of
                        // the thread that created this fragment.
                        handler.sendMessage(message);

                        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS", receiveSuccessInfo);
                        // The event carries the claim info to EventBus subscribers, under an
                        // action that onMessageEvent reloads on.
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        // A missing or empty info list is shown as already claimed.
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }

                // A failure shows its error to the user.
                @Override
                public void onFailure(String errorMsg, int errCode) {
                    Toaster.show_Short(errorMsg);
                }
            });
        } else {
            //还没有登陆
            DialogManager.getInstance().getDialog(H5DialogType.登录, getContext()).show();
        }
    }
}
