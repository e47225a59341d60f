/*
 * A one-shot list of the user's messages. Pull-to-refresh is turned off, and loadData asks for all
 * messages in one request for the current uid, or an empty uid when nobody is logged in. A
 * non-empty reply fills the list and ends load-more at once, so paging never asks for more. An
 * empty reply shows the no-data text, and a failure shows the adapter's error state. Tapping a row
 * opens InformationActivity with that message.
 */
package com.ellano.h5game.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.InformationActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.MyMessageAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;

import java.util.List;

public class MyMessageFragment extends BaseFragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    MyMessageAdapter myMessageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymessage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.mymessage_recycleview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mymessage_srlayout);

        // The adapter is created here rather than in initData, and load-more is enabled before
        // bindview sets the no-data text and attaches the listeners.
        myMessageAdapter = new MyMessageAdapter(getActivity());
        myMessageAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void bindview() {
        // The layout wraps the list in a SwipeRefreshLayout, but pulling is turned off, so
        // loadData is the only way the list is filled.
        swipeRefreshLayout.setEnabled(false);
        myMessageAdapter.onNoDataText("亲，您暂未收到消息！");
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(myMessageAdapter);
        recyclerView.addItemDecoration(recycleViewDivider);
        myMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's ActivInfo is passed straight to InformationActivity by adapter
                // position.
                InformationActivity.lunche(getContext(), myMessageAdapter.getItem(position));
            }
        });
        myMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        },recyclerView);
    }

    @Override
    protected void loadData() {
        // When nobody is logged in the uid stays an empty string, so the request is still sent
        // instead of skipped.
        String uid = "";
        if(UserManager.getInstance().isLogin()){
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_MyMessage(uid,new OnRequestListener<ActivInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<ActivInfo> entity) {
                List<ActivInfo> info = entity.getInfo();
                if (null != info && info.size() > 0) {
                    // The whole reply replaces the list at once.
                    myMessageAdapter.setNewData(entity.getInfo());
                    // Ending load-more right after the data arrives means the load-more listener
                    // never leads to another request.
                    myMessageAdapter.loadMoreEnd();
                } else {
                    // A null or empty reply shows the no-data text set in bindview.
                    myMessageAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // Failures only switch the adapter to its error state, and nothing retries them.
                myMessageAdapter.onError();
            }
        });
    }
}
