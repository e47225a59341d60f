/*
 * Shows a paged list of games from HttpManager.getDatas_Rank, with pull-to-refresh and
 * scroll-triggered load-more. loadData restarts at page 1 and replaces the list, getNextData
 * appends the next page, and both end in loadEnd, which turns both gestures back on. Tapping an
 * item launches the game if a user is logged in; otherwise it shows a login dialog and holds the
 * item until onMessageEvent reports a login or logout. mPageNum, current_gameInfo and loginDialog
 * are the state these paths share.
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
import com.ellano.h5game.adapter.RankAdaper;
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

public class RankFragment extends BaseFragment{
    /**
     * Created on the first tap that needs a login and reused after that; onMessageEvent acts only
     * once it exists.
     */
    LoginDialog loginDialog;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwLayout;

    RankAdaper mRankAdapter;
    RecycleViewDivider mRecycleViewDivider;
    /**
     * The page last requested: reset to 1 by each refresh, raised by each load-more, and lowered
     * again when that load-more fails.
     */
    private int mPageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initData() {
        // bindview attaches the adapter and divider, so these must be built before it runs.
        mRankAdapter = new RankAdaper(getContext());
        mRecycleViewDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);

    }

    @Override
    protected void findview(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rank_recyclerview);
        mSwLayout = (SwipeRefreshLayout) view.findViewById(R.id.rank_swlayout);
    }

    @Override
    protected void bindview() {
        mRecyclerView.addItemDecoration(mRecycleViewDivider);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRankAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        // Scrolling to the end of the list asks for the next page. Swipe is disabled meanwhile so
        // a refresh does not reset mPageNum while a page request is in flight.
        mRankAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSwLayout.setEnabled(false);
                getNextData();
            }
        }, mRecyclerView);
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the reverse guard: load-more is off during a refresh. loadEnd turns both
                // gestures back on.
                mRankAdapter.setEnableLoadMore(false);
                loadData();
            }
        });

        mRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameInfo item = mRankAdapter.getItem(position);
                goToGame(item);
            }
        });
    }

    @Override
    protected void loadData() {
        mRankAdapter.onLoading();
        mPageNum = 1;
        HttpManager.getInstance().getDatas_Rank(mPageNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> info = entity.getInfo();
                // Replaces the list rather than appending to it, so a refresh drops every page
                // loaded earlier.
                mRankAdapter.setNewData(info);
                // More pages are offered while getInfo_size() exceeds the page just loaded. With
                // getInfo_size() 3, pages 1 and 2 call loadMoreComplete. Page 3 calls loadMoreEnd,
                // which stops further load-more requests.
                if (entity.getInfo_size() > mPageNum) {
                    mRankAdapter.loadMoreComplete();
                } else {
                    mRankAdapter.loadMoreEnd();
                }
                loadEnd();

            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A conversion error ends paging instead of showing the retry footer that
                // loadMoreFail gives.
                if (errCode == RequestCallBack.ERR_GSON_CONVERT) {
                    mRankAdapter.loadMoreEnd();
                } else {
                    mRankAdapter.loadMoreFail();
                }
                loadEnd();
            }
        });
    }

    private void getNextData() {
        // The page number is raised before the request and stepped back on failure, so a retry
        // after loadMoreFail asks for the same page.
        mPageNum++;
        HttpManager.getInstance().getDatas_Rank(mPageNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> info = entity.getInfo();
                // Adds the new page after the items already shown.
                mRankAdapter.addData(info);
                if (entity.getInfo_size() > mPageNum) {
                    mRankAdapter.loadMoreComplete();
                } else {
                    mRankAdapter.loadMoreEnd();
                }
                loadEnd();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                mPageNum--;
                if (errCode == RequestCallBack.ERR_GSON_CONVERT) {
                    mRankAdapter.loadMoreEnd();
                } else {
                    mRankAdapter.loadMoreFail();
                }
                loadEnd();
            }
        });
    }

    /**
     * Every response and failure ends here. It stops the refresh spinner and re-enables the swipe
     * and load-more gestures that the listeners disabled.
     */
    private void loadEnd() {
        mSwLayout.setRefreshing(false);
        mSwLayout.setEnabled(true);
        mRankAdapter.setEnableLoadMore(true);
        int size = mRankAdapter.getData().size();
        // If the list is still empty, for example after a failed first load, the adapter's onError
        // is called.
        if (size <= 0) {
            mRankAdapter.onError();
        }
    }

    private GameInfo current_gameInfo;

    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(getActivity(), gameInfo);
        } else {
            // Kept, when a login is needed, so the game can be opened once a login event arrives.
            current_gameInfo = gameInfo;
            if (loginDialog == null) {
                // Looked up from DialogManager by its 登录 type. Its button listener is set only
                // once, when the dialog is created.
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
        // A login or logout closes the dialog; only a login opens the pending game, a logout
        // drops it.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS")||action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            // current_gameInfo is only set where the dialog is created, so events that arrive
            // before any dialog exists have nothing pending to act on.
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
