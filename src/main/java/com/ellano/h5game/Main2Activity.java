/*
 * Hosts the home screen: a ViewPager of five tab fragments tied to a TabLayout, an avatar button
 * that opens the personal center, and a search box that opens SearchActivity with its current
 * text. On start it requests storage permissions, may launch a game named by a "toPlayGame"
 * intent, asks the server whether a newer version exists, and fills the search box with a
 * suggested keyword. Bus events switch the current tab or refresh the avatar after a login or
 * logout. Leaving with the back key takes two presses within two seconds.
 */
package com.ellano.h5game;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belterel.umengsocial.UmengSocialManager;
import com.ellano.h5game.adapter.MainViewpagerAdapter;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.fragment.ClassifyFragemnt;
import com.ellano.h5game.fragment.GiftFragment;
import com.ellano.h5game.fragment.RankFragment;
import com.ellano.h5game.fragment.RecentGameFragment;
import com.ellano.h5game.fragment.SelectedFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.SearchWordInfo;
import com.ellano.h5game.net.bean.UpgradeInfo;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.upgrade.UpgradeDialog;
import com.ellano.h5game.upgrade.AppBaseMessage;
import com.ellano.h5game.upgrade.Upgrader;
import com.ellano.h5game.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    //Fragments
    List<Fragment> fragments;
    //viewpage
    ViewPager mViewpager;
    TabLayout mTablayout;
    //Adapter
    MainViewpagerAdapter mViewpagerAdapter;
    /**
     * 个人中心头像 */
    ImageView mUserImage;
    TextView search;


    /*
    * 退出
    * 记录第一次点击返回键的时间
    * */
    long exitTime = 0;
    /** The installed version code, read in checkVersion. */
    int appVersionCode;


    /**
     * Intent带有toPlayGame动作时直接进入游戏
     */
    @Override
    public void initData() {

        checkPermission();
        // An intent with action "toPlayGame" and a GameInfo extra opens GameActivity straight
        // away, while this activity keeps building its tabs below.
        String action = getIntent().getAction();
        if (action != null && action.equals("toPlayGame")) {
            GameInfo toPlayGame_info = (GameInfo) getIntent().getSerializableExtra("toPlayGame_info");
            if (toPlayGame_info != null) {
                GameActivity.lunche(this, toPlayGame_info);
            }
        }



        // Fragments and titles are built in the same order, index 0 to 4: 精选 SelectedFragment, 礼包
        // GiftFragment, 最新 RecentGameFragment, 排行 RankFragment, 分类 ClassifyFragemnt. The titles
        // reach the adapter here, the fragments only in loadData.
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        mViewpagerAdapter = new MainViewpagerAdapter(getSupportFragmentManager());
        fragments.add(new SelectedFragment());
        fragments.add(new GiftFragment());
        fragments.add(new RecentGameFragment());
        fragments.add(new RankFragment());
        fragments.add(new ClassifyFragemnt());
        titles.add("精选");
        titles.add("礼包");
        titles.add("最新");
        titles.add("排行");
        titles.add("分类");
        mViewpagerAdapter.setTitles(titles);



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public void findView() {
        mViewpager = (ViewPager) findViewById(R.id.main2_viewpage);
        mTablayout = (TabLayout) findViewById(R.id.main2_tablayout);
        mUserImage = (ImageView) findViewById(R.id.main2_user);
        search = (TextView) findViewById(R.id.main2_search);

    }

    @Override
    public void bindView() {
        // A limit of 5 covers the four neighbours any page can have among five, so every tab
        // fragment stays alive once created instead of being destroyed when scrolled away.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setAdapter(mViewpagerAdapter);
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.addOnPageChangeListener(this);
        mUserImage.setOnClickListener(this);

        search.setOnClickListener(this);

        //判断是否已经登录
        isLogin();
    }

    @Override
    public void loadData() {
        // The adapter receives the fragment list here; it already received its titles in initData.
        mViewpagerAdapter.setDatas(fragments);

        //检查版本更新
        checkVersion();

        //获取搜索关键字
        getSearchWords();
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
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("MSG_ACTION_PAGERCURRENTITEM")) {
            // The extra must be an Integer page index from 0 to 4; a null extra fails on unboxing
            // and any other type fails on the cast.
            int action_extra_msg = (Integer) event.getAction_extra_msg();
            mViewpager.setCurrentItem(action_extra_msg);
        }
        // Login and logout both re-run isLogin, so the avatar switches between the user's head
        // image and the default drawable.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS")) {
            isLogin();
        }
        if (action.equals("MSG_ACTION_LOGOUT_SUCCESS")){
            isLogin();
        }
    }

    /*
   * 单击事件
   * */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main2_user:
                AppOperationStatisticsUtil.getInstance().home_userpic();
                Bundle bundle = new Bundle();
                // The bundle asks FragmentContainerActivity for the personal-center fragment type.
                bundle.putInt("FRAGMENT_TYPE_KEY", FragmentContainerActivity.FRAGMENT_TYPE_MINE);
                FragmentContainerActivity.lunche(this, bundle);
                break;
            case R.id.main2_search:
                AppOperationStatisticsUtil.getInstance().home_search();
                Intent intent = new Intent(Main2Activity.this,SearchActivity.class);
                // Passes whatever the box shows, which is the first keyword from getSearchWords
                // once that request has succeeded.
                intent.putExtra("searchword",search.getText().toString());
                startActivity(intent);
                break;

        }
    }

    /**
     * 判断当前是否已经登录，并显示对应的主界面
     */
    private void isLogin() {
        //如果已经登录
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            // Relies on getUserInfo being non-null whenever isLogin returns true.
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            //设置HeadImage
            ImageLoader.loadRoundImage(this,userInfo.getHeadimgurl(), mUserImage);
        } else
            mUserImage.setImageResource(R.drawable.daohang_touxiang);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the social manager after the base handling,
        // whatever its request code.
        UmengSocialManager.getInstance().bindToActivityResult(this, requestCode, resultCode, data);
    }

    /*
  * 检查App版本更新
  * */
    private void checkVersion() {
        // If the version code cannot be read, the exception is only printed and appVersionCode
        // keeps its prior value, 0 on the first check, so any positive server version then counts
        // as newer.
        try {
            appVersionCode = new AppBaseMessage().getAppVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Upgrader.getInstance().isUpgrade(this,true, new OnRequestListener<UpgradeInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<UpgradeInfo> entity) {
                int code = entity.getCode();
                List<UpgradeInfo> info = entity.getInfo();
                // A non-zero code or a null or empty list ends the check without any message;
                // results delivered through onFailure are ignored as well.
                if (code != 0 || info == null || info.size() <= 0) {
                    return;
                }
                //放回的版本信息是一条
                UpgradeInfo upgradeInfo = info.get(0);
                // Only the first entry is compared; for example, a server value of 12 against an
                // installed 11 gives 11 < 12 and an upgrade prompt, while 11 gives none.
                int versioncode = Integer.valueOf(upgradeInfo.getVersioncode());
                // Only a higher version than the installed one counts as new.
                if (appVersionCode < versioncode) {
                    //更新
                    Toaster.show_Short("发现新版本!");
                    try {
                        //是否强制更新
                        if (upgradeInfo.getIs_upload().equals("1")) {
                            UpgradeDialog upgradeDialog = new UpgradeDialog(Main2Activity.this, upgradeInfo, true);
                            upgradeDialog.show();
                        } else {
                            UpgradeDialog upgradeDialog = new UpgradeDialog(Main2Activity.this, upgradeInfo, false);
                            upgradeDialog.show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    /*
* 监听返回键
* */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so a toast shows,
            // exitTime becomes 10000 and the press is consumed. A press at 11500 then gives 1500,
            // which goes to the default handling; a press at 13000 instead would give 3000 and
            // toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        // Keys other than back always get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    private void checkPermission() {

        // 要申请的权限
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Asks for write and read external storage together, with request code 0.
        ActivityCompat.requestPermissions(this, permissions, 0);

    }


    /**
     * 获取搜索关键字
     */
    private void getSearchWords() {
        HttpManager.getInstance().getDatas_SearchWords(new OnRequestListener<SearchWordInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<SearchWordInfo> entity) {
                // Expects getInfo() to be a list; only its first entry is used, and an empty list
                // leaves the search box text as it was.
                if (entity.getInfo().size()>0){
                    SearchWordInfo searchWordInfo = entity.getInfo().get(0);
                    search.setText(searchWordInfo.getName());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions match the fragment order built in initData; bindView registers this class as the
     * pager listener.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position){
            case 0:
                AppOperationStatisticsUtil.getInstance().home_tab_selected();
                break;
            case 1:
                AppOperationStatisticsUtil.getInstance().home_tab_gift();
                break;
            case 2:
                AppOperationStatisticsUtil.getInstance().home_tab_newest();
                break;
            case 3:
                AppOperationStatisticsUtil.getInstance().home_tab_rank();
                break;
            case 4:
                AppOperationStatisticsUtil.getInstance().home_tab_classify();
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
