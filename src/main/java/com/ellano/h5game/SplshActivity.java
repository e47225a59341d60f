/*
 * Splash screen shown for 1.5 seconds before the main activity opens. If the launch intent carries
 * a game as JSON under the game-info extra, that same intent is pointed at the main activity with
 * the "toPlayGame" action and the parsed game. Otherwise a plain intent to the main activity is
 * used.
 */
package com.ellano.h5game;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.utils.GsonHelper;

public class SplshActivity
        extends BaseActivity {

    Intent intent;
    GameInfo gameInfo;
    @BindView(R.id.splsh_root)
    FrameLayout splshRoot;

    @Override
    public void initData() {

        intent = getIntent();
        if (null != intent) {
            String gameInfoJson = intent.getStringExtra("ellano.h5.gameinfo");
            gameInfo = GsonHelper.convertEntity(gameInfoJson, GameInfo.class);
            if (null != gameInfo) {
                // The launch intent is reused, so its original extras travel on together with the
                // parsed game.
                intent.setClass(this, Main2Activity.class);
                intent.setAction("toPlayGame");
                intent.putExtra("toPlayGame_info", gameInfo);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splsh;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void loadData() {

        gotoHome();
    }

    /**
     * Kept so that onDestroy can remove the pending jump.
     */
    private Runnable goHome;

    private void gotoHome() {

        // postDelayed on the root view runs the jump on the main thread after 1500 ms.
        splshRoot.postDelayed(goHome = new Runnable() {
            @Override
            public void run() {

                if (null != intent && null != gameInfo) {
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SplshActivity.this, Main2Activity.class));
                }
                // Finishing the splash keeps it off the back stack behind the main activity.
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left within the delay opens nothing.
        splshRoot.removeCallbacks(goHome);
    }
}
