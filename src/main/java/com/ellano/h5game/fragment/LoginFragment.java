/*
 * Collects an account and a password, hands them to UserManager.doLogin, and offers a link to the
 * lost-password screen. The login result arrives later through onMessageEvent: on the
 * login-success action it shows a toast and closes the hosting activity.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.login_account_edit)
    EditText loginAccountEdit;
    @BindView(R.id.login_psw_edit)
    EditText loginPswEdit;
    @BindView(R.id.login_loginbtn)
    TextView loginLoginbtn;
    @BindView(R.id.login_lostpsw)
    TextView loginLostpsw;

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        // Kept for onDestroyView, which releases the bindings after the base cleanup.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * No checks are made here; the field texts, even when empty, go straight to doLogin.
     */
    private void login() {
        String account = loginAccountEdit.getText().toString();
        String psw = loginPswEdit.getText().toString();
        UserManager.getInstance().doLogin(account, psw);
    }


    @OnClick({R.id.login_loginbtn, R.id.login_lostpsw})
    public void onViewClicked(View view) {
        // Both annotated ids share this handler, so the id of the clicked view picks the action.
        switch (view.getId()) {
            case R.id.login_loginbtn:
                login();
                break;
            case R.id.login_lostpsw:
                //忘记密码,跳转到忘记密码的界面
                Bundle bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_LOSTPSW);
                FragmentContainerActivity.lunche(getActivity(), bundle);
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the login-success action is handled here; every other action reaches only the base
        // implementation.
        if (event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS")) {
            //登陆成功后，关闭fragment所在的Acivity
            Toaster.show_Short("登录成功");
            getActivity().finish();
        }
    }
}
