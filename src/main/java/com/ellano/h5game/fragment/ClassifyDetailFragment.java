/*
 * Shows a paged list of games for one category, either the hot list or the new list, chosen by an
 * int argument, with the category id taken from a string argument. loadData fetches page 1, and
 * the adapter's load-more callback fetches each following page. Both kinds of response go through
 * loadDataSuccess, which uses the shared pagerNum to decide between replacing and appending rows.
 * Tapping a game opens it when logged in. Otherwise a login dialog is shown, and the game opens
 * when the login success event arrives.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.GameActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GameAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

public class ClassifyDetailFragment extends BaseFragment {

    public static final String CLASSIFY_TYPE_KEY = "CLASSIFY_TYPE_KEY";
    public static final String FRAGMENT_TYPE_KEY = "FRAGMENT_TYPE_KEY";
    /**
     * Mode values for fragment_type, selecting which HttpManager list endpoint is called.
     */
    public static final int GAME_TYPE_HOT = 21;
    public static final int GAME_TYPE_NEW = 22;
    @BindView(R.id.classify_detail_fragment_recycleview)
    RecyclerView classifyDetailFragmentRecycleview;
    Unbinder unbinder;
    String classify_type;
    int fragment_type;
    GameAdapter gameAdapter;
    LoginDialog loginDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_detail;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getInt gives 0 when the key is absent, so neither list would be loaded and load-more
        // would do nothing.
        fragment_type = bundle.getInt(FRAGMENT_TYPE_KEY);
        classify_type = bundle.getString(CLASSIFY_TYPE_KEY);
        gameAdapter = new GameAdapter(getContext());
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        classifyDetailFragmentRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        classifyDetailFragmentRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        classifyDetailFragmentRecycleview.setAdapter(gameAdapter);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameInfo item = gameAdapter.getItem(position);
                goToGame(item);
            }
        });
        // Load-more is attached to this RecyclerView and fires when the list is scrolled near its
        // end.
        gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(fragment_type==GAME_TYPE_HOT){
                    getData_Hot_Next(classify_type);
                }
                if(fragment_type==GAME_TYPE_NEW){
                    getData_New_Next(classify_type);
                }
            }
        },classifyDetailFragmentRecycleview);

    }

    @Override
    protected void loadData() {

        if(fragment_type==GAME_TYPE_HOT){
            getData_Hot(classify_type);
        }

        if(fragment_type==GAME_TYPE_NEW){
            getData_New(classify_type);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void getData_Hot(String classify_type) {
        // Resetting to 1 makes loadDataSuccess replace the adapter data instead of appending to
        // it.
        pagerNum = 1;
        HttpManager.getInstance().getDatas_Classify_Hot(classify_type, pagerNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                loadDataSuccess(entity.getInfo());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                loadDataFailure();
            }
        });
    }

    private void getData_Hot_Next(String classify_type) {
        // Incremented before the request, so the response handler sees the page number that was
        // asked for.
        pagerNum++;
        HttpManager.getInstance().getDatas_Classify_Hot(classify_type, pagerNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                loadDataSuccess(entity.getInfo());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                loadDataFailure();
            }
        });
    }


    private void getData_New(String classify_type) {
        pagerNum = 1;
        HttpManager.getInstance().getDatas_Classify_New(classify_type, pagerNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                loadDataSuccess(entity.getInfo());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                loadDataFailure();
            }
        });
    }

    private void getData_New_Next(String classify_type) {
        pagerNum++;
        HttpManager.getInstance().getDatas_Classify_New(classify_type, pagerNum, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                loadDataSuccess(entity.getInfo());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                loadDataFailure();
           }
        });
    }




    /**
     * Page counter shared by all four fetch methods and read by the response handlers.
     */
    int pagerNum = 1;

    private void loadDataSuccess(List<GameInfo> infos) {
        // An empty or null page ends paging; an empty page 1 shows the no-data state instead.
        if (infos == null || infos.size() <= 0) {
            if (pagerNum == 1) {
                gameAdapter.onNoData();
            } else {
                gameAdapter.loadMoreEnd();
            }
        } else {
            // Page 1 replaces the rows, and later pages append: a 10-item page 1 followed by a
            // 10-item page 2 shows 20 rows.
            if (pagerNum == 1) {
                gameAdapter.setNewData(infos);
            } else {
                gameAdapter.addData(infos);
            }
            gameAdapter.loadMoreComplete();
        }
    }

    private void loadDataFailure() {
        // When rows are already shown, a failed request only ends load-more; with no rows, the
        // adapter shows its error state.
        int size = gameAdapter.getData().size();
        if (size > 0) {
            gameAdapter.loadMoreEnd();
        } else {
            gameAdapter.onError();
        }
    }


    private GameInfo current_gameInfo;

    // 进入游戏
    private void goToGame(GameInfo gameInfo){
        if(UserManager.getInstance().isLogin()){
            GameActivity.lunche(getActivity(),gameInfo);
        }else{
            // Remembered, when a login is needed, so the game opens by itself after a login event.
            current_gameInfo = gameInfo;
            // The dialog is created on first need and reused for later taps.
            if(loginDialog==null){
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
        // A login or logout closes the dialog; only a login opens the pending game, a logout drops
        // it. The pending game opens only if the dialog was ever created.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS")||
                action.equals("MSG_ACTION_LOGOUT_SUCCESS")){
            if(loginDialog!=null){
                loginDialog.dismiss();
                if(current_gameInfo!=null){
                    if(action.equals("MSG_ACTION_LOGIN_SUCCESS")){
                        GameActivity.lunche(getActivity(),current_gameInfo);
                    }
                    current_gameInfo = null ;
                }
            }
        }
    }
}
