/*
 * Displays one ActivInfo record received as a Serializable intent extra: a title, an update-time
 * and author line, and HTML content rendered in a WebView, with a header avatar that follows the
 * login state. start writes the record under extraDataKey, and initData reads it back under the
 * same key. findView binds the views through ButterKnife, and bindView fills them from the record.
 * Login and logout events refresh the avatar. The play button copies the record's game fields into
 * a GameInfo, then either opens the game or, when logged out, shows a login dialog that carries
 * that GameInfo.
 */
package com.ellano.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.tool.AppOperationStatisticsUtil;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

/**
 * Shows one ActivInfo passed in through the intent. Every view method assumes activInfo is
 * non-null, so bindView relies on initData having finished the activity first when the
 * extra is missing.
 */
public class InformationDetailActivity extends BaseActivity {
    @BindView(R.id.commondtitle_back)
    ImageView commondtitleBack;
    @BindView(R.id.commondtitle_title)
    TextView commondtitleTitle;
    @BindView(R.id.commondtitle_subtitle)
    ImageView commondtitleSubtitle;
    @BindView(R.id.information_title)
    TextView informationTitle;
    @BindView(R.id.information_date)
    TextView informationDate;
    @BindView(R.id.information_playgame)
    TextView informationPlaygame;
    @BindView(R.id.information_content)
    WebView informationContent;
    /**
     * Shared by start and initData, so the extra is written and read under one key.
     */
    private final static String extraDataKey = "EXTRA_DATA_KEY";
    ActivInfo activInfo;
    @BindView(R.id.activity_information)
    LinearLayout activityInformation;

    /**
     * Created on the first logged-out play tap and reused after that, so its button listener is
     * attached only once.
     */
    LoginDialog loginDialog;

    /**
     * The record travels as a Serializable extra, and initData casts it back to ActivInfo.
     */
    public static void start(Context context, ActivInfo data) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra(extraDataKey, data);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        activInfo = (ActivInfo) getIntent().getSerializableExtra(extraDataKey);
        if (activInfo == null) {
            Toaster.show_Short("无法获取数据！");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        commondtitleTitle.setText(activInfo.getGame_name());
        informationTitle.setText(activInfo.getTitle());
        // Joins the update time and the author with three spaces and a label, so time T and user U
        // give "T   作者：U".
        informationDate.setText(activInfo.getUpdatetime() + "   " + "作者：" + activInfo.getUsername());
        // A null base URL makes the page load as about:blank, so relative links and resource paths
        // inside the content have no server to resolve against.
        informationContent.loadDataWithBaseURL(null, activInfo.getContent(), "text/html", "utf-8", null);
        // This listener replaces the one ButterKnife set on the same view in findView. An avatar
        // tap therefore opens the container with type 9997 and never reaches onViewClicked.
        commondtitleSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.lunche(InformationDetailActivity.this, FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_MINE));
            }
        });
        // Sets the avatar once at bind time, and later changes arrive through onMessageEvent.
        updateUserAvatar();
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

    /**
     * The subtitle id is listed here but has no case below, and its listener is replaced in
     * bindView anyway.
     */
    @OnClick({R.id.commondtitle_back, R.id.information_playgame, R.id.commondtitle_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commondtitle_back:
                finish();
                break;
            case R.id.information_playgame:
                // playGame and GameActivity.lunche take a GameInfo, so the game fields embedded in
                // the record are copied into a fresh one.
                GameInfo gameInfo = new GameInfo();
                gameInfo.setGame_url(activInfo.getGame_url());
                gameInfo.setDescription(activInfo.getGame_description());
                gameInfo.setGameid(activInfo.getGameid());
                gameInfo.setThumb(activInfo.getThumb());
                gameInfo.setTitle(activInfo.getGame_name());
                playGame(gameInfo);
                break;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Lets the base class handle the event before the avatar check runs.
        super.onMessageEvent(event);
        String message = event.getAction();
        // event.getAction() must not be null, or equals throws.
        if (message.equals("MSG_ACTION_LOGIN_SUCCESS")
                || message.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            //头像更新
            updateUserAvatar();
        }
    }

    private void updateUserAvatar() {
        if (UserManager.getInstance().isLogin()) {
            // Expects getUserInfo to be non-null whenever isLogin is true, and loads the head
            // image URL as a round image into the header view.
            ImageLoader.loadRoundImage(this, UserManager.getInstance().getUserInfo().getHeadimgurl(), commondtitleSubtitle);
        } else {
            // When logged out, shows the default avatar drawable instead.
            commondtitleSubtitle.setImageResource(R.drawable.daohang_touxiang);
        }
    }

    //开始玩游戏
    private void playGame(GameInfo gameInfo) {
        // The statistics call is recorded on every tap, whether the game opens or the login dialog
        // appears.
        AppOperationStatisticsUtil.getInstance().detail_message_entrygame();

        if (UserManager.getInstance().isLogin()) {
            if (gameInfo != null) {
                GameActivity.lunche(this, gameInfo);
            }
        } else {
            if (loginDialog == null) {
                // The cast expects DialogManager to return a LoginDialog for the 登录 type.
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, this);
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(this));
            }
            // Each logged-out tap reuses the same dialog instance and passes it the GameInfo built
            // for that tap.
            loginDialog.show(gameInfo);
        }
    }
}
