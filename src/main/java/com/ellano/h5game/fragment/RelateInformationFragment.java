/*
 * Shows the news list for one game. The GameInfo comes from the fragment arguments. loadData
 * requests that game's news with the user's uid, which is empty when not logged in, and the first
 * returned entry's news fills the adapter. Tapping a row opens InformationDetailActivity with that
 * item. An empty result, or a failure while no rows are shown, switches the adapter to its no-data
 * state.
 */
package com.ellano.h5game.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.InformationDetailActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.RelateInformationAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GameSpecailInformationInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.view.RecycleViewDivider;

import java.util.List;

public class RelateInformationFragment extends BaseFragment {

    /**
     * Argument key under which callers must store the Serializable GameInfo before the fragment
     * reads it in initData.
     */
    public static final String extraKey = "InformationFragment.extra.key";

    @BindView(R.id.information_recyclerview)
    RecyclerView informationRecyclerview;

    RelateInformationAdapter adapter;
    Unbinder unbinder;
    GameInfo gameInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initData() {
        // If the argument is missing, gameInfo stays null, and loadData later fails
        // when it calls getGameid().
        gameInfo = (GameInfo) getArguments().getSerializable(extraKey);
        adapter = new RelateInformationAdapter(getContext());
    }

    @Override
    protected void findview(View view) {
        // The Unbinder is kept so onDestroyView() can release the bindings. It must run before
        // bindview, which reads informationRecyclerview.
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    protected void bindview() {
        informationRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        informationRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        informationRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires that the rows set from getNews are ActivInfo objects; any
                // other element type throws ClassCastException on tap.
                ActivInfo activInfo = (ActivInfo) adapter.getData().get(position);
                InformationDetailActivity.start(getContext(),activInfo);
            }
        });

    }


    @Override
    protected void loadData() {
        // Not logged in means the request still goes out, with an empty uid.
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_GameNews(uid, gameInfo.getGameid(), new OnRequestListener<GameSpecailInformationInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameSpecailInformationInfo> response) {
                List<GameSpecailInformationInfo> gameSpecailInformations = response.getInfo();
                // Only index 0 of the response list is used. If the server returns two entries,
                // the second entry's news is never shown.
                if (gameSpecailInformations != null && gameSpecailInformations.size() > 0) {
                    GameSpecailInformationInfo gameSpecailInformation = gameSpecailInformations.get(0);
                    // setNewData replaces the current rows. An empty news list leaves the adapter
                    // empty, which the size check below turns into the no-data state.
                    adapter.setNewData(gameSpecailInformation.getNews());
                } else {
                    adapter.onNoData();
                }
                // nothing to list: show the empty state
                if (adapter.getData().size() == 0) {
                    adapter.onNoData();
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                // On failure, rows from an earlier successful load stay visible; the no-data state
                // appears only when nothing has been loaded.
                if (adapter.getData().size() == 0) {
                    adapter.onNoData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in findview. A second call throws, because the Unbinder
        // refuses to unbind twice.
        unbinder.unbind();
    }


}
