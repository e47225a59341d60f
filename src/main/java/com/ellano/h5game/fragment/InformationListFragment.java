/*
 * Shows a paged list of items for one information type, fetched through HttpManager, and opens a
 * detail screen when an item is tapped. initData reads the InformationTypeInfo from the fragment
 * arguments and creates the adapter. findview binds the views with ButterKnife. bindview then
 * wires the list, pull-to-refresh and load-more callbacks, so it needs both earlier steps to have
 * run. loadData restarts at page 1 and replaces the list, while loadMore advances the shared page
 * counter and appends; onDestroyView releases the bindings.
 */
package com.ellano.h5game.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.InformationDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.InformationListAdapter2;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.InformationTypeInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.view.RecycleViewDivider;

public class InformationListFragment extends BaseFragment {
    @BindView(R.id.information_recyclerview)
    RecyclerView informationRecyclerview;
    @BindView(R.id.information_rootview)
    SwipeRefreshLayout informationRootview;
    Unbinder unbinder;
    /**
     * Argument key under which callers must put a Serializable InformationTypeInfo; initData casts
     * whatever is stored there, and its type id is read on every request.
     */
    public static final String EXTRA_KEY = "InformationListFragment.extra.key";

    InformationTypeInfo typeInfo;
    InformationListAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initData() {
        // The arguments must be present and hold the type info, otherwise getTypeid() in loadData
        // and loadMore throws a NullPointerException.
        typeInfo =  (InformationTypeInfo) getArguments().getSerializable(EXTRA_KEY);
        adapter = new InformationListAdapter2(getContext());
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        informationRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        informationRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        informationRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the fragment's field rather than the callback parameter; both
                // refer to the same adapter.
                ActivInfo item = (ActivInfo) InformationListFragment.this.adapter.getItem(position);
                InformationDetailActivity.start(getContext(), item);
            }
        });
        informationRootview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Passing the RecyclerView lets the adapter call loadMore by itself when the list is
        // scrolled near its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },informationRecyclerview);
    }

    @Override
    protected void loadData() {
        // Resets the shared counter so the next loadMore asks for page 2; for example, after three
        // load-mores page is 4, and a refresh sets it back to 1.
        page = 1;
        HttpManager.getInstance().getDatas_NewsList(typeInfo.getTypeid(), page, new OnRequestListener<ActivInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<ActivInfo> response) {
                // setNewData replaces the whole list, so pages appended earlier by loadMore are
                // dropped on refresh.
                adapter.setNewData(response.getInfo());
                if (adapter.getData().size()==0){
                    adapter.onNoData();
                }
                // Stops the spinner started by the pull gesture; the failure branch does the same,
                // so it does not stay on either way.
                informationRootview.setRefreshing(false);
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // On failure the items already shown stay; the empty view only appears if nothing
                // had been loaded before.
                informationRootview.setRefreshing(false);
                if (adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
        });
    }


    /**
     * Page number of the most recent request, shared by loadData (reset to 1) and loadMore
     * (incremented before each request).
     */
    int page = 1;
    protected void loadMore() {
        // Incremented before the request is sent, so the counter has already advanced when the
        // request fails.
        page++;
        HttpManager.getInstance().getDatas_NewsList(typeInfo.getTypeid(), page, new OnRequestListener<ActivInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<ActivInfo> response) {
                adapter.addData(response.getInfo());
                Log.e(TAG, "onResponse: "+response.getInfo().size());
                Log.e(TAG, "onResponse: "+response.toString());
                // loadMoreComplete clears the loading footer; an empty page then ends paging with
                // loadMoreEnd, so scrolling fires no further requests.
                adapter.loadMoreComplete();
                if (response.getInfo().size()==0){
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
               Log.e(TAG, "onFailure: "+errorMsg);
               // A failed page ends paging in the same way an empty page does.
               adapter.loadMoreEnd();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws IllegalStateException if unbind runs a
        // second time.
        unbinder.unbind();
    }
}
