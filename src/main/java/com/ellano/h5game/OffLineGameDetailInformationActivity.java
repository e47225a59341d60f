/*
 * Shows one game's details from a GameInfo passed in through start. It fills header views and a
 * two-page pager, with an introduction page first and a comments page second. The comment fragment
 * reports its comment count back through a listener, which retitles the second tab. Selecting a
 * page switches the bottom button's label, and the click handler reads that label to decide
 * whether to post an EventBus comment message or launch the game. The avatar in the header
 * reflects the current login state.
 */
package com.ellano.h5game;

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
import com.ellano.h5game.fragment.GameCommentFragment;
import com.ellano.h5game.fragment.OfflineGameIntroductionFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.tool.GameHelper;
import com.ellano.h5game.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OffLineGameDetailInformationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The key is private, so start is the only way to put a GameInfo into the intent.
     */
    private static final String extraKey = "OffLineGameDetailInformationActivity.EXTRA_KEY";

    public static void start(Context context, GameInfo gameInfo) {
        Intent intent = new Intent(context, OffLineGameDetailInformationActivity.class);
        intent.putExtra(extraKey, gameInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 8.75 becomes 8.
        radius = (int) getResources().getDimension(R.dimen.offlinegame_radius_size);
        // The GameInfo must come from start(). Opened any other way this is null and bindView
        // fails on getTitle.
        gameInfo = (GameInfo) getIntent().getSerializableExtra(extraKey);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        OfflineGameIntroductionFragment introductionFragment = new OfflineGameIntroductionFragment();
        Bundle introductionBundle = new Bundle();
        // Both fragments get the same GameInfo, each under the argument key that fragment reads.
        introductionBundle.putSerializable("offlineGameIntroductionFragment.extra.key", gameInfo);
        introductionFragment.setArguments(introductionBundle);

        GameCommentFragment commentFragment = new GameCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GameInfo", gameInfo);
        commentFragment.setArguments(bundle);

        commentFragment.setCommentCountListener(new GameCommentFragment.CommentCountListener() {
            @Override
            public void onCommentCountChanged(int count) {
                // A count of zero or less changes nothing, so the second tab keeps its plain
                // comment title from initData.
                if (count > 0) {
                    // The title list is cleared and rebuilt, not appended to, so repeated count
                    // updates never add extra titles.
                    tabTitles.clear();
                    tabTitles.add("简介");
                    tabTitles.add("评论/" + count);
                    pagerAdapter.setTitles(tabTitles);
                    Spannable spannable = new SpannableString("评论/" + count);
                    // Worked example for count 12: the text is "评论/12", which has length 5.
                    // Characters 0 to 3 ("评论/") get 17 dp and characters 3 to 5 ("12") get 10 dp.
                    // The second argument true means the sizes are in dip.
                    spannable.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(10, true), 3, spannable.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                    // Tab index 1 is the comment tab. getTabAt returns null if the tabs don't
                    // exist yet, and then only the adapter titles are updated.
                    XTabLayout.Tab tab = offlinegameDetailInformationTablayout.getTabAt(1);
                    if (tab != null) {
                        tab.setText(spannable);
                    }
                }
            }
        });

        // The fragment order must match the title order, and the comment page must stay last,
        // because onPageSelected treats the last page as the comment page.
        fragments.add(introductionFragment);
        fragments.add(commentFragment);
        tabTitles.add("简介");
        tabTitles.add("评论");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_game_detail_information;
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
    public void findView() {
        ButterKnife.bind(this);
        // updateUserThumb also runs in bindView. Calling it here needs the views bound just
        // before.
        updateUserThumb();
    }

    @Override
    public void bindView() {
        updateUserThumb();
        // The game title is shown twice: in the header and in the info block.
        offlinegameDetailUiTitle.setText(gameInfo.getTitle());
        offlinegameDetailInformationGametitle.setText(gameInfo.getTitle());
        offlinegameDetailInformationGametype.setText(gameInfo.getType());
        offlinegameDetailInformationDesc.setText(gameInfo.getDescription());

        // Draws the game thumbnail with corners rounded by the pixel radius computed in initData.
        ImageLoader.loadRoundedImage(this, gameInfo.getThumb(), radius, offlinegameDetailInformationGamethumb);
        offlinegameDetailInformationViewpager.setAdapter(pagerAdapter);
        offlinegameDetailInformationTablayout.setupWithViewPager(offlinegameDetailInformationViewpager);
        pagerAdapter.setTitles(tabTitles);
        pagerAdapter.setDatas(fragments);
        // The button label changes only when a page is selected. Until then it keeps whatever text
        // the layout gives it.
        offlinegameDetailInformationViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.offlinegame_detail_back, R.id.offlinegame_detail_user_thumb,
            R.id.offlinegame_detail_information_share, R.id.offlinegame_detail_information_playgame})
    public void onViewClicked(View view) {
        // Each of the four views listed above reaches this method through its binding, and the
        // view's id picks the branch.
        switch (view.getId()) {
            case R.id.offlinegame_detail_back:
                finish();
                break;
            case R.id.offlinegame_detail_user_thumb:
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE_KEY", FragmentContainerActivity.FRAGMENT_TYPE_MINE);
                FragmentContainerActivity.lunche(this, bundle);
                break;
            case R.id.offlinegame_detail_information_share:
                share(gameInfo);
                break;
            case R.id.offlinegame_detail_information_playgame:
                // The button text works as state here: it reads "发表评论" only while the last
                // (comment) page is selected. In that case a comment message is posted and the
                // method returns without starting the game.
                if (offlinegameDetailInformationPlaygame.getText().toString().equals("发表评论")) {
                    MessageEvent msg = new MessageEvent();
                    msg.setAction("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT");
                    EventBus.getDefault().post(msg);
                    return;
                }
                // On any other label, such as "进入游戏" on the introduction page, the game is
                // launched with this page's GameInfo.
                GameHelper.playGame(this, gameInfo);
                break;
        }
    }

    /**
     * 分享
     */
    private void share(GameInfo info) {
        // A new dialog is created on each tap and shown with the given game.
        ShareDialog dialog = new ShareDialog(this);
        dialog.show(info);
    }

    /**
     * 更新用户头像
     */
    private void updateUserThumb() {
        // Shows the logged-in user's head image as a round image, or the default picture when no
        // one is logged in. It sets no click listener, because clicks come through onViewClicked.
        if (UserManager.getInstance().isLogin()) {
            ImageLoader.loadRoundImage(this, UserManager.getInstance().getUserInfo().getHeadimgurl(), offlinegameDetailUserThumb);
        } else {
            offlinegameDetailUserThumb.setImageResource(R.drawable.daohang_touxiang);
        }
    }

    @BindView(R.id.offlinegame_detail_back)
    ImageView offlinegameDetailBack;
    @BindView(R.id.offlinegame_detail_ui_title)
    TextView offlinegameDetailUiTitle;
    @BindView(R.id.offlinegame_detail_user_thumb)
    ImageView offlinegameDetailUserThumb;
    @BindView(R.id.offlinegame_detail_information_gamethumb)
    ImageView offlinegameDetailInformationGamethumb;
    @BindView(R.id.offlinegame_detail_information_gametitle)
    TextView offlinegameDetailInformationGametitle;
    @BindView(R.id.offlinegame_detail_information_gametype)
    TextView offlinegameDetailInformationGametype;
    @BindView(R.id.offlinegame_detail_information_playnum)
    TextView offlinegameDetailInformationPlaynum;
    @BindView(R.id.offlinegame_detail_information_share)
    TextView offlinegameDetailInformationShare;
    @BindView(R.id.offlinegame_detail_information_tablayout)
    XTabLayout offlinegameDetailInformationTablayout;
    @BindView(R.id.offlinegame_detail_information_viewpager)
    ViewPager offlinegameDetailInformationViewpager;
    @BindView(R.id.offlinegame_detail_information_desc)
    TextView offlinegameDetailInformationDesc;
    @BindView(R.id.offlinegame_detail_information_playgame)
    TextView offlinegameDetailInformationPlaygame;

    /**
     * radius is set in initData and used in bindView to round the game thumbnail.
     */
    int radius;
    GameInfo gameInfo;
    TabPagerAdapter pagerAdapter;
    /**
     * fragments and tabTitles are built in initData in matching order and then handed to
     * pagerAdapter in bindView. The comment-count listener later rebuilds tabTitles.
     */
    List<Fragment> fragments;
    List<String> tabTitles;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With the two pages built in initData, the count is 2, so only index 1, the comment page,
        // gets the post-comment label.
        if (position == pagerAdapter.getCount() - 1) {
            offlinegameDetailInformationPlaygame.setText("发表评论");
        } else {
            offlinegameDetailInformationPlaygame.setText("进入游戏");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
