/*
 * Shows a paged game list from HttpManager.getDatas_Game, with pull-to-refresh and load-more on
 * scroll. loadData reloads page 1 into the adapter, getNextData appends the following page, and
 * both finish in loadEnd, which re-enables the gestures each listener disabled. A tap launches the
 * game for a logged-in user; otherwise a login dialog opens and the item waits in current_gameInfo
 * until onMessageEvent sees a login or logout.
 */
package com.ellano.h5game.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GameAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.RequestCallBack;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

public class RecentGameFragment extends BaseFragment {



    /**
     * Built lazily on the first tap that needs a login, then reused.
     */
    LoginDialog loginDialog;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwLayout;

    GameAdapter mRecentAdapter;
    RecycleViewDivider mRecycleViewDivider;
    /**
     * The last page requested: set to 1 by loadData, raised by each load-more, and lowered if that
     * load-more fails.
     */
    private int mPageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recentgame;
    }

    @Override
    protected void initData() {
        // bindview uses these objects, so they must exist before it runs.
        mRecentAdapter = new GameAdapter(getContext());
        mRecycleViewDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);
    }

    @Override
    protected void findview(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recentgame_recyclerview);
        mSwLayout = (SwipeRefreshLayout) view.findViewById(R.id.recentgame_swlayout);
    }

    @Override
    protected void bindview() {
        mRecyclerView.addItemDecoration(mRecycleViewDivider);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecentAdapter);
        // Reaching the list's end fetches the next page. Swipe is switched off until loadEnd, so a
        // refresh cannot reset the page count mid-request.
        mRecentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSwLayout.setEnabled(false);
                getNextData();
            }
        }, mRecyclerView);
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off while a refresh is running, and loadEnd turns it back on.
                mRecentAdapter.setEnableLoadMore(false);
                loadData();
            }
        });

        mRecentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameInfo item = mRecentAdapter.getItem(position);
                goToGame(item);
            }
        });

    }

    @Override
    protected void loadData() {

        mPageNum = 1;
        HttpManager.getInstance().getDatas_Game(mPageNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> info = entity.getInfo();
                // Replaces the whole list, so earlier pages are dropped on refresh.
                mRecentAdapter.setNewData(info);
                // Paging continues while getInfo_size() is above the current page. For example,
                // with getInfo_size() 2, page 1 calls loadMoreComplete and page 2 calls
                // loadMoreEnd, which stops the footer from requesting more.
                if (entity.getInfo_size() > mPageNum) {
                    mRecentAdapter.loadMoreComplete();
                } else {
                    mRecentAdapter.loadMoreEnd();
                }
                loadEnd();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A conversion error is treated as the end of the data rather than a retryable
                // failure.
                if (errCode == RequestCallBack.ERR_GSON_CONVERT) {
                    mRecentAdapter.loadMoreEnd();
                } else {
                    mRecentAdapter.loadMoreFail();
                }
                loadEnd();
            }
        });
    }

    private void getNextData() {
        // Incremented before the request and stepped back on failure, so a retry requests the same
        // page number.
        mPageNum++;
        HttpManager.getInstance().getDatas_Game(mPageNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> info = entity.getInfo();
                // The new page is appended after the items already shown.
                mRecentAdapter.addData(info);
                if (entity.getInfo_size() > mPageNum) {
                    mRecentAdapter.loadMoreComplete();
                } else {
                    mRecentAdapter.loadMoreEnd();
                }
                loadEnd();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                mPageNum--;
                if (errCode == RequestCallBack.ERR_GSON_CONVERT) {
                    mRecentAdapter.loadMoreEnd();
                } else {
                    mRecentAdapter.loadMoreFail();
                }
                loadEnd();
            }
        });
    }

    /**
     * Shared ending for every callback. It hides the spinner and restores both gestures. Unlike
     * the ranking screen, it does nothing special when the list is empty.
     */
    private void loadEnd() {
        mSwLayout.setRefreshing(false);
        mSwLayout.setEnabled(true);
        mRecentAdapter.setEnableLoadMore(true);
    }

    private GameInfo current_gameInfo;

    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(getActivity(), gameInfo);
        } else {
            // Remembered, when a login is needed, so the launch can resume after a login event.
            current_gameInfo = gameInfo;
            if (loginDialog == null) {
                // Taken from DialogManager by its 登录 type. The button listener is attached only at
                // creation.
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();
        }
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Login and logout close the dialog; only a login launches the pending game, a logout
        // drops it.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS")||action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            // A pending item is only stored alongside the dialog, so with no dialog there is
            // nothing to dismiss or launch.
            if(null!=loginDialog){
                loginDialog.dismiss();
                if (current_gameInfo != null) {
                    if (action.equals("MSG_ACTION_LOGIN_SUCCESS")) {
                        GameActivity.lunche(getActivity(), current_gameInfo);
                    }
                    current_gameInfo = null;
                }
            }
        }
    }

}
