/*
 * Lists the games the user has recently played, ten at a time. A pull-to-refresh reloads page one,
 * and the adapter's load-more footer appends the next page. The data type in the launch intent
 * picks what loadData fetches, and only the recent-play type is handled. The lifecycle hooks
 * depend on each other: bindView wires up the adapter from initData and the views from findView,
 * and loadData needs the title manager made in bindView. Tapping a game opens it when the user is
 * logged in; otherwise the game is remembered, a login dialog is shown, and a later login event
 * opens it.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belterel.umengsocial.UmengSocialManager;
import com.ellano.h5game.adapter.GameAdapter;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.TitleLayoutManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

public class RecycleViewActivity
        extends BaseActivity
        implements View.OnClickListener {

    /**
     * Intent extra key under which lunche stores the data type.
     */
    public static final String EXTRA_KEY_DATATYPE = "EXTRA_KEY_DATATYPE";
    /**
     * The only data type that loadData acts on.
     */
    public static final int DATA_TYPE_RECENTPLAY = 987;
    /**
     * Data type read from the launch intent; it is -1 when the extra is absent.
     */
    int mDataType;

    View title_layout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    GameAdapter mAdapter;

    /**
     * One-based number of the last page requested. A refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    int pagerNum = 1;
    /**
     * Number of items asked for per page.
     */
    int pagerSize = 10;

    /**
     * Starts this activity with dataType as an extra; only DATA_TYPE_RECENTPLAY leads to a fetch
     * in loadData.
     */
    public static void lunche(Context context, int dataType) {
        Intent intent = new Intent(context, RecycleViewActivity.class);
        intent.putExtra(EXTRA_KEY_DATATYPE, dataType);
        context.startActivity(intent);
    }

    @Override
    public boolean isSetTranslucentStatus() {
        return true;
    }

    @Override
    public String setTintColor() {
        return "#f2f2f2";
    }

    @Override
    public void initData() {

        // The default of -1 marks a launch without the extra.
        mDataType = getIntent().getIntExtra(EXTRA_KEY_DATATYPE, -1);
        if (mDataType == -1) {
            Toaster.show_Short("无法获取数据类型!");
            finish();
        }
        // Created here so bindView can attach it; the text set below is what onNoData shows after
        // an empty or failed fetch.
        mAdapter = new GameAdapter(this);
        mAdapter.onNoDataText("亲，您还未玩过游戏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view;
    }

    @Override
    public void findView() {
        title_layout = findViewById(R.id.activity_recycle_view_title_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_recycle_view_recycleview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_recycle_view_srlayout);
    }

    /**
     * Created on the first tap made while logged out, then reused for later taps.
     */
    LoginDialog loginDialog;
    TitleLayoutManager titleLayoutManager;

    @Override
    public void bindView() {

        RecycleViewDivider recycleViewDivider =
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.shape_divider_selected);
        titleLayoutManager = new TitleLayoutManager(this, title_layout);
        titleLayoutManager.setBackClick(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(recycleViewDivider);

        // position indexes the adapter's data, so the tapped row's game goes to goToGame.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameInfo gameInfo = mAdapter.getItem(position);
                goToGame(gameInfo);
            }
        });

        // Fires when the list scrolls to its end; passing mRecyclerView lets the adapter watch
        // that list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData_RecentPlay_next();
            }
        }, mRecyclerView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh stays disabled until the response or failure handler turns it back on,
                // so a second pull cannot start an overlapping request.
                swipeRefreshLayout.setEnabled(false);
                getData_RecentPlay();
            }
        });
    }

    @Override
    public void loadData() {

        // Any other type loads nothing and leaves the title unset.
        switch (mDataType) {
            case DATA_TYPE_RECENTPLAY:
                titleLayoutManager.setTitle("最近玩过");
                getData_RecentPlay();
                break;
        }
    }

    /**
     * Reloads from page one and replaces the whole list.
     */
    private void getData_RecentPlay() {

        pagerNum = 1;
        // A logged-out user's request carries an empty uid.
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }

        HttpManager.getInstance().getDatas_RecentPlay(uid, pagerNum, pagerSize, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {

                List<GameInfo> datas = entity.getInfo();
                // A non-empty page replaces the list and re-arms load-more. A null or empty page
                // shows the no-data text and ends load-more so the footer stops asking.
                if (datas != null && datas.size() > 0) {
                    mAdapter.setNewData(entity.getInfo());
                    mAdapter.loadMoreComplete();
                } else {

                    mAdapter.onNoData();
                    mAdapter.loadMoreEnd();
                }
                // The spinner is stopped and refresh turned back on in both branches.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

                // A failed reload is shown the same way as an empty one.
                mAdapter.onNoData();
                mAdapter.loadMoreEnd();
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        });
    }

    /**
     * Asks for the page after pagerNum and appends it. For example, after a refresh pagerNum is 1,
     * so the first load-more asks for page 2, items 11 to 20 at a page size of 10.
     */
    private void getData_RecentPlay_next() {
        pagerNum++;
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }

        HttpManager.getInstance().getDatas_RecentPlay(uid, pagerNum, pagerSize, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                List<GameInfo> datas = entity.getInfo();
                // An empty or null page ends load-more; pagerNum keeps its raised value.
                if (datas != null && datas.size() > 0) {
                    mAdapter.addData(entity.getInfo());
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            // On failure pagerNum steps back and the footer offers a retry of the same page; the
            // no-data text shows only if nothing was loaded yet.
            @Override
            public void onFailure(String errorMsg, int errCode) {
                pagerNum--;
                mAdapter.loadMoreFail();
                List<GameInfo> datas = mAdapter.getData();
                if (datas.size() <= 0) {
                    mAdapter.onNoData();
                }
            }
        });
    }

    /**
     * Registered as the title bar's back click, it closes the screen.
     */
    @Override
    public void onClick(View v) {

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the social manager so its flows receive their results.
        UmengSocialManager.getInstance().bindToActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Game tapped while logged out, held until a login or logout event arrives.
     */
    private GameInfo current_gameInfo;

    /**
     * Logged in, the game opens at once. Logged out, the game is stored and the login dialog
     * shows; onMessageEvent opens the game after a successful login.
     */
    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(this, gameInfo);
        } else {
            current_gameInfo = gameInfo;
            if (loginDialog == null) {

                // The dialog manager hands back the login-type dialog, cast to LoginDialog.
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, this);
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(this));
            }
            loginDialog.show();
        }

    }

    @Override
    public void onMessageEvent(MessageEvent message_event) {
        super.onMessageEvent(message_event);
        String action = message_event.getAction();
        switch (action) {
            // Both login and logout events close the dialog; a login opens the remembered game,
            // and both clear it so it opens only once; with no dialog ever shown nothing happens.
            case "MSG_ACTION_LOGIN_SUCCESS":
            case "MSG_ACTION_LOGOUT_SUCCESS":
                if (loginDialog != null) {
                    loginDialog.dismiss();
                    if (current_gameInfo != null && action.equals("MSG_ACTION_LOGIN_SUCCESS")) {
                        GameActivity.lunche(this, current_gameInfo);
                    }
                    current_gameInfo = null;
                }
                break;
        }
    }
}
