/*
 * Shows a game's details from a GameInfo intent extra: a header with the avatar, title, type,
 * player count, description and thumbnail, plus a two-page ViewPager with introduction and comment
 * fragments. initData builds both fragments with the GameInfo in their arguments and prepares the
 * tab titles. bindView fills the header and wires the pager, the tabs and this page listener. The
 * bottom button's text doubles as mode state: onPageSelected switches it between "进入游戏" and
 * "发表评论", and the button handler reads it to either post a comment event or open the game. Login
 * and logout events refresh the avatar, and a login can replay the open-game tap.
 */
package com.ellano.h5game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ellano.h5game.adapter.TabPagerAdapter;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.fragment.GameCommentFragment;
import com.ellano.h5game.fragment.MobileGameIntroductionFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.tool.GameHelper;
import com.ellano.h5game.tool.StringUtils;
import com.ellano.h5game.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MobileGameDetailInformationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shared by start and initData, so the extra is written and read under one key.
     */
    private static final String extraKey = "GameDetailInformationActivity.EXTRA_KEY";

    @BindView(R.id.mobile_game_detail_back)
    ImageView gameDetailBack;
    @BindView(R.id.mobile_game_detail_ui_title)
    TextView gameDetailUiTitle;
    @BindView(R.id.mobile_game_detail_user_thumb)
    ImageView gameDetailUserThumb;
    @BindView(R.id.mobile_game_detail_information_gamethumb)
    ImageView gameDetailInformationGamethumb;
    @BindView(R.id.mobile_game_detail_information_gametitle)
    TextView gameDetailInformationGametitle;
    @BindView(R.id.mobile_game_detail_information_gametype)
    TextView gameDetailInformationGametype;
    @BindView(R.id.mobile_game_detail_information_playnum)
    TextView gameDetailInformationPlaynum;
    @BindView(R.id.mobile_game_detail_desc)
    TextView gameDetailInformationDesc;
    @BindView(R.id.mobile_game_detail_information_share)
    TextView gameDetailInformationShare;
    @BindView(R.id.mobile_game_detail_information_tablayout)
    XTabLayout gameDetailInformationTablayout;
    @BindView(R.id.mobile_game_detail_information_viewpager)
    ViewPager gameDetailInformationViewpager;
    @BindView(R.id.mobile_game_detail_information_playgame)
    TextView gameDetailInformationPlaygame;

    /**
     * The adapter receives the titles and fragments lists in bindView, and the comment-count
     * callback later pushes rebuilt titles to it.
     */
    TabPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    List<String> titles;
    GameInfo gameInfo;

    private Activity activity;

    /**
     * The GameInfo travels as a Serializable extra, and initData casts it back.
     */
    public static void start(Context context, GameInfo extra) {
        Intent intent = new Intent(context, MobileGameDetailInformationActivity.class);
        intent.putExtra(extraKey, extra);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // gameInfo may be null here. The fragments get whatever value is present, and bindView
        // dereferences it without a check.
        gameInfo = (GameInfo) getIntent().getSerializableExtra(extraKey);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // Both fragments receive the same GameInfo, but under different argument keys.
        MobileGameIntroductionFragment fragments_information = new MobileGameIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GameIntroductionFragment.extra.key", gameInfo);
        fragments_information.setArguments(bundle);
        // Insertion order sets the page order: index 0 is the introduction and index 1 is the
        // comments, matching the title order below and the tab index used in the callback.
        fragments.add(fragments_information);

        GameCommentFragment fragment_comment = new GameCommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("GameInfo", gameInfo);
        fragment_comment.setArguments(bundle1);
        fragment_comment.setCommentCountListener(new GameCommentFragment.CommentCountListener() {
            @Override
            public void onCommentCountChanged(int size) {
                // A count of zero leaves the plain "评论" title in place.
                if (size > 0) {
                    // Rebuilds both titles in the shared list, so the adapter sees a consistent
                    // pair.
                    titles.clear();
                    titles.add("简介");
                    titles.add("评论/" + size);
                    pagerAdapter.setTitles(titles);
                    Spannable sp = new SpannableString("评论/" + size);
                    // Example: a size of 12 gives "评论/12", which is 5 chars. Indexes 0 to 3
                    // ("评论/") get 17dp, and indexes 3 to 5 ("12") get 10dp.
                    sp.setSpan(new AbsoluteSizeSpan(17, true), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sp.setSpan(new AbsoluteSizeSpan(10, true), 3, sp.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Index 1 is the comment tab, and the null check covers a tab layout that has
                    // no tab at that index yet.
                    XTabLayout.Tab tab = gameDetailInformationTablayout.getTabAt(1);
                    if (null != tab) {
                        tab.setText(sp);
                    }
                }
            }
        });
        fragments.add(fragment_comment);

        // The starting titles, which the count callback replaces once a positive count arrives.
        titles.add("简介");
        titles.add("评论");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_game_detail_information;
    }

    @Override
    public void findView() {
        activity = this;
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // The pager opens on page 0, so the button starts in game mode.
        gameDetailInformationPlaygame.setText("进入游戏");
        updateUserAvatar();
        gameDetailUiTitle.setText(gameInfo.getTitle());
        gameDetailInformationGametitle.setText(gameInfo.getTitle());
        gameDetailInformationPlaynum.setText(StringUtils.numberTran(gameInfo.getPlayercount()) + "人正在玩");
        gameDetailInformationGametype.setText(gameInfo.getType());
        // Needs a non-null description, and trim removes the whitespace around it.
        gameDetailInformationDesc.setText(gameInfo.getDescription().trim());
        ImageLoader.loadImage(this, gameInfo.getThumb(), gameDetailInformationGamethumb);

        gameDetailInformationViewpager.setAdapter(pagerAdapter);
        // Links the tabs to this pager, so tapping a tab and swiping a page stay in step.
        gameDetailInformationTablayout.setupWithViewPager(gameDetailInformationViewpager);
        pagerAdapter.setTitles(titles);
        pagerAdapter.setDatas(fragments);
        // There are only two pages, so a limit of 2 keeps both fragments created while either page
        // is shown.
        gameDetailInformationViewpager.setOffscreenPageLimit(2);
        // Registers this activity so that onPageSelected can switch the bottom button's text.
        gameDetailInformationViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {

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
        String message = event.getAction();
        // After a login, the bottom-button action is run again automatically when it was cut off
        // for that login, for example entering the game the user was blocked from.
        if (message.equals("MSG_ACTION_LOGIN_SUCCESS")) {
            //头像更新
            updateUserAvatar();
            if (playAfterLogin) {
                // Runs the same handler again. It recomputes playAfterLogin, which comes out false
                // now that the user is logged in, so the replay happens once. The button text
                // still decides the action, so on the comment page it posts the comment event.
                onViewClicked();
            }
        }
        // A separate check, not an else, and it refreshes the avatar only.
        if (message.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            updateUserAvatar();
        }
    }

    private void updateUserAvatar() {
        if (UserManager.getInstance().isLogin()) {
            // Expects getUserInfo to be non-null whenever isLogin is true.
            ImageLoader.loadRoundImage(this, UserManager.getInstance().getUserInfo().getHeadimgurl(), gameDetailUserThumb);
        } else {
            gameDetailUserThumb.setImageResource(R.drawable.daohang_touxiang);
        }
    }

    @OnClick({R.id.mobile_game_detail_back, R.id.mobile_game_detail_user_thumb, R.id.mobile_game_detail_information_share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mobile_game_detail_back:
                finish();
                break;
            case R.id.mobile_game_detail_user_thumb:
                // Opens FragmentContainerActivity with FRAGMENT_TYPE_MINE under the
                // "FRAGMENT_TYPE_KEY" argument.
                Bundle args = new Bundle();
                args.putInt("FRAGMENT_TYPE_KEY", FragmentContainerActivity.FRAGMENT_TYPE_MINE);
                FragmentContainerActivity.lunche(this, args);
                break;
            case R.id.mobile_game_detail_information_share:
                // The statistics call is recorded before the share dialog opens.
                AppOperationStatisticsUtil.getInstance().detail_game_share();
                share(gameInfo);
                break;
        }
    }

    /** Set when the bottom button opened the login dialog instead of the game. */
    private boolean playAfterLogin;

    @OnClick(R.id.mobile_game_detail_information_playgame)
    public void onViewClicked() {
        // The mode comes from the visible text, so this string must match the one onPageSelected
        // sets exactly.
        boolean comment = gameDetailInformationPlaygame.getText().toString().equals("发表评论");
        // Example: a logged-out tap on the game page sets this to true. A tap on the comment page,
        // or any logged-in tap, sets it to false, which also clears a value left by an earlier
        // tap.
        playAfterLogin = !comment && !UserManager.getInstance().isLogin();
        if (comment) {
            //发表评论
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setAction("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT");
            // Posted to the default EventBus, where any subscriber for this action picks it up,
            // and the activity does nothing further.
            EventBus.getDefault().post(messageEvent);
        } else {
            if (gameInfo.isMobileGames()) {
                AppOperationStatisticsUtil.getInstance().detail_game_entry();
            } else {
                AppOperationStatisticsUtil.getInstance().detail_game_entry();
            }
            // playAfterLogin has already been set from the login state before this call.
            GameHelper.openGame(this, gameInfo);
        }
    }

    private void share(GameInfo gameInfo) {
        // A new ShareDialog is created on every share tap.
        new ShareDialog(this).show(gameInfo);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, count - 1 is 1, so page 1 sets comment mode and page 0 sets game mode.
        if (position == pagerAdapter.getCount() - 1) {
            gameDetailInformationPlaygame.setText("发表评论");
        } else {
            gameDetailInformationPlaygame.setText("进入游戏");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
