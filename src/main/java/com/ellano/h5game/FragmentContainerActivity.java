/*
 * Hosts one of several screens, such as login, register, settings or profile, in a single
 * activity, picked by an int type code carried in a launch Bundle. lunche nests the Bundle in the
 * intent, and initData pulls the type code from it. findView adjusts the root's system-window
 * fitting and creates the title manager. bindView configures the title, builds the matching
 * fragment and commits it into the container. The type code also steers setTintColor, so anything
 * reading it relies on initData having run; the getBundle helpers build the launch Bundle in the
 * shape initData expects.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.fragment.AboutFragment;
import com.ellano.h5game.fragment.AccountSafeFragment;
import com.ellano.h5game.fragment.BindPhoneFragment;
import com.ellano.h5game.fragment.FeedbackFragment;
import com.ellano.h5game.fragment.LoginFragment;
import com.ellano.h5game.fragment.LostPasswordFragment;
import com.ellano.h5game.fragment.MineFragment;
import com.ellano.h5game.fragment.ModifyPasswordFragment;
import com.ellano.h5game.fragment.MyGiftFragment;
import com.ellano.h5game.fragment.MyMessageFragment;
import com.ellano.h5game.fragment.RegisterFragment;
import com.ellano.h5game.fragment.SettingFragment;
import com.ellano.h5game.view.TitleLayoutManager;

import java.io.Serializable;

public class FragmentContainerActivity extends BaseActivity {
    /**
     * Key for the type code, used both inside the launch Bundle and in getBundle's output.
     */
    public static final String FRAGMENT_TYPE_KEY = "FRAGMENT_TYPE_KEY";
    /**
     * Type codes are consecutive distinct ints from 9984 to 9997; a code produces a fragment only
     * where choseFragment has a case for it.
     */
    public static final  int    FRAGMENT_TYPE_GIFT_DETAIL  = 9984;
    public static final  int    FRAGMENT_TYPE_MODIFPHONE   = 9985;
    public static final  int    FRAGMENT_TYPE_LOSTPSW      = 9986;
    public static final  int    FRAGMENT_TYPE_REGISTER     = 9987;
    public static final  int    FRAGMENT_TYPE_LOGIN        = 9988;
    public static final  int    FRAGMENT_TYPE_ABOUT        = 9989;
    public static final  int    FRAGMENT_TYPE_FACEBACK     = 9990;
    public static final  int    FRAGMENT_TYPE_SETTING      = 9991;
    public static final  int    FRAGMENT_TYPE_EDITPSW      = 9992;
    public static final  int    FRAGMENT_TYPE_BINDPHONE    = 9993;
    public static final  int    FRAGMENT_TYPE_ACCOUNTSAFE  = 9994;
    public static final  int    FRAGMENT_TYPE_MYMESSAGE    = 9995;
    public static final  int    FRAGMENT_TYPE_MYGIFT       = 9996;
    public static final  int    FRAGMENT_TYPE_MINE         = 9997;
    /**
     * The screen chosen by choseFragment and committed by replaceFragment.
     */
    private Fragment mFragment;
    /**
     * Stays 0 when the intent carries no bundle, because initData writes it only when the bundle
     * exists; Bundle.getInt also yields 0 for a missing key, and 0 matches no type code.
     */
    int            mFragmentType;
    TitleLayoutManager titleLayoutManager;

    /**
     * 启动碎片容器
     *
     * @param context
     * @param bundle
     */
    public static void lunche(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        // The caller's Bundle is nested under bundle_key rather than merged into the extras, so
        // initData must read it with getBundleExtra under that same key.
        intent.putExtra("bundle_key", bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isSetTranslucentStatus() {
        return true;
    }

    @Override
    public String setTintColor() {
        // The Mine screen keeps the base class's tint, and every other type uses #f2f2f2.
        return mFragmentType == FRAGMENT_TYPE_MINE ? super.setTintColor() : "#f2f2f2";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle_key");
        if (bundle != null) {
            mFragmentType = bundle.getInt(FRAGMENT_TYPE_KEY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void findView() {
        View titlelayout = findViewById(R.id.activity_fragmentcontainer_titlelayout);
        View view_root = findViewById(R.id.root);
        // The Mine screen draws under the status bar with fitsSystemWindows off, while other
        // screens get padding for the system bars.
        if (mFragmentType == FRAGMENT_TYPE_MINE) {
            view_root.setFitsSystemWindows(false);
        } else {
            view_root.setFitsSystemWindows(true);
        }
        // titleLayoutManager is created here and used by bindView and choseFragment, so findView
        // must run before them.
        titleLayoutManager = new TitleLayoutManager(this, titlelayout);
    }

    @Override
    public void bindView() {
        titleLayoutManager.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fragment must be chosen before the transaction, because replaceFragment commits
        // whatever mFragment holds.
        choseFragment(mFragmentType);
        replaceFragment();
    }

    private void replaceFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding mFragment.
        transaction.replace(R.id.activity_fragment_container, mFragment).commit();
    }

    @Override
    public void loadData() {

    }

    private void choseFragment(int fragmentType) {
        switch (fragmentType) {
            case FRAGMENT_TYPE_MODIFPHONE://修改手机号
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("修改手机");
                Bundle bundle = new Bundle();
                // The modify-phone and bind-phone types reuse BindPhoneFragment, told apart only
                // by the mode passed in its arguments.
                bundle.putInt(BindPhoneFragment.FRAGMENT_TYPE_KEY, BindPhoneFragment.FRAGMENT_TYPE_MODIFY_PHONE);
                mFragment = new BindPhoneFragment();
                mFragment.setArguments(bundle);
                break;
            case FRAGMENT_TYPE_LOSTPSW://找回密码
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("找回密码");
                mFragment = new LostPasswordFragment();
                break;
            case FRAGMENT_TYPE_REGISTER://注册
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("注册");
                titleLayoutManager.setSubTitleVisible(true);
                titleLayoutManager.setSubTitleText("登录");
                mFragment = new RegisterFragment();
                // The subtitle switches to login: it starts a new container with the login type
                // and finishes this one, so register and login replace each other instead of
                // piling up on the back stack.
                titleLayoutManager.setSubTitleClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = FragmentContainerActivity.getBundle(FRAGMENT_TYPE_LOGIN);
                        FragmentContainerActivity.lunche(FragmentContainerActivity.this, bundle);
                        finish();
                    }
                });
                break;
            case FRAGMENT_TYPE_LOGIN://登录
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("登录");
                titleLayoutManager.setSubTitleVisible(true);
                titleLayoutManager.setSubTitleText("注册");
                mFragment = new LoginFragment();
                // Mirror of the register case, jumping to the register screen instead.
                titleLayoutManager.setSubTitleClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = FragmentContainerActivity.getBundle(FRAGMENT_TYPE_REGISTER);
                        FragmentContainerActivity.lunche(FragmentContainerActivity.this, bundle);
                        finish();
                    }
                });
                break;
            case FRAGMENT_TYPE_ABOUT://关于我们
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("关于我们");
                mFragment = new AboutFragment();
                break;
            case FRAGMENT_TYPE_FACEBACK://意见反馈
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("意见反馈");
                mFragment = new FeedbackFragment();
                break;
            case FRAGMENT_TYPE_SETTING://设置
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("设置");
                mFragment = new SettingFragment();
                break;
            case FRAGMENT_TYPE_EDITPSW://修改密码
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("修改密码");
                mFragment = new ModifyPasswordFragment();
                break;
            case FRAGMENT_TYPE_BINDPHONE://绑定手机
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("绑定手机");
                Bundle bundle1 = new Bundle();
                bundle1.putInt(BindPhoneFragment.FRAGMENT_TYPE_KEY, BindPhoneFragment.FRAGMENT_TYPE_BIND_PHONE);
                mFragment = new BindPhoneFragment();
                mFragment.setArguments(bundle1);
                break;
            case FRAGMENT_TYPE_ACCOUNTSAFE://账号安全
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("账号安全");
                mFragment = new AccountSafeFragment();
                break;
            case FRAGMENT_TYPE_MYMESSAGE://我的消息
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("我的消息");
                mFragment = new MyMessageFragment();
                break;
            case FRAGMENT_TYPE_MYGIFT://我的礼包
                titleLayoutManager.setVisible(true);
                titleLayoutManager.setTitle("我的礼包");
                mFragment = new MyGiftFragment();
                break;
            case FRAGMENT_TYPE_MINE://我的
                // The title bar is hidden for Mine, which goes with its disabled system-window
                // fitting and the base tint colour.
                titleLayoutManager.setVisible(false);
                mFragment = new MineFragment();
                break;
        }
    }

    public static Bundle getBundle(int fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE_KEY, fragmentType);
        return bundle;
    }

    /**
     * Also stores data under data_key; a non-Serializable object makes the cast throw
     * ClassCastException, while null passes through.
     */
    public static <T> Bundle getBundle(int fragmentType, Object data, String data_key) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(data_key, (Serializable) data);
        bundle.putInt(FRAGMENT_TYPE_KEY, fragmentType);
        return bundle;
    }
}
