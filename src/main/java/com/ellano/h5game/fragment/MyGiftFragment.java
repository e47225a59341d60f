/*
 * A paged list of the user's gifts. The first load and pull-to-refresh call loadData, which
 * requests page 1 and replaces the adapter's data. Scrolling to the end calls getData_Next, which
 * requests the next page and appends it. The two paths share pagerNum and the swipe indicator. An
 * empty first page shows the adapter's no-data text, an empty later page ends load-more, and
 * failures show the adapter's error state.
 */
package com.ellano.h5game.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.MyGiftAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;

import java.util.List;

public class MyGiftFragment extends BaseFragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    MyGiftAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mygift;
    }

    @Override
    protected void initData() {
        mAdapter = new MyGiftAdapter(getActivity());
        // The no-data text is set before any request, so it is ready when loadData gets an empty
        // first page.
        mAdapter.onNoDataText("亲，您还未领取过礼包！");
    }

    @Override
    protected void findview(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.mygift_recycleview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mygift_srlayout);
    }

    @Override
    protected void bindview() {
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                R.drawable.shape_divider_selected);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(divider);
        // A pull goes back to loadData, which resets paging to page 1 and replaces whatever pages
        // were appended.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Load-more is tied to this RecyclerView and fires when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData_Next();
            }
        }, recyclerView);
    }

    /**
     * Last page requested, 1-based. loadData sets it to 1 and each load-more adds one first (and
     * takes it back if the page fails), so pages go 1, 2, 3.
     */
    int pagerNum = 1;

    @Override
    protected void loadData() {
        pagerNum = 1;
        // The uid is read without a login check, so this screen needs a logged-in user whose info
        // is non-null.
        String uid = UserManager.getInstance().getUserInfo().getUid();
        HttpManager.getInstance().getDatas_MyGift(uid, pagerNum, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {
                List<GiftInfo> infos = entity.getInfo();
                if (null != infos && infos.size() > 0) {
                    // setNewData replaces the list, and loadMoreComplete lets the next scroll to
                    // the end ask for page 2.
                    mAdapter.setNewData(infos);
                    mAdapter.loadMoreComplete();
                } else {
                    // The swipe indicator is stopped on every branch, success or failure, so a
                    // pull never leaves it spinning.
                    mAdapter.onNoData();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.onError();
            }
        });
    }

    private void getData_Next() {
        // The counter is raised before the reply comes back and stepped back on a failure, so the
        // retry asks for the failed page again.
        pagerNum++;
        String uid = UserManager.getInstance().getUserInfo().getUid();
        HttpManager.getInstance().getDatas_MyGift(uid, pagerNum, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {
                List<GiftInfo> infos = entity.getInfo();
                if (null != infos && infos.size() > 0) {
                    // addData appends, so pages build up in request order.
                    mAdapter.addData(infos);
                    mAdapter.loadMoreComplete();
                } else {
                    // An empty or null page ends load-more, so no page is requested beyond it.
                    mAdapter.loadMoreEnd();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                pagerNum--;
                swipeRefreshLayout.setRefreshing(false);
                // Both the error view and loadMoreFail are applied.
                mAdapter.onError();
                mAdapter.loadMoreFail();
            }
        });
    }

}
