/*
 * Shows a full-screen page with a tab strip over a pager of two game-list pages, a title that
 * closes the page when tapped, and the user's avatar. initData creates the pager adapter. bindView
 * wires the title, pager, tab layout and avatar. loadData gives the adapter two list fragments
 * that differ only in the type string in their arguments. The avatar is redrawn when a
 * login-success or logout-success event arrives, and tapping it opens the fragment container on
 * its mine page.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.ellano.h5game.adapter.GameListPagerAdapter;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.fragment.OffLineGameListFragment;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class OffLineGameActivity extends BaseActivity {

    public static final String extraGameTypeKey = "OffLineGameActivity.EXTRA_GAME_TYPE_KEY";

    /**
     * Launches the page with no extras, so every later step builds its content from fixed values
     * and the user state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OffLineGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The adapter is created here so it exists before bindView attaches it to the pager and
        // before loadData hands it the fragments.
        adapter = new GameListPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_game;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // The title view doubles as the back control: tapping it finishes the activity.
        gameDetailUiTitle.setText("H5小游戏");
        gameDetailUiTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        offlinegameViewpage.setAdapter(adapter);
        // The tab layout mirrors the pager, so its tabs follow whatever pages the adapter holds.
        offlinegameTablayou.setupWithViewPager(offlinegameViewpage);
        updateUserThumb();
    }

    @Override
    public void loadData() {
        // The order in which fragments enter this list sets the page and tab order: type "1" is
        // the first page and type "2" the second.
        List<Fragment> fragments = new ArrayList<>();

        OffLineGameListFragment listFragment = new OffLineGameListFragment();
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TYPE_KEY", "1");
        listFragment.setArguments(args);
        fragments.add(listFragment);

        OffLineGameListFragment listFragment1 = new OffLineGameListFragment();
        Bundle args1 = new Bundle();
        args1.putString("FRAGMENT_TYPE_KEY", "2");
        listFragment1.setArguments(args1);
        fragments.add(listFragment1);

        // Hands the adapter the whole list of pages in one call.
        adapter.setDatas(fragments);
    }

    @BindView(R.id.offlinegame_tablayou)
    XTabLayout offlinegameTablayou;
    @BindView(R.id.offlinegame_viewpage)
    ViewPager offlinegameViewpage;
    @BindView(R.id.offlinegame_rootview)
    LinearLayout offlinegameRootview;
    @BindView(R.id.game_detail_back)
    ImageView gameDetailBack;
    @BindView(R.id.game_detail_ui_title)
    TextView gameDetailUiTitle;
    @BindView(R.id.game_detail_user_thumb)
    ImageView gameDetailUserThumb;

    /**
     * initData, bindView and loadData all share this adapter, so each of them relies on initData
     * having created it.
     */
    GameListPagerAdapter adapter;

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
        // Only these two actions refresh the avatar. Any other event is handled only by the base
        // class call above.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS") || action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            updateUserThumb();
        }
    }

    /**
     * Draws the avatar from the logged-in user's head image URL as a round image. When no one is
     * logged in, it shows the bundled default picture.
     */
    private void updateUserThumb() {
        if (UserManager.getInstance().isLogin()) {
            ImageLoader.loadRoundImage(this, UserManager.getInstance().getUserInfo().getHeadimgurl(),
                    gameDetailUserThumb);
        } else {
            gameDetailUserThumb.setImageResource(R.drawable.daohang_touxiang);
        }
        // The listener is set again on every call. setOnClickListener replaces the previous one,
        // so the view never has more than one listener.
        gameDetailUserThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The container activity reads its page type as an int under this key, unlike the
                // string values the list fragments get in loadData.
                bundle.putInt("FRAGMENT_TYPE_KEY", FragmentContainerActivity.FRAGMENT_TYPE_MINE);
                FragmentContainerActivity.lunche(OffLineGameActivity.this, bundle);
            }
        });
    }
}
