/*
 * A settings screen with feedback, cache clearing, about and logout entries, bound to its layout
 * through ButterKnife. The logout entry is visible only if a user was logged in when the view was
 * bound. Logging out goes through a confirmation dialog, and the resulting logout success event
 * finishes the hosting activity.
 */
package com.ellano.h5game.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.R;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.setting_faceback)
    TextView settingFaceback;
    @BindView(R.id.setting_clear)
    TextView settingClear;
    @BindView(R.id.setting_about)
    TextView settingAbout;
    @BindView(R.id.setting_logout)
    TextView settingLogout;
    /**
     * Returned by ButterKnife.bind in findview and released in onDestroyView, so findview must run
     * before the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.setting_logout_container)
    LinearLayout settingLogoutContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        boolean login = UserManager.getInstance().isLogin();
        if (login){
            settingLogoutContainer.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the container's space in the layout, so the other entries stay in
            // place whether or not a user is logged in.
            settingLogoutContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy goes away.
        unbinder.unbind();
    }

    @OnClick({R.id.setting_faceback, R.id.setting_clear, R.id.setting_about, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_faceback:
                Bundle bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_FACEBACK);
                FragmentContainerActivity.lunche(getActivity(),bundle);
                break;
            case R.id.setting_clear:
                // The size is read before clearing, so the toast reports how much cache is being
                // removed.
                String cacheSize = ImageLoader.getCacheSize();
                Toaster.show_Short("清除缓存：" + cacheSize);
                ImageLoader.clearImageDiskCache();
                break;
            case R.id.setting_about:
                Bundle fragmentBundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_ABOUT);
                FragmentContainerActivity.lunche(getActivity(),fragmentBundle);
                break;
            case R.id.setting_logout:
                logout();
                break;
        }
    }

    /**
     * Created on the first logout tap and reused afterwards, keeping its button listeners.
     */
    NormalDialog dialog;

    private void logout() {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        if (dialog==null){
            dialog = new NormalDialog(getContext());
            dialog.isTitleShow(false)
                    .content("亲，确定要退出吗？")
                    .setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            UserManager.getInstance().doLogout(getActivity());
                            dialog.dismiss();
                        }
                    });
        }
        dialog.show();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Leaves the settings screen once logout succeeds; other actions are left to the parent
        // handler.
        if (event.getAction().equals("MSG_ACTION_LOGOUT_SUCCESS")){
            getActivity().finish();
        }
    }
}
