package com.ellano.h5game.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;

/**
 * Binds the user icon, name and login-type views and routes the ud_btn_ensure click to
 * onEnsureClick.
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

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindview() {

    }


    @OnClick(R.id.ud_btn_ensure)
    public void onEnsureClick(){

    }
}
