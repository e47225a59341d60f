/*
 * Shows the list of game categories, loaded in one request, with pull-to-refresh. A pull disables
 * further swipes and reruns loadData, and both request callbacks stop the spinner and re-enable
 * swiping.
 */
package com.ellano.h5game.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellano.h5game.R;
import com.ellano.h5game.adapter.ClassifyAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.ClassifyInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.view.RecycleViewDivider;

import java.util.List;

public class ClassifyFragemnt extends BaseFragment {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ClassifyAdapter mAdapter;
    RecycleViewDivider mRecycleViewDivider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_classify;
    }

    @Override
    protected void initData() {
        mAdapter = new ClassifyAdapter(getContext());
        mRecycleViewDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);
    }

    @Override
    protected void findview(View view) {
        // Views are looked up by hand here instead of through Butter Knife, so there is nothing to
        // unbind.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.classify_recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.classify_swlayout);
    }

    @Override
    protected void bindview() {
        mSwipeRefreshLayout.setEnabled(true);
        mRecyclerView.addItemDecoration(mRecycleViewDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swiping stays off while the request is in flight, so a second pull cannot start
                // another load.
                mSwipeRefreshLayout.setEnabled(false);
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {

        HttpManager.getInstance().getDatas_Classify(new OnRequestListener<ClassifyInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<ClassifyInfo> entity) {
                List<ClassifyInfo> infos = entity.getInfo();
                // A null or empty response keeps the rows already shown; the no-data state appears
                // only if the adapter is still empty.
                if (infos != null && infos.size() > 0) {
                    mAdapter.setNewData(infos);
                }
                int size = mAdapter.getData().size();
                if (size <= 0) {
                    mAdapter.onNoData();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A failure shows the no-data state even when rows from an earlier load are
                // present.
                mAdapter.onNoData();
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }
}
