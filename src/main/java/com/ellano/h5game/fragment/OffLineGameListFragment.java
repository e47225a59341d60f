/*
 * Shows a paged list of offline games for one category, taken from the fragment arguments under
 * fragmentTypeKey. loadData asks HttpManager for page 1, and each load-more callback from the
 * adapter asks for the next page. Both responses go to showGames, which reads the shared pageIndex
 * to decide between replacing the list and appending to it, then tells the adapter whether more
 * pages may follow. Failures go to showLoadError. Tapping a row plays the game, and tapping child
 * views either plays it or opens its detail screen through GameHelper.
 */
package com.ellano.h5game.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.OffLineGameListAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.tool.GameHelper;
import com.ellano.h5game.view.RecycleViewDivider;

import java.util.List;

/**
 * 离线类型游戏页面
 */
public class OffLineGameListFragment extends BaseFragment {
    /**
     * Bound in findview. The generated binding sets it back to null when onDestroyView calls
     * unbind, so it must not be touched after the view is destroyed.
     */
    @BindView(R.id.classify_detail_fragment_recycleview)
    RecyclerView classifyDetailFragmentRecycleview;
    Unbinder unbinder;
    /**
     * Argument key for the category string. initData reads it with getString, so a bundle without
     * this key leaves type null, and that null is passed unchanged to every page request.
     */
    public static final String fragmentTypeKey = "FRAGMENT_TYPE_KEY";
    /**
     * 根据子item的分类标识, 选择对应的数据
     */
    String type;
    /**
     * Page number sent to getDatas_OffLineGames. It starts at 1, and showGames treats page 1 as a full
     * replace of the list rather than an append.
     */
    int pageIndex = 1;
    /**
     * Created in initData and shared by the listeners in bindview and by the load callbacks. It
     * holds the items gathered from all pages loaded so far, which showLoadError checks.
     */
    OffLineGameListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_detail;
    }

    @Override
    protected void initData() {
        type = getArguments().getString(fragmentTypeKey);
        // The adapter is created here because bindview attaches it to the RecyclerView and
        // registers listeners on it, so initData must run before bindview.
        adapter = new OffLineGameListAdapter(getContext());
    }

    @Override
    protected void findview(View view) {
        // Binding must happen before bindview, which uses classifyDetailFragmentRecycleview.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        /*设置分割线*/
        classifyDetailFragmentRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        classifyDetailFragmentRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        classifyDetailFragmentRecycleview.setAdapter(adapter);
        // A tap on the whole row plays the game directly. The item is cast to GameInfo, so the
        // adapter must only ever hold GameInfo items.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameInfo gameInfo = (GameInfo) OffLineGameListFragment.this.adapter.getItem(position);
                openGame(gameInfo);
            }
        });
        /*上拉加载监听器*/
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage(type);
            }
        }, classifyDetailFragmentRecycleview);
        // The play button starts the game and the content layout opens the detail screen. Any
        // other child id registered on the adapter does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_game_playbtn:
                        GameHelper.playGame(getActivity(), (GameInfo) OffLineGameListFragment.this.adapter.getItem(position));
                        break;
                    case R.id.item_game_contentlayout:
                        GameHelper.showGameDetail(getActivity(), (GameInfo) OffLineGameListFragment.this.adapter.getItem(position));
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load, and any later call to loadData, restarts from page 1 for the current
        // type.
        loadFirstPage(type);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This assumes findview ran, since unbinder is only assigned there.
        unbinder.unbind();
    }

    private void loadFirstPage(String type) {
        // Reset before the request so that showGames sees page 1 and replaces the current items
        // instead of appending to them.
        pageIndex = 1;
        HttpManager.getInstance().getDatas_OffLineGames(type, pageIndex, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> jsonDataInfo_t) {
                showGames(jsonDataInfo_t.getInfo());
            }

            @Override
            public void onFailure(String error, int code) {
                showLoadError();
            }
        });
    }

    private void loadNextPage(String type) {
        // Incremented before the request, so showGames sees a value above 1 and appends. For
        // example, the first load-more after page 1 requests page 2.
        pageIndex += 1;
        HttpManager.getInstance().getDatas_OffLineGames(type, pageIndex, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> jsonDataInfo_t) {
                showGames(jsonDataInfo_t.getInfo());
            }

            @Override
            public void onFailure(String error, int code) {
                showLoadError();
            }
        });
    }


    private void showGames(List<GameInfo> data) {
        // A non-empty page is placed in the list, and loadMoreComplete lets the adapter trigger
        // the next page. A null or empty page means there are no more, shown with loadMoreEnd; if
        // page 3 returns 0 items, pages 1 and 2 stay and loading stops.
        if (data != null && data.size() > 0) {
            Log.e(TAG, "loadDataSuccess: " + data.get(0).toString());
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void showLoadError() {
        // When items are already shown, a failure only stops further loading and keeps them. With
        // nothing shown, the adapter's error state is displayed instead.
        if (adapter.getData().size() > 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.onError();
        }
    }

    private void openGame(GameInfo info) {
        GameHelper.playGame(getActivity(), info);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getAction()) {
            case "MSG_ACTION_LOGIN_SUCCESS":
                break;
            case "MSG_ACTION_LOGOUT_SUCCESS":
                break;
        }
    }
}
