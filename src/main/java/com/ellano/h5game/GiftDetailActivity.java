/*
 * Shows one gift pack in detail, lets the user claim it, copy its code or open its game, and lists
 * related gifts below it. The starting GiftInfo arrives in the launching Intent. Two requests then
 * run side by side: one refreshes the detail and re-renders it, and one fills the related-gift
 * list. Every render goes through initGiftView, which reads the shared giftInfo field, so any path
 * that changes giftInfo calls it again. Claims and login/logout reach back into this screen as
 * EventBus messages handled in onMessageEvent. The login dialog is shared by the list, the play
 * button and the claim button.
 */
package com.ellano.h5game;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.adapter.GiftAdapter;
import com.ellano.h5game.base.BaseActivity;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.image.ImageLoader;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.GiftSuccessDialogImp;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftDetailActivity extends BaseActivity {


    @BindView(R.id.gift_detail_desc_tv)
    WebView giftDetailDescTv;

    @BindView(R.id.gift_detail_back)
    ImageView giftDetailBack;
    @BindView(R.id.gift_detail_ui_title)
    TextView giftDetailUiTitle;
    @BindView(R.id.gift_detail_user_thumb)
    ImageView giftDetailUserThumb;
    @BindView(R.id.gift_detail_thumb)
    ImageView giftDetailThumb;
    @BindView(R.id.gift_detail_title)
    TextView giftDetailTitle;
    @BindView(R.id.gift_detail_progress)
    ProgressBar giftDetailProgress;
    @BindView(R.id.gift_detail_progress_int)
    TextView giftDetailProgressInt;
    @BindView(R.id.gift_detail_date)
    TextView giftDetailDate;
    @BindView(R.id.gift_detail_take_btn)
    TextView giftDetailTakeBtn;
    @BindView(R.id.gift_detail_code)
    TextView giftDetailCode;
    @BindView(R.id.gift_detail_copy_btn)
    TextView giftDetailCopyBtn;
    @BindView(R.id.gift_detail_code_layout)
    LinearLayout giftDetailCodeLayout;
    @BindView(R.id.gift_detail_others)
    RecyclerView giftDetailOthers;
    @BindView(R.id.gift_detail_play_btn)
    TextView giftDetailPlayBtn;
    /**
     * The same key is written by lunche and read back in initData, so the Intent extra survives
     * the activity start.
     */
    private static final String EXTRA_GIFTINFO_KEY = "EXTRA_GIFTINFO_KEY";
    GiftAdapter mAdapter;
    /**
     * The gift on display. It starts from the Intent, is replaced by the first item of a detail
     * response, and has its code and state changed in place after a claim event.
     */
    GiftInfo giftInfo;
    /**
     * Nothing in this class changes these, so the related-gift request always asks for page 1 with
     * size 10.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Built on first need and reused afterwards. Its null check in onMessageEvent tells whether
     * this screen ever offered a login.
     */
    LoginDialog loginDialog;


    /**
     * Starts a new instance of this screen. The GiftInfo must be Serializable because initData
     * reads it with getSerializableExtra. The related-list click also uses it, so each tap stacks
     * another detail screen.
     */
    public static void lunche(Context context, GiftInfo giftInfo) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra(EXTRA_GIFTINFO_KEY, giftInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Without a gift there is nothing to show or request, so the screen toasts and closes. The
        // adapter is created only when a gift is present.
        giftInfo = (GiftInfo) getIntent().getSerializableExtra(EXTRA_GIFTINFO_KEY);
        if (giftInfo == null) {
            Toaster.show_Short("无法获取礼包数据!");
            finish();
        } else {
            mAdapter = new GiftAdapter(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // Needs the views bound in findView and the adapter made in initData. The first render
        // uses the Intent's gift before the network detail arrives.
        giftDetailOthers.setLayoutManager(new LinearLayoutManager(this));
        giftDetailOthers.setAdapter(mAdapter);
        initGiftView();
        // Tapping a related row opens that gift in a new detail screen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiftInfo item = mAdapter.getItem(position);
                lunche(GiftDetailActivity.this, item);
            }
        });

        // Handles a tap on a row's button by that row's state. State 1 shows the already-received
        // dialog, state 2 opens the gift's detail, and states 3 and any other value try to claim
        // it. A logged-out user gets the shared login dialog instead.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GiftInfo item = mAdapter.getItem(position);
                boolean isLogined = UserManager.getInstance().isLogin();
                if (isLogined) {
                    //logged in
                    if (item.getState() == 1) {
                        //hasgot
                        DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, GiftDetailActivity.this).show();
                    } else if (item.getState() == 2) {
                        //gift over
                        lunche(GiftDetailActivity.this, item);
                    } else if (item.getState() == 3) {
                        receiveGift(item);
                    } else {
                        //receive gift
                        receiveGift(item);
                    }
                } else {
                    //show login dialog
                    if (loginDialog == null) {
                        // The login dialog is created once and reused. Login and logout events
                        // dismiss it only when it exists, and a login also resumes any pending
                        // game launch.
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, GiftDetailActivity.this);
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(GiftDetailActivity.this));
                    }
                    loginDialog.show();
                }
            }
        });
    }

    /**
     * Re-renders every field from giftInfo, so it can be called again after a refresh or a claim
     * without clearing anything first.
     */
    private void initGiftView() {

        //user image
        if (UserManager.getInstance().isLogin()) {
            // A logged-in user gets a round avatar from the profile URL. Anyone else gets the
            // default drawable, which also replaces the avatar after a logout refresh.
            ImageLoader.loadRoundImage(this, UserManager.getInstance().getUserInfo().getHeadimgurl(), giftDetailUserThumb);
        } else {
            giftDetailUserThumb.setImageResource(R.drawable.daohang_touxiang);
        }

        //progress
        int percentage = giftInfo.getPercentage();

        //card_image
        ImageLoader.loadImage(this, giftInfo.getThumb(), giftDetailThumb);

        //title
        giftDetailTitle.setText(giftInfo.getPrename());

        //date
        if (!TextUtils.isEmpty(giftInfo.getStarttime()) && !TextUtils.isEmpty(giftInfo.getEndtime())) {
            // Both times must be non-empty. For example, start "2020-01-01" with an empty end
            // falls to the permanent text.
            giftDetailDate.setText("有效期：" + giftInfo.getStarttime() + " 至 " + giftInfo.getEndtime());
        } else {
            giftDetailDate.setText("有效期：永久有效");
        }
        //progress
        giftDetailProgressInt.setText(percentage + "%");
        // The same integer feeds both the label and the bar. For example, 37 shows "37%" and
        // progress 37.
        giftDetailProgress.setProgress(percentage);

        //desc
        giftDetailDescTv.loadDataWithBaseURL(null, giftInfo.getContent(), "text/html", "utf-8", null);

        //btn
        int state = giftInfo.getState();
        // Only state 1 shows the code row; the other states hide it, so a code shown before a
        // logout or for another user does not stay.
        if (state == 1) {
            //已领取
            giftDetailTakeBtn.setText("已领取");
            giftDetailTakeBtn.setTextColor(Color.parseColor("#ffffff"));
            giftDetailTakeBtn.setBackgroundResource(R.drawable.shape_gift_out);
            giftDetailCodeLayout.setVisibility(View.VISIBLE);
            // Joining with an empty string turns a null code into the text "null".
            giftDetailCode.setText("" + giftInfo.getCode());
        } else if (state == 2) {
            //结束
            giftDetailTakeBtn.setText("结束");
            giftDetailTakeBtn.setTextColor(Color.parseColor("#ffffff"));
            giftDetailTakeBtn.setBackgroundResource(R.drawable.shape_gift_out);
            giftDetailCodeLayout.setVisibility(View.GONE);
        } else if (state == 3) {
            //淘号
            giftDetailTakeBtn.setText("淘号");
            giftDetailTakeBtn.setTextColor(Color.parseColor("#ff9a00"));
            giftDetailTakeBtn.setBackgroundResource(R.drawable.shape_gift_taohao);
            giftDetailCodeLayout.setVisibility(View.GONE);
        } else {
            //领取
            giftDetailTakeBtn.setText("领取");
            giftDetailTakeBtn.setTextColor(Color.parseColor("#5bba22"));
            giftDetailTakeBtn.setBackgroundResource(R.drawable.shape_gift_getbtn_bg);
            giftDetailCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // The two requests are independent, so their responses may arrive in either order.
        getGiftData();
        getRelaGift();

    }


    /**
     * A logged-out user sends an empty uid, so the server cannot return a per-user state or code.
     */
    private void getGiftData() {
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_GiftDetail(uid, giftInfo.getId(), new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {
                List<GiftInfo> info = entity.getInfo();
                if (info != null && info.size() > 0) {
                    // Only the first item is used. An empty or missing list leaves the current
                    // view untouched.
                    giftInfo = info.get(0);
                    initGiftView();
                }
            }

            // A failed refresh is ignored and the screen keeps the gift it already shows.
            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }


    private void getRelaGift() {
        String gameid = giftInfo.getGameid();
        String id = giftInfo.getId();
        String uid = "";
        if (UserManager.getInstance().isLogin()) {
            uid = UserManager.getInstance().getUserInfo().getUid();
        }
        // Keyed by the current gift's id and game id, plus the user's uid when logged in.
        HttpManager.getInstance().getDatas_RelaGift(id, gameid, uid, pageNum, pageSize, new OnRequestListener<GiftInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GiftInfo> entity) {

                // The list is replaced, not appended. An empty result shows the no-data state
                // rather than finishing a load-more.
                mAdapter.setNewData(entity.getInfo());

                if (mAdapter.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A failed request also shows the no-data state, so the list never keeps a
                // spinner.
                mAdapter.onNoData();
            }
        });

    }


    /**
     * Claims the displayed gift. The screen is not updated here: a success posts the
     * receive-success event, and onMessageEvent applies it through giftReceiveSuccess and reloads
     * the related list.
     */
    private void receiveGift() {
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            String id = giftInfo.getId();
            // The current state goes to the server as a decimal string, for example 3 becomes "3".
            String state = "" + giftInfo.getState();
            HttpManager.getInstance().getDatas_ReceiveGift(uid, id, state, new OnRequestListener<GiftReceiveSuccessInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                    Toaster.show_Short(entity.getMsg());
                    List<GiftReceiveSuccessInfo> info = entity.getInfo();
                    // The server's message is toasted whatever the result. The event is posted
                    // only when a success record came back.
                    GiftReceiveSuccessInfo receiveSuccessInfo = (info != null && info.size() > 0) ? info.get(0) : null;
                    if (receiveSuccessInfo != null) {
                        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS", receiveSuccessInfo);
                        EventBus.getDefault().post(messageEvent);
                    }

                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    Toaster.show_Short(errorMsg);
                }
            });
        } else {
            // Uses the shared dialog so a later login event can dismiss it.
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, this);
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(this));
            }
            loginDialog.show();
        }
    }


    /**
     * 领取礼包函数
     *
     * @param giftInfo 要领取的礼包
     */
    private void receiveGift(GiftInfo giftInfo) {
        // Claims a related-list gift. On success the returned code is written into that row's
        // GiftInfo object, a success dialog is queued through the handler, and the same event as
        // the main claim is posted. An empty result queues the already-received dialog. Failures
        // are silent.
        if (UserManager.getInstance().isLogin()) {
            String uid = UserManager.getInstance().getUserInfo().getUid();
            String id = giftInfo.getId();
            String state = "" + giftInfo.getState();
            HttpManager.getInstance().getDatas_ReceiveGift(uid, id, state, new OnRequestListener<GiftReceiveSuccessInfo>() {
                @Override
                public void onResponse(JsonDataInfo_T<GiftReceiveSuccessInfo> entity) {
                    Toaster.show_Short(entity.getMsg());
                    List<GiftReceiveSuccessInfo> info = entity.getInfo();
                    if (info != null && info.size() > 0) {
                        GiftReceiveSuccessInfo receiveSuccessInfo = info.get(0);
                        // The success dialog reads the code from this object, so it must be set
                        // before the message is sent.
                        giftInfo.setCode(receiveSuccessInfo.getCode());
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 0;
                        handler.sendMessage(message);
                        MessageEvent messageEvent = MessageEvent.getMessageEvent("MSG_ACTION_GIFT_RECEIVE_SUCCESS", receiveSuccessInfo);
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        Message message = new Message();
                        message.obj = giftInfo;
                        message.what = 1;
                        // Message 1 covers a response with no record, and the handler shows the
                        // already-received dialog for it.
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                }
            });
        } else {
            // This dialog is not stored in loginDialog and gets no button listener here.
            DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, this).show();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on
     * that thread's looper. what 0 carries a GiftInfo for the success dialog, and any other value
     * shows the already-received dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                GiftInfo giftInfo = (GiftInfo) msg.obj;
                GiftSuccessDialogImp giftSuccessDialogImp = (GiftSuccessDialogImp) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.领取成功, GiftDetailActivity.this);
                giftSuccessDialogImp.show(giftInfo);
            } else {
                DialogManager.getInstance().getDialog(DialogManager.H5DialogType.已领取, GiftDetailActivity.this).show();
            }
        }
    };

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // A claim from either path refreshes this gift if it matches, and reloads the related list
        // so row states change too.
        if (action.equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS")) {
            GiftReceiveSuccessInfo receiveSuccessInfo = (GiftReceiveSuccessInfo) event.getAction_extra_msg();
            giftReceiveSuccess(receiveSuccessInfo);
            getRelaGift();
        }

        // Login and logout both re-fetch the detail so the state matches the current user. A game
        // chosen before login is opened only on a login, when the login dialog was shown from this
        // screen; a logout drops it.
        if (action.equals("MSG_ACTION_LOGIN_SUCCESS") || action.equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            if (loginDialog != null) {
                loginDialog.dismiss();
                if (current_gameInfo != null && action.equals("MSG_ACTION_LOGIN_SUCCESS")) {
                    GameActivity.lunche(this, current_gameInfo);
                }
                current_gameInfo = null;
            }
            getGiftData();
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

    /**
     * The event's openid is compared to the displayed gift's id, so a claim for a related gift
     * leaves this view alone. A match copies in the code and state and re-renders.
     */
    private void giftReceiveSuccess(GiftReceiveSuccessInfo receiveSuccessInfo) {
        String openid = receiveSuccessInfo.getOpenid();
        String giftId = giftInfo.getId();
        if (giftId.equals(openid)) {
            giftInfo.setCode(receiveSuccessInfo.getCode());
            // The state comes back as a string and is parsed here. Non-numeric text throws
            // NumberFormatException.
            giftInfo.setState(Integer.valueOf(receiveSuccessInfo.getState()));
            initGiftView();
        }
    }

    /**
     * Copies the current code with the text-only clipboard API and always shows the success toast,
     * even for a null code.
     */
    private void copy() {
        String code = giftInfo.getCode();
        ClipboardManager cm = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
        cm.setText(code);
        Toaster.show_Short("复制成功！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialogs DialogManager holds, so none stays open after this screen's window
        // is gone.
        DialogManager.getInstance().dismissAll();
    }

    /**
     * Holds the game picked while logged out, so the launch can resume after the login event. It
     * is cleared by that event, or dropped by a logout.
     */
    private GameInfo current_gameInfo;

    /**
     * A logged-in user goes straight to the game. Otherwise the game is stored until a login event
     * resumes it.
     */
    private void goToGame(GameInfo gameInfo) {
        if (UserManager.getInstance().isLogin()) {
            GameActivity.lunche(this, gameInfo);
        } else {
            current_gameInfo = gameInfo;
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, GiftDetailActivity.this);
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(GiftDetailActivity.this));
            }
            loginDialog.show();
        }
    }


    /**
     * One handler for the five clickable views, chosen by view id.
     */
    @OnClick({R.id.gift_detail_back, R.id.gift_detail_user_thumb, R.id.gift_detail_take_btn, R.id.gift_detail_copy_btn, R.id.gift_detail_play_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gift_detail_back:
                finish();
                break;
            case R.id.gift_detail_user_thumb:
                Bundle bundle = FragmentContainerActivity.getBundle(FragmentContainerActivity.FRAGMENT_TYPE_MINE);
                FragmentContainerActivity.lunche(GiftDetailActivity.this, bundle);
                break;
            case R.id.gift_detail_take_btn:

                // States 1 and 2 only toast. State 3 and any other value make a claim request.
                int state = giftInfo.getState();
                if (state == 1) {
                    Toaster.show_Short("已领取此礼包");
                } else if (state == 2) {
                    Toaster.show_Short("礼包已结束");
                } else if (state == 3) {
                    receiveGift();
                } else {
                    receiveGift();
                }
                break;
            case R.id.gift_detail_copy_btn:
                copy();
                break;
            case R.id.gift_detail_play_btn:
                // Builds the game to open from the gift's own game fields. No game lookup is made.
                GameInfo gameInfo = new GameInfo();
                gameInfo.setGame_url(giftInfo.getGame_url());
                gameInfo.setDescription(giftInfo.getDescription());
                gameInfo.setGameid(giftInfo.getGameid());
                gameInfo.setThumb(giftInfo.getThumb());
                gameInfo.setTitle(giftInfo.getGame_name());
                goToGame(gameInfo);
                break;
        }
    }
}
