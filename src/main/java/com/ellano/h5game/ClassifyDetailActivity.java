/*
 * Shows one game category as two tabs of ClassifyDetailFragment pages, one for hot games and one
 * for new games in that category. The category arrives as a Serializable extra placed by lunche.
 * initData reads it and creates the adapter. bindView puts the category name in the title and
 * links the ViewPager to the TabLayout through the adapter. loadData builds both fragments and
 * hands them to the adapter. bindView and loadData dereference classifyInfo and the adapter, so
 * they depend on initData having run first with a non-null extra.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.h5game.adapter.ClassifyDetailAdapter;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.fragment.ClassifyDetailFragment;
import com.ellano.h5game.net.bean.ClassifyInfo;
import com.ellano.h5game.tool.Toaster;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which lunche stores the ClassifyInfo and initData reads it back.
     */
    public static final String EXTRA_GAME_TYPE_KEY = "EXTRA_GAME_TYPE_KEY";
    @BindView(R.id.classify_detail_tablayou)
    TabLayout         classifyDetailTablayou;
    @BindView(R.id.classify_detail_viewpage)
    ViewPager         classifyDetailViewpage;
    @BindView(R.id.activity_classify_detail)
    LinearLayout      activityClassifyDetail;
    @BindView(R.id.commondtitle_back)
    ImageView         commondtitleBack;
    @BindView(R.id.commondtitle_title)
    TextView          commondtitleTitle;
    @BindView(R.id.commondtitle_subtitle)
    TextView          commondtitleSubtitle;
    ClassifyDetailAdapter classifyDetailAdapter;
    ClassifyInfo          classifyInfo;

    /**
     * 启动方法
     *
     * @param context
     * @param classifyInfo
     */
    public static void lunche(Context context, ClassifyInfo classifyInfo) {
        // The category travels in the intent, so ClassifyInfo must be Serializable for initData's
        // getSerializableExtra to recover it.
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        intent.putExtra(EXTRA_GAME_TYPE_KEY, classifyInfo);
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
        classifyInfo = (ClassifyInfo) getIntent().getSerializableExtra(EXTRA_GAME_TYPE_KEY);
        if (classifyInfo == null) {
            // Without a category the tabs have nothing to query, so the problem is reported
            // through Toaster and the screen closes.
            Toaster.show_Short("无法获取游戏分类数据！");
            finish();
        } else {
            classifyDetailAdapter = new ClassifyDetailAdapter(getSupportFragmentManager());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_detail;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        commondtitleTitle.setText(classifyInfo.getTypename());
        classifyDetailViewpage.setAdapter(classifyDetailAdapter);
        classifyDetailTablayou.setupWithViewPager(classifyDetailViewpage);
    }

    @Override
    public void loadData() {
        List<Fragment> fragments = new ArrayList<>();
        ClassifyDetailFragment hotFragment = new ClassifyDetailFragment();
        Bundle bundle_hot = new Bundle();
        bundle_hot.putInt("FRAGMENT_TYPE_KEY", ClassifyDetailFragment.GAME_TYPE_HOT);
        // Both fragments receive the category id converted to a string; they differ only in
        // FRAGMENT_TYPE_KEY, hot versus new.
        bundle_hot.putString("CLASSIFY_TYPE_KEY", classifyInfo.getType() + "");
        hotFragment.setArguments(bundle_hot);
        fragments.add(hotFragment);

        ClassifyDetailFragment newFragment = new ClassifyDetailFragment();
        Bundle bundle_new = new Bundle();
        bundle_new.putInt("FRAGMENT_TYPE_KEY", ClassifyDetailFragment.GAME_TYPE_NEW);
        bundle_new.putString("CLASSIFY_TYPE_KEY", classifyInfo.getType() + "");
        newFragment.setArguments(bundle_new);
        fragments.add(newFragment);

        // Fragments are handed to the adapter after it is attached to the pager, so the pager
        // shows them only once setDatas updates it.
        classifyDetailAdapter.setDatas(fragments);
    }
    @OnClick({R.id.commondtitle_back, R.id.commondtitle_subtitle})
    public void onViewClicked(View view) {
        // Only the back arrow has a case; a subtitle click also reaches this method but matches
        // nothing.
        switch (view.getId()) {
            case R.id.commondtitle_back:
                finish();
                break;
        }
    }
}
