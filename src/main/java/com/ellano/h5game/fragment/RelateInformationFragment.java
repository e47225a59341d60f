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
import com.ellano.h5game.manager.UserManager;
import com.ellano.h5game.net.ApiClient;
import com.ellano.h5game.net.callback.ResponseCallback;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GameSpecailInformationInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.view.DividerItemDecoration;

import java.util.List;

/**
 * Lists news items tied to one game. It needs a GameInfo, passed in under extraKey, before
 * initData runs.
 */
public class RelateInformationFragment extends BaseFragment {

    /**
     * Argument key for the GameInfo. Callers must put a Serializable GameInfo under this key.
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
        // If the argument is missing, gameInfo stays null, and loadRelatedInformation later fails
        // when it calls getGameid().
        gameInfo = (GameInfo) n().getSerializable(extraKey);
        adapter = new RelateInformationAdapter(q());
    }

    @Override
    protected void bindViews(View view) {
        // The Unbinder is kept so j() can release the bindings. It must run before
        // setupRecyclerView, which reads informationRecyclerview.
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    protected void setupRecyclerView() {
        informationRecyclerview.a(new DividerItemDecoration(q(), LinearLayoutManager.HORIZONTAL));
        informationRecyclerview.setLayoutManager(new LinearLayoutManager(q()));
        informationRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This cast assumes the adapter only holds ActivInfo items. That is the type
                // getNews() is expected to supply.
                ActivInfo activInfo = (ActivInfo) adapter.getData().get(position);
                InformationDetailActivity.start(q(),activInfo);
            }
        });

    }


    @Override
    protected void loadRelatedInformation() {
        // Guests send an empty uid. Only a logged-in user sends their real id.
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        ApiClient.getInstance().getGameInformation(uid, gameInfo.getGameid(), new ResponseCallback<GameSpecailInformationInfo>() {
            @Override
            public void onSuccess(JsonDataInfo_T<GameSpecailInformationInfo> response) {
                List<GameSpecailInformationInfo> gameSpecailInformations = response.getInfo();
                // Only the first element's news is shown. Any further elements in the response are
                // ignored.
                if (gameSpecailInformations != null && gameSpecailInformations.size() > 0) {
                    GameSpecailInformationInfo gameSpecailInformation = gameSpecailInformations.get(0);
                    adapter.setNewData(gameSpecailInformation.getNews());
                } else {
                    // This case is also caught by the size check below. Both paths lead to the
                    // same empty view.
                    adapter.getStatusView().showEmpty();
                }
                // nothing to list: show the empty state
                if (adapter.getData().size() == 0) {
                    adapter.getStatusView().showEmpty();
                }
            }

            @Override
            public void onFailure(String error, int showType) {
                // After a failed request, existing items are kept, and the empty view shows only
                // when nothing is loaded yet.
                if (adapter.getData().size() == 0) {
                    adapter.getStatusView().showEmpty();
                }
            }
        });
    }

    @Override
    public void j() {
        super.j();
        unbinder.unbind();
    }


}
