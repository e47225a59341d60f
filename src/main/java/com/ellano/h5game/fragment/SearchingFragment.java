/*
 * Shows the search start screen: past keywords from the HISTORY_KEY set in the H5GameSp
 * preferences appear in a list, and hot keywords fetched from the server appear as tags in a flow
 * layout. Tapping a history row or a tag posts a MSG_ACTION_DO_SEARCH EventBus event carrying the
 * keyword, so whoever handles that event runs the search. initData creates the history adapter,
 * bindview attaches it and the click listeners, and loadData fills the history at once and
 * requests hot keys asynchronously. The clear button empties the stored history.
 */
package com.ellano.h5game.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.H5GameApplication;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.SearchHistoryAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.SearchHotKeyInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.DisplayUtils;
import com.ellano.h5game.tool.Toaster;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SearchingFragment extends BaseFragment {
    @BindView(R.id.activity_search)
    LinearLayout activitySearch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searching;
    }

    @Override
    protected void initData() {
        searchHistoryAdapter = new SearchHistoryAdapter(getContext());
        //设置空数据
        searchHistoryAdapter.onNoDataText("没有历史数据！");
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {

        //设置历史数据
        searchingHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        searchingHistory.setAdapter(searchHistoryAdapter);

        //设置历史记录区域的高度
        int screenHeight = DisplayUtils.getScreenHeight(getContext());
        ViewGroup.LayoutParams layoutParams = searchingHistory.getLayoutParams();
        // The history list gets 70% of the screen height; for example, 1920 px gives 1344, and the
        // int cast drops any fraction.
        layoutParams.height = (int) (screenHeight * 0.7);

        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the keyword from the adapter's current data, so it follows the row order
                // that getHistory produced.
                String keyword = searchHistoryAdapter.getData().get(position);
                MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_DO_SEARCH", keyword);
                EventBus.getDefault().post(messageEvent);
            }
        });

        //标签点击
        searchingFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap before the hot-key response arrives finds myTagAdapter null and posts
                // nothing.
                if (myTagAdapter != null) {
                    MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_DO_SEARCH", myTagAdapter.getItem(position).getTitle());
                    EventBus.getDefault().post(messageEvent);
                }
                return true;
            }
        });
    }

    /**
     * History comes from local storage, so it is shown whatever the outcome of the hot-key
     * request; an empty set switches the adapter to its no-data text.
     */
    @Override
    protected void loadData() {
        //获取历史存储
        searchHistoryAdapter.setNewData(getHistory());
        //检测是否有数据
        if (searchHistoryAdapter.getData().size() <= 0) {
            searchHistoryAdapter.onNoData();
        }
        //获取热门搜索
        getdata_HotSearch();
    }

    private void getdata_HotSearch() {
        HttpManager.getInstance().getDatas_HotSearchKey(new OnRequestListener<SearchHotKeyInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<SearchHotKeyInfo> entity) {
                // The views are unbound once the user has left the screen.
                if (searchHotContainer == null) {
                    return;
                }
                // 更新标签
                myTagAdapter = new MyTagAdapter(entity.getInfo());
                searchingFlowlayout.setAdapter(myTagAdapter);
                if (entity.getInfo().size() > 0) {
                    searchHotContainer.setVisibility(View.VISIBLE);
                }else {
                    //不显示标签
                    searchHotContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                if (searchHotContainer == null) {
                    return;
                }
                //出错，不显示标签
                searchHotContainer.setVisibility(View.GONE);
            }
        });
    }

    Unbinder unbinder;
    @BindView(R.id.searching_history)
    RecyclerView searchingHistory;
    @BindView(R.id.searching_clearhistroy)
    TextView searchingClearhistroy;
    @BindView(R.id.searching_flowlayout)
    TagFlowLayout searchingFlowlayout;

    SearchHistoryAdapter searchHistoryAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Does nothing when no history is stored. Otherwise commit removes every key in the H5GameSp
     * file, not only HISTORY_KEY, then empties the list; the no-data state and the success toast
     * appear only when the adapter then reports no rows.
     */
    @OnClick(R.id.searching_clearhistroy)
    public void onViewClicked() {
        //清除存储
        SharedPreferences h5GameSp = H5GameApplication.getApplication().getSharedPreferences("H5GameSp", Context.MODE_PRIVATE);
        Set<String> hisorays = h5GameSp.getStringSet("HISTORY_KEY", new HashSet<String>());
        if (hisorays != null && hisorays.size() > 0) {
            h5GameSp.edit().clear().commit();
            searchHistoryAdapter.setNewData(null);
            if (searchHistoryAdapter.getData().size() <= 0) {
                searchHistoryAdapter.onNoData();

                Toaster.show_Short("清除成功");
            }
        }
    }

    @BindView(R.id.search_hot_container)
    LinearLayout searchHotContainer;

    MyTagAdapter myTagAdapter;

    /**
     * Copies the stored set into a fixed-size list. Its order is the set's iteration order, which
     * a Set does not tie to insertion order, and a missing key gives an empty list.
     */
    private List<String> getHistory() {
        SharedPreferences h5GameSp = H5GameApplication.getApplication().getSharedPreferences("H5GameSp", Context.MODE_PRIVATE);
        Set<String> hisorays = h5GameSp.getStringSet("HISTORY_KEY", new HashSet<String>());
        String[] array = new String[hisorays.size()];
        String[] strings = hisorays.toArray(array);
        return Arrays.asList(strings);
    }

    /**
     * Builds one TextView per hot key for the flow layout, with 12 sp text and padding from the
     * dp5 and dp8 dimensions cut to whole pixels.
     */
    class MyTagAdapter extends TagAdapter<SearchHotKeyInfo> {

        public MyTagAdapter(List<SearchHotKeyInfo> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, SearchHotKeyInfo searchHotKeyInfo) {
            int paddingTB = (int) getResources().getDimension(R.dimen.dp5);
            int paddingLR = (int) getResources().getDimension(R.dimen.dp8);
            TextView textView = new TextView(getContext());
            textView.setText(searchHotKeyInfo.getTitle());
            textView.setTextSize(12);
            textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            textView.setTextColor(Color.parseColor("#1a1a1a"));
            textView.setBackgroundResource(R.drawable.shape_tag_bg);
            return textView;
        }
    }
}
