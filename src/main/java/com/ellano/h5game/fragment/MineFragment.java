/*
 * The "mine" profile screen: a header with the logged-in user's nickname, UID and round avatar, or
 * a login prompt; a strip of up to four recently played game thumbnails with a total count; and a
 * service contact number fetched from the server. Login state is cached in isLogin and userInfo,
 * and bindview draws the header from that snapshot. Login-success and logout-success message
 * events refresh the snapshot, redraw the header and reload the recent-play strip. One click
 * handler covers every entry: when logged out, entries that need an account open a lazily created
 * login dialog; otherwise they launch a FragmentContainerActivity page or the recent-play list.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.RecycleViewActivity;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.About;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.tbswebview.depart.UrlIntent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_back)
    ImageView mineBack;
    @BindView(R.id.mine_home)
    ImageView mineHome;
    @BindView(R.id.mine_user_photo)
    ImageView mineUserPhoto;
    @BindView(R.id.mine_user_name)
    TextView mineUserName;
    @BindView(R.id.mine_user_uid)
    TextView mineUserUid;
    @BindView(R.id.mine_user_login)
    TextView mineUserLogin;
    @BindView(R.id.mine_recentplay)
    TextView mineRecentplay;
    @BindView(R.id.mine_recentplay_container)
    LinearLayout mineRecentplayContainer;
    @BindView(R.id.mine_recentplay_root)
    LinearLayout mineRecentplayRoot;
    @BindView(R.id.mine_mygift)
    LinearLayout mineMygift;
    @BindView(R.id.mine_msg)
    LinearLayout mineMsg;
    @BindView(R.id.mine_service)
    LinearLayout mineService;
    @BindView(R.id.mine_account_safe)
    LinearLayout mineAccountSafe;
    @BindView(R.id.mine_psw_edit)
    LinearLayout minePswEdit;
    @BindView(R.id.mine_setting)
    LinearLayout mineSetting;
    @BindView(R.id.mine_service_qq)
    TextView mineServiceQq;
    Unbinder unbinder;

    /**
     * Snapshot of the login state and user that bindview draws from; loginSuccess and logout keep
     * both in step.
     */
    boolean isLogin;
    UserInfo userInfo;
    /**
     * Pixel sizes from the dp65 and dp15 resources, truncated to int: the side length of each
     * recent-play thumbnail and the left gap before it.
     */
    int dimension;
    int dimension_margin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        isLogin = UserManager.getInstance().isLogin();
        userInfo = UserManager.getInstance().getUserInfo();
        dimension = (int) getActivity().getResources().getDimension(R.dimen.dp65);
        dimension_margin = (int) getActivity().getResources().getDimension(R.dimen.dp15);
    }

    @Override
    protected void findview(View rootview) {
        unbinder = ButterKnife.bind(this, rootview);
    }

    @Override
    protected void bindview() {
        // Relies on isLogin and userInfo already being filled; when isLogin is true, userInfo must
        // be non-null or the nickname call throws.
        if (isLogin) {
            mineUserName.setVisibility(View.VISIBLE);
            mineUserUid.setVisibility(View.VISIBLE);
            mineUserLogin.setVisibility(View.GONE);
            mineUserName.setText(userInfo.getNickname());
            mineUserUid.setText("UID：" + userInfo.getUid());
            // The avatar is loaded from the user's head image URL with a rounded shape; logged
            // out, it falls back to the default drawable on the else branch.
            ImageLoader.loadRoundImage(getContext(), userInfo.getHeadimgurl(), mineUserPhoto);
        } else {
            mineUserName.setVisibility(View.GONE);
            mineUserUid.setVisibility(View.GONE);
            mineUserLogin.setVisibility(View.VISIBLE);
            mineUserPhoto.setImageResource(R.drawable.wode_touxiang);
        }
    }

    @Override
    protected void loadData() {
        // The recent-play strip and the service number come from two independent requests, and
        // neither waits for the other.
        recentPlayDatas();
        getAbout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getAbout() {
        // Only the first About entry is used. A null or empty list leaves mineServiceQq as it was,
        // and failures are ignored, so the service click then uses the layout's text.
        HttpManager.getInstance().getDatas_About(new OnRequestListener<About>() {
            @Override
            public void onResponse(JsonDataInfo_T<About> entity) {
                List<About> info = entity.getInfo();
                if (null != info && info.size() > 0) {
                    String qq = info.get(0).getQQ();
                    mineServiceQq.setText(qq);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    private void recentPlayDatas() {
        // This asks UserManager directly rather than the cached isLogin, so it follows the current
        // session even before the snapshot is updated.
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            // Fetched with the fixed arguments 1 and 200; failures are ignored and leave the strip
            // as it was.
            HttpManager.getInstance().getDatas_RecentPlay(uid, 1, 200, new OnRequestListener<GameInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                    List<GameInfo> info = entity.getInfo();
                    // A null or empty reply leaves the old thumbnails and count in place; only a
                    // non-empty list rebuilds the strip.
                    if (null != info && info.size() > 0) {
                        createRecentPlay(entity.getInfo());
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {

                }
            });
        } else {
            // Logged out: the count line of the label is reset to 0 and the old thumbnails are
            // dropped.
            mineRecentplay.setText("最近玩过\n  \n0");
            mineRecentplayContainer.removeAllViews();
        }
    }

    /**
     * Created on first need in showLoginDialog and reused after that; loginSuccess dismisses it if
     * it exists.
     */
    LoginDialog loginDialog;

    @OnClick({R.id.mine_user_photo, R.id.mine_back, R.id.mine_home, R.id.mine_user_login, R.id.mine_recentplay_root
    , R.id.mine_recentplay_container, R.id.mine_mygift, R.id.mine_msg, R.id.mine_service
    , R.id.mine_account_safe, R.id.mine_psw_edit, R.id.mine_setting})
    public void onViewClicked(View view) {
        // Login is read fresh on each click, not from the cached isLogin.
        boolean login = UserManager.getInstance().isLogin();
        // Account entries only store a bundle here, and the single launch at the end of the method
        // opens it; when logged out the bundle stays null, so nothing launches.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.mine_back:
                getActivity().finish();
                break;
            case R.id.mine_home:
                // Posts a pager event with extra 0 for other listeners, then closes this screen.
                MessageEvent m = new MessageEvent();
                m.setAction("MSG_ACTION_PAGERCURRENTITEM");
                m.setAction_extra_msg(0);
                EventBus.getDefault().post(m);
                getActivity().finish();
                break;
            case R.id.mine_user_photo:
                // The avatar only acts when logged out; a logged-in tap does nothing.
                if (!login) showLoginDialog();
                break;
            case R.id.mine_user_login:
                showLoginDialog();
                break;
            case R.id.mine_recentplay_root://最近玩过
                if (login) RecycleViewActivity.lunche(getActivity(), RecycleViewActivity.DATA_TYPE_RECENTPLAY);
                else showLoginDialog();
                break;
            case R.id.mine_recentplay_container:
                if (login) RecycleViewActivity.lunche(getActivity(), RecycleViewActivity.DATA_TYPE_RECENTPLAY);
                else showLoginDialog();
                break;
            case R.id.mine_mygift://我的礼包
                if (login) bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_MYGIFT);
                else showLoginDialog();
                break;
            case R.id.mine_msg://我的消息
                if (login)
                    bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_MYMESSAGE);
                else showLoginDialog();
                break;
            case R.id.mine_service:
                // Uses whatever text mineServiceQq holds at click time: the value set by getAbout,
                // or the layout's text if that request has not filled it.
                UrlIntent.joinQQ(getContext(),mineServiceQq.getText().toString());
                break;
            case R.id.mine_account_safe://账号安全
                if (login)
                    bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_ACCOUNTSAFE);
                else showLoginDialog();
                break;
            case R.id.mine_psw_edit://修改密码
                if (login)
                    bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_EDITPSW);
                else showLoginDialog();
                break;
            case R.id.mine_setting://设置
                // Settings open whether or not the user is logged in, and launch at once instead
                // of going through the shared bundle.
                Bundle settingBundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_SETTING);
                FragmentContainerActivity.lunche(getActivity(), settingBundle);
                break;
        }
        if (null != bundle) FragmentContainerActivity.lunche(getActivity(), bundle);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Each action is checked on its own, so an unrelated action simply passes through after
        // the base class handles it.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS")) {
            loginSuccess();
        }
        if (action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            logout();
        }
    }

    private void loginSuccess() {
        // The dialog is dismissed even when no user info is found. State is updated only when
        // UserManager returns a user, so a null user leaves the screen as logged out.
        if (null != loginDialog) loginDialog.dismiss();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (null != userInfo) {
            isLogin = true;
            this.userInfo = userInfo;
            bindview();
            recentPlayDatas();
        }
    }

    private void logout() {
        // Clearing both fields before bindview makes it take the logged-out branch;
        // recentPlayDatas then sees the session is gone and resets the strip.
        this.isLogin = false;
        this.userInfo = null;
        bindview();
        recentPlayDatas();
    }

    private void createRecentPlay(List<GameInfo> gameInfos) {
        // Old thumbnails are removed first, so a repeated load replaces the strip instead of
        // appending to it.
        mineRecentplayContainer.removeAllViews();

        LinearLayout.LayoutParams params;
        // With more than three games each thumbnail gets weight 1, so the four shown share the
        // row. With three or fewer they keep a fixed size and pack to the left.
        if (gameInfos.size() > 3) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // One params object is shared by every thumbnail: a left margin only, and square at the
        // dp65 size.
        params.setMargins(dimension_margin, 0, 0, 0);
        params.width = dimension;
        params.height = dimension;
        for (int i = 0; i < gameInfos.size(); i++) {
            GameInfo gameInfo = gameInfos.get(i);
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(params);
            Glide.with(getActivity()).load(gameInfo.getThumb()).asBitmap().into(imageView);
            mineRecentplayContainer.addView(imageView);

            // The break comes after the add, so four images are shown. For example, 5 games add
            // items 0 to 3, centre the row and stop at i = 3, while 2 games add both without
            // reaching it.
            if (i > 2) {
                mineRecentplayContainer.setGravity(Gravity.CENTER);
                break;
            }
        }
        mineRecentplayRoot.setVisibility(View.VISIBLE);
        // The label's count uses the full list size, not the number of thumbnails drawn, so 5
        // games show 5 beside four images.
        mineRecentplay.setText("最近玩过\n  \n" + gameInfos.size());
    }

    private void showLoginDialog() {
        // The dialog and its button listener are built once with the current activity, and later
        // calls only show it again.
        if (null == loginDialog) {
            loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
            loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
        }
        loginDialog.show();
    }

}
