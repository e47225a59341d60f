/*
 * Fills the user screen from UserManager's current user when someone is logged in; otherwise the
 * views keep their layout contents.
 */
package com.ellano.h5game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.utils.ParameterDefiner;
import com.ellano.h5game.user.UserManager;

/**
 * Shows the logged-in user's head image, name and login type; ud_btn_ensure closes the screen.
 */
public class UserDataFragment  extends BaseFragment {
    @BindView(R.id.ud_userIcon)
    ImageView mUserIcon;
    @BindView(R.id.ud_userName)
    TextView mUserName;
    @BindView(R.id.ud_loginType)
    TextView mLoginType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_data;
    }

    @Override
    protected void findview(View root) {
        ButterKnife.bind(this,root);
    }

    private UserInfo userInfo;

    @Override
    protected void initData() {
        // Captured once here. bindview reads it only after isLogin returns true.
        userInfo = UserManager.getInstance().getUserInfo();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindview() {
        if (UserManager.getInstance().isLogin()) {
            mUserName.setText(userInfo.getNickname());
            ImageLoader.loadRoundImage(getContext(), userInfo.getHeadimgurl(), mUserIcon);
            // No auth type means a phone number and password login.
            ParameterDefiner.AuthLoginType authType = userInfo.getAuthType();
            // Example: an auth type is shown as its enum constant name followed by 登录.
            mLoginType.setText(authType == null ? "手机号登录" : authType.name() + "登录");
        }
    }


    @OnClick(R.id.ud_btn_ensure)
    public void onEnsureClick(){
        // Closes the whole host activity, not only this fragment.
        getActivity().finish();
    }
}
