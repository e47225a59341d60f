/*
 * Shows one game's detail page: header info, coloured labels, a tabbed pager of fragments for that
 * game, and a bottom button whose role follows the selected tab. start passes the GameInfo as a
 * serializable extra, and initData reads it back and builds matching lists of fragments and tab
 * titles. bindView fills the views and hands both lists to the pager adapter. The two lists must
 * keep the same order: introduction, then gift and news only for non-mobile games, then comments
 * last. Page changes and login events rewrite the bottom button and the avatar, and the button's
 * text decides what a tap does.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ellano.h5game.fragment.GameIntroductionFragment;
import com.ellano.h5game.fragment.RelateInformationFragment;
import com.ellano.h5game.fragment.RelevantGameGiftFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.LabelInfo;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.tool.GameHelper;
import com.ellano.h5game.tool.StringUtils;
import com.ellano.h5game.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameDetailInformationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key under which start stores the GameInfo and initData reads it back.
     */
    private static final String EXTRA_KEY = "GameDetailInformationActivity.EXTRA_KEY";
    @BindView(R.id.game_detail_back)
    ImageView gameDetailBack;
    @BindView(R.id.game_detail_ui_title)
    TextView gameDetailUiTitle;
    @BindView(R.id.game_detail_user_thumb)
    ImageView gameDetailUserThumb;
    @BindView(R.id.game_detail_information_gamethumb)
    ImageView gameDetailInformationGamethumb;
    @BindView(R.id.game_detail_information_gametitle)
    TextView gameDetailInformationGametitle;
    @BindView(R.id.game_detail_information_gametype)
    TextView gameDetailInformationGametype;
    @BindView(R.id.game_detail_information_playnum)
    TextView gameDetailInformationPlaynum;
    @BindView(R.id.game_detail_information_share)
    TextView gameDetailInformationShare;
    @BindView(R.id.game_detail_information_tablayout)
    XTabLayout gameDetailInformationTablayout;
    @BindView(R.id.game_detail_information_viewpager)
    ViewPager gameDetailInformationViewpager;
    @BindView(R.id.game_detail_information_labelayout)
    LinearLayout gameDetailInformationLabelayout;
    @BindView(R.id.game_detail_information_playgame)
    TextView gameDetailInformationPlaygame;
    /**
     * The adapter, fragment list and tab titles are built in initData and handed to the pager in
     * bindView; tabTitles is rebuilt again whenever a positive comment count arrives.
     */
    TabPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    List<String> tabTitles;
    GameInfo gameInfo;

    public static void start(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, GameDetailInformationActivity.class);
        intent.putExtra(EXTRA_KEY, gameInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // start must have supplied this extra, because the lines below call isMobileGames on it
        // without a null check.
        gameInfo = (GameInfo) getIntent().getSerializableExtra(EXTRA_KEY);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // Each fragment receives the same GameInfo under its own argument key. The comment
        // fragment is always added last, and onPageSelected relies on that order to detect the
        // comment tab.
        GameIntroductionFragment gameIntroductionFragment = new GameIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GameIntroductionFragment.extra.key", gameInfo);
        gameIntroductionFragment.setArguments(bundle);
        fragments.add(gameIntroductionFragment);
        // Mobile games get two pages (introduction and comments); other games get four.
        if (!gameInfo.isMobileGames()) {
            RelevantGameGiftFragment relevantGameGiftFragment = new RelevantGameGiftFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("RelevantGameGiftFragment.extra.key", gameInfo);
            relevantGameGiftFragment.setArguments(bundle1);
            fragments.add(relevantGameGiftFragment);

            RelateInformationFragment relateInformationFragment = new RelateInformationFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("InformationFragment.extra.key", gameInfo);
            relateInformationFragment.setArguments(bundle2);
            fragments.add(relateInformationFragment);
        }
        GameCommentFragment gameCommentFragment = new GameCommentFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("GameInfo",gameInfo);
        gameCommentFragment.setArguments(bundle3);
        // For a positive count the titles are rebuilt in the same order as the initial list, with
        // the count appended to the last title, and the tab at index 3 is restyled. A count of
        // zero or less leaves the plain title in place.
        gameCommentFragment.setCommentCountListener(new GameCommentFragment.CommentCountListener() {
            @Override
            public void onCommentCountChanged(int count) {
                if(count>0){
                    tabTitles.clear();
                    tabTitles.add("简介");
                    if(!gameInfo.isMobileGames()){
                        tabTitles.add("礼包");
                        tabTitles.add("资讯");
                    }
                    tabTitles.add("评论/"+count);
                    pagerAdapter.setTitles(tabTitles);

                    // Example: count 12 gives "评论/12". Characters 0 to 3 cover the two-character
                    // label and the slash at 17dp, and 3 to the end cover "12" at 10dp.
                    Spannable spannable=new SpannableString("评论/"+count);
                    spannable.setSpan(new AbsoluteSizeSpan(17,true),0,3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(10,true),3,spannable.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    // Index 3 is the comment tab only in the four-tab layout; the null check skips
                    // the styling when no tab is returned.
                    XTabLayout.Tab tab=gameDetailInformationTablayout.getTabAt(3);
                    if(tab!=null){
                        tab.setText(spannable);
                    }

                }

            }
        });
        fragments.add(gameCommentFragment);

        // The initial titles mirror the fragment order above; the comment tab has no count until
        // the listener reports one.
        tabTitles.add("简介");
        if(!gameInfo.isMobileGames()) {
            tabTitles.add("礼包");
            tabTitles.add("资讯");
        }
        tabTitles.add("评论");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail_information;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // The button starts in its play role, and onPageSelected switches it to the comment role
        // on the last page.
        if(gameInfo.isMobileGames()){
            gameDetailInformationPlaygame.setText("下载游戏");
        }else{
            gameDetailInformationPlaygame.setText("进入游戏");
        }
        updateUserThumb();
        gameDetailUiTitle.setText(gameInfo.getTitle());
        gameDetailInformationGametitle.setText(gameInfo.getTitle());
        // The player count is formatted by StringUtils.numberTran before the suffix is appended.
        gameDetailInformationPlaynum.setText(StringUtils.numberTran(gameInfo.getPlayercount()) + "人正在玩");
        gameDetailInformationGametype.setText(gameInfo.getType());

        addLabels(gameDetailInformationLabelayout, gameInfo.getLabel());
        ImageLoader.loadImage(this, gameInfo.getThumb(), gameDetailInformationGamethumb);

        // The adapter is attached before titles and fragments are filled in, so the tab layout
        // only shows real tabs once setTitles and setDatas run.
        gameDetailInformationViewpager.setAdapter(pagerAdapter);
        gameDetailInformationTablayout.setupWithViewPager(gameDetailInformationViewpager);

        pagerAdapter.setTitles(tabTitles);
        pagerAdapter.setDatas(fragments);


        // A limit of 4 keeps every page of the four-tab layout alive, so fragments are not
        // recreated when the user switches tabs.
        gameDetailInformationViewpager.setOffscreenPageLimit(4);
        // The activity itself handles page selection, to change the bottom button's text.
        gameDetailInformationViewpager.addOnPageChangeListener(this);


    }

    @Override
    public void loadData() {
    }

    /**
     * Logged-in users see a round avatar loaded from the stored head image URL, and others see the
     * default drawable. Called from bindView and again after login or logout events.
     */
    private void updateUserThumb() {
        if (UserManager.getInstance().isLogin()) {
            ImageLoader.loadRoundImage(this, UserManager.getInstance().getUserInfo().getHeadimgurl(), gameDetailUserThumb);
        } else {
            gameDetailUserThumb.setImageResource(R.drawable.daohang_touxiang);
        }
    }

    /**
     * Back closes the page. The avatar opens the container activity with the mine fragment type.
     * Share records a statistic and then opens the share dialog.
     */
    @OnClick({R.id.game_detail_back, R.id.game_detail_user_thumb, R.id.game_detail_information_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_detail_back:
                finish();
                break;
            case R.id.game_detail_user_thumb:
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE_KEY", FragmentContainerActivity.FRAGMENT_TYPE_MINE);
                FragmentContainerActivity.lunche(this, bundle);
                break;
            case R.id.game_detail_information_share:
                AppOperationStatisticsUtil.getInstance().detail_game_share();
                showShareDialog(gameInfo);
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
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
        // After login, the bottom-button action runs right away when it was cut off for that
        // login, so it goes ahead without a second tap.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS")) {
            updateUserThumb();
            if (playAfterLogin) {
                onViewClicked();
            }
        }
        // Logout only refreshes the avatar and leaves playAfterLogin unchanged.
        if (action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            updateUserThumb();
        }
    }


    /**
     * Adds one bordered, coloured TextView per label. Null hides the row, while an empty list adds
     * nothing and leaves the row visible. Each colour string goes through Color.parseColor, which
     * throws IllegalArgumentException on a value it cannot parse.
     */
    private void addLabels(LinearLayout linearLayout, List<LabelInfo> labels) {
        if (labels == null) {
            linearLayout.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int padding = (int) getResources().getDimension(R.dimen.dp2);
            int margein = (int) getResources().getDimension(R.dimen.dp5);
            // One shared LayoutParams carries the left margin, and only labels after the first get
            // it, so the first label sits at the row's start.
            layoutParams.leftMargin = margein;
            for (int i = 0; i < labels.size(); i++) {
                LabelInfo label = labels.get(i);
                TextView labelTextView = new TextView(this);
                labelTextView.setText(label.getName());
                labelTextView.setTextSize(11);
                labelTextView.setBackgroundResource(R.drawable.shape_red_corren_stoke);
                labelTextView.setPadding(margein, 0, margein, 0);
                labelTextView.setTextColor(Color.parseColor(label.getColor()));
                ((GradientDrawable) labelTextView.getBackground().mutate()).setStroke(2, Color.parseColor(label.getColor()));
                if (i >= 1) {
                    labelTextView.setLayoutParams(layoutParams);
                }
                linearLayout.addView(labelTextView);
            }
        }
    }

    /** Set when the bottom button opened the login dialog instead of the game. */
    private boolean playAfterLogin;

    @OnClick(R.id.game_detail_information_playgame)
    public void onViewClicked() {
        String text = gameDetailInformationPlaygame.getText().toString();
        // The flag is true only for a play or download tap by a logged-out user; a comment tap or
        // a tap by a logged-in user clears it. onMessageEvent reads it once login succeeds.
        playAfterLogin = !text.equals("发表评论") && !UserManager.getInstance().isLogin();
        // Branches on the displayed text, so these strings must match the ones set in bindView
        // and onPageSelected.
        if (text.equals("发表评论")) {
            // The upload-comment action is posted on the default EventBus for whichever subscriber
            // handles it; no statistic is recorded for this tap.
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setAction("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT");
            EventBus.getDefault().post(messageEvent);
        }else if(text.equals("下载游戏")){
            AppOperationStatisticsUtil.getInstance().detail_game_entry();            GameHelper.openGame(this,gameInfo);
        } else {
            AppOperationStatisticsUtil.getInstance().detail_game_entry();
            GameHelper.openGame(this,gameInfo);
        }
    }

    private void showShareDialog(GameInfo gameInfo) {
        new ShareDialog(this).show(gameInfo);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The comment fragment is added last in initData, so the last position is the comment tab
        // in both the two-tab and the four-tab layout.
        if (position == pagerAdapter.getCount() - 1) {
            gameDetailInformationPlaygame.setText("发表评论");
        } else {
            if(gameInfo.isMobileGames()) {
                gameDetailInformationPlaygame.setText("下载游戏");
            }else{
                gameDetailInformationPlaygame.setText("进入游戏");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
