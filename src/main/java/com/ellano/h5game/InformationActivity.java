/*
 * Shows one ActivInfo item passed in by lunche: its title, its date and author, its HTML body in a
 * WebView, and an avatar that reflects the login state. Tapping play game copies the item's game
 * fields into a GameInfo. If the user is logged in, GameActivity launches at once; otherwise the
 * GameInfo is kept in current_gameInfo, a shared LoginDialog is shown, and onMessageEvent launches
 * the kept game when a login-success event arrives. Login and logout events both refresh the
 * avatar through isLoginView.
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
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

public class InformationActivity extends BaseActivity {


    /*
  * intent参数定义
  */
    private static final String EXTRA_DATA_KEY = "EXTRA_DATA_KEY";

    /**
     * These views are assigned by ButterKnife.bind in findView; the back, subtitle and play-game
     * views also get click handling routed to onViewClicked.
     */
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
    @BindView(R.id.activity_information)
    LinearLayout activityInformation;

    /*
   *传过来的数据
   */
    ActivInfo activInfo;

    /*
   * 当前需要进入的游戏Info
   */
    private GameInfo current_gameInfo;
    /**
     * Created on the first goToGame call made while logged out, then reused; onMessageEvent only
     * touches the waiting game when this is non-null.
     */
    LoginDialog loginDialog;



    /**
     * Stores activInfo under EXTRA_DATA_KEY, the same key initData reads it back with; ActivInfo
     * must be Serializable because it is read back with getSerializableExtra.
     */
    public static void lunche(Context context, ActivInfo activInfo) {
        Intent intent = new Intent(context, InformationActivity.class);
        intent.putExtra(EXTRA_DATA_KEY, activInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        activInfo= (ActivInfo) getIntent().getSerializableExtra(EXTRA_DATA_KEY);
        // A missing extra shows a toast and finishes the activity instead of displaying empty
        // content.
        if (activInfo==null){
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
        // The date line is updatetime, then three spaces, then the author label and the username;
        // a null part appears as the text "null" through string concatenation.
        informationDate.setText(activInfo.getUpdatetime()+"   作者："+activInfo.getUsername());
        // A null base URL makes the WebView treat the HTML as loaded from about:blank, so relative
        // links or images in the content have no site to resolve against.
        informationContent.loadDataWithBaseURL(null,activInfo.getContent(),"text/html","utf-8",null);

        //个人中心进入点
        commondtitleSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view keeps a single click listener, so this one and the one attached during
                // binding replace each other; whichever is set later handles taps on the avatar.
                FragmentContainerActivity.lunche(InformationActivity.this, FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_MINE));
            }
        });

        isLoginView();
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.commondtitle_back, R.id.commondtitle_subtitle, R.id.information_playgame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commondtitle_back:
                finish();
                break;
            case R.id.information_playgame:
                // Uses game_name as the title and game_description as the description; the URL, id
                // and thumb are copied unchanged.
                GameInfo gameInfo=new GameInfo();
                gameInfo.setGame_url(activInfo.getGame_url());
                gameInfo.setDescription(activInfo.getGame_description());
                gameInfo.setGameid(activInfo.getGameid());
                gameInfo.setThumb(activInfo.getThumb());
                gameInfo.setTitle(activInfo.getGame_name());
                goToGame(gameInfo);
                break;
        }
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
        // Login and logout both refresh the avatar; the waiting game starts only on a login, if a
        // login dialog was ever made.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS") || action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            isLoginView();
            if (loginDialog!=null){
                loginDialog.dismiss();
                //进入等待中的游戏
                if (current_gameInfo!=null && action.equals("MSG_ACTION_LOGIN_SUCCESS")){
                    GameActivity.lunche(this,current_gameInfo);
                }
                // Cleared after a logout too, so a game picked before a logout does not start on a
                // later login.
                current_gameInfo=null;
            }
        }
    }

    /**
     * 判断当前是否已经登录，并显示对应的commondtitle_subtitle
     */
    private void isLoginView(){
        //如果已经登录过
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            // Relies on getUserInfo being non-null whenever isLogin returns true.
            String headimgurl = UserManager.getInstance().getUserInfo().getHeadimgurl();
            //设置HeadImage
            ImageLoader.loadRoundImage(this,headimgurl,commondtitleSubtitle);
        } else {
                //设置HeadImage
            commondtitleSubtitle.setImageResource(R.drawable.daohang_touxiang);
        }
    }

    /**
     * 进入游戏
     */
    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(InformationActivity.this,gameInfo);
        }else {
            // Stored only when a login is needed; the launch after the login event clears it.
            current_gameInfo = gameInfo;
            //弹出登录框，然后登录
            if (loginDialog==null) {
                // The dialog type 登录 is requested from DialogManager and cast, so that type must
                // yield a LoginDialog; its button listener receives this activity.
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, this);
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(this));
            }
            // Shown on every tap made while logged out; a second tap first replaces
            // current_gameInfo with the newer game, then reshows the same dialog.
            loginDialog.show();
        }
    }




}
