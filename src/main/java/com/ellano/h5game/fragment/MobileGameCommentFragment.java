/*
 * Shows the comment list for one game and lets a logged-in user like comments, reply to one, or
 * post a top-level comment. The game id and type string from the arguments decide whether the
 * online-comment or the mobile-comment endpoints are used, with "0" meaning online; loadData,
 * likeComment and submitComment all make this choice. Tapping a child view of a row stores that
 * row in selectedComment. The reply dialog later calls onRecommentSubmit, which reads
 * selectedComment and the isReplying flag set by whichever path opened the dialog. A logged-out
 * user gets a single, lazily built login dialog instead, and each reload passes the server's
 * comment count to an optional listener.
 */
package com.ellano.h5game.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.R;
import com.ellano.h5game.adapter.GameCommentAdapter;
import com.ellano.h5game.base.BaseFragment;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.httpinterface.OnRequestListener;
import com.ellano.h5game.net.bean.GameCommentInfo;
import com.ellano.h5game.net.bean.GameDetailSpecailCommentInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.tool.LocalStateStore;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.h5game.view.dialog.dialogimp.RecommentDialog;

import java.util.List;

public class MobileGameCommentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, RecommentDialog.RecommentListener {
    @BindView(R.id.gamerecomment_recyclerview)
    RecyclerView gamerecommentRecyclerview;


    GameCommentAdapter adapter;
    Unbinder unbinder;
    RecommentDialog recommentDialog;
    LoginDialog loginDialog;

    String gameId;
    /**
     * The "0" default is overwritten in initData with the argument value, so callers must supply
     * EXTRA_GAME_TYPE or the later equals calls throw on null.
     */
    String gameType = "0";
    public static final String EXTRA_KEY = "GameCommentFragment.extra.key";
    public static final String EXTRA_GAME_TYPE = "GameCommentFragment.extra.key.gametype";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamecomment;
    }

    @Override
    protected void initData() {
        gameId = getArguments().getString(EXTRA_KEY);
        gameType = getArguments().getString(EXTRA_GAME_TYPE);
        adapter = new GameCommentAdapter(getContext());
    }

    @Override
    protected void findview(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        gamerecommentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        gamerecommentRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        gamerecommentRecyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(MobileGameCommentFragment.this);
        // Text the adapter shows in its empty state whenever onNoData is called below.
        adapter.onNoDataText("亲，目前还没有相关评论\n快来抢沙发吧");
    }


    @Override
    protected void loadData() {
        // Only the exact string "0" selects online comments; any other value loads the mobile
        // comments.
        if (gameType.equals("0")){
            loadAllComments();
        }else {
            loadSpecialComments();
        }
    }

    /**
     * The response is a list whose first element carries both the comment rows and the total
     * comment count.
     */
    private void loadSpecialComments() {
        HttpManager.getInstance().getDatas_MobileComments(gameId, new OnRequestListener<GameDetailSpecailCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailSpecailCommentInfo> response) {
                List<GameDetailSpecailCommentInfo> commentInfos = response.getInfo();
                if (commentInfos != null && commentInfos.size() > 0) {
                    // Only the first wrapper is used; any further elements are ignored.
                    adapter.setNewData(commentInfos.get(0).getComment());
                }else {
                    adapter.onNoData();
                }
                // Covers a first element whose comment list is empty, which the check above does
                // not catch.
                if (adapter.getData().size()==0){
                    adapter.onNoData();
                }
                if (commentCountListener != null && commentInfos != null && commentInfos.size() > 0){
                    commentCountListener.onCommentCountChanged(commentInfos.get(0).getComment_num());
                }

            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                if (adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
        });
    }

    private void loadAllComments() {
        // A user id is sent only when someone is logged in; otherwise the request goes out with an
        // empty id.
        String userId = "";
        if (UserManager.getInstance().isLogin()) {
            userId = UserManager.getInstance().getUserInfo().getUid();
        }
        HttpManager.getInstance().getDatas_OnlineComments(userId, gameId, new OnRequestListener<GameDetailSpecailCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailSpecailCommentInfo> response) {
                List<GameDetailSpecailCommentInfo> commentInfos = response.getInfo();
                if (commentInfos != null && commentInfos.size() > 0) {
                    adapter.setNewData(commentInfos.get(0).getComment());
                }else {
                    adapter.onNoData();
                }
                if (commentCountListener != null && commentInfos != null && commentInfos.size() > 0){
                    commentCountListener.onCommentCountChanged(commentInfos.get(0).getComment_num());
                }
                if (adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // Calls onNoData unconditionally, unlike the mobile path, which calls it only when
                // no rows are loaded.
                adapter.onNoData();
                if (adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
        });
    }

    /**
     * Sends a like for one comment. On success it reloads from the same endpoint family that
     * loadData uses, so the new count appears, and it records the liked id locally.
     */
    private void likeComment(String gameId, String commentId) {
        HttpManager.getInstance().getDatas_LikeComment(gameId, commentId, new OnRequestListener<GameCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameCommentInfo> response) {
                if (gameType.equals("0")){
                    loadAllComments();
                }else {
                    loadSpecialComments();
                }
                if (response.getInfo()!=null && response.getInfo().size()>0){
                    // Stores the id taken from the server's response, not the id that was sent.
                    saveZanState(response.getInfo().get(0).getId());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                Log.e(TAG, "onFailure:" + errorMsg);
            }
        });
    }

    /**
     * 提交评论
     * @param gameId
     * @param replyId
     * @param replyContent
     */
    private void submitComment(String gameId, String replyId, String replyContent) {
        // Rejects null, empty and whitespace-only text; for example, "  " trims to empty, so only
        // the toast is shown.
        if (TextUtils.isEmpty(replyContent) || TextUtils.isEmpty(replyContent.trim())) {
            Toast.makeText(getContext(), "评论内容不能空", Toast.LENGTH_SHORT).show();
        } else {

            // With valid text, a logged-out user still only gets the login dialog, and nothing is
            // sent.
            if (!UserManager.getInstance().isLogin()) {
                if (loginDialog==null){
                    // Built once and reused; the button listener is attached only when the dialog
                    // is first created.
                    loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录,getActivity());
                    loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                }
                loginDialog.show();
            }else {
                // replyId is the selected comment's id for a reply or empty for a top-level
                // comment, as chosen in onRecommentSubmit.
                String userId = UserManager.getInstance().getUserInfo().getUid();
                if (gameType.equals("0")){
                    HttpManager.getInstance().getDatas_PostOnlineComment(userId, gameId, replyId, replyContent, new OnRequestListener<GameCommentInfo>() {
                        @Override
                        public void onResponse(JsonDataInfo_T<GameCommentInfo> response) {
                            // A response without any info counts as no success: there is no
                            // reload, the dialog stays open and no message is shown.
                            if (response == null || response.getInfo() == null || response.getInfo().size() <= 0) {
                            } else {
                                loadAllComments();

                                if (recommentDialog != null) {
                                    recommentDialog.dismiss();
                                }
                                Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg, int errorCode) {
                            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    // This branch reloads and dismisses on success but shows no toast.
                    HttpManager.getInstance().getDatas_PostMobileComment(userId, gameId, replyId, replyContent, new OnRequestListener<GameCommentInfo>() {
                        @Override
                        public void onResponse(JsonDataInfo_T<GameCommentInfo> response) {
                            if (response == null || response.getInfo() == null || response.getInfo().size() <= 0) {

                            } else {
                                loadSpecialComments();

                                if (recommentDialog != null) {
                                    recommentDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg, int errorCode) {
                            Toaster.show_Short(errorMsg);
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Row most recently touched in onItemChildClick; onRecommentSubmit reads it later when
     * replying.
     */
    GameCommentInfo selectedComment;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Assigned before the switch, so even a tap that only opens the login dialog replaces the
        // selection.
        selectedComment =(GameCommentInfo) MobileGameCommentFragment.this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_gamecomment_likeimage://点赞
                if (!UserManager.getInstance().isLogin()) {
                    if (loginDialog==null){
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录,getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();
                }else {
                    // Flips the icon's selected state at once, before the server answers; the
                    // reload after a successful like replaces the rows.
                    view.setSelected(!view.isSelected());
                    likeComment(gameId, selectedComment.getId() + "");
                }

                break;
            case R.id.item_gamecomment_likecount://点赞数量
                if (!UserManager.getInstance().isLogin()) {
                    if (loginDialog==null){
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录,getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();
                }else {
                    // Same toggle as the like icon, so tapping the count also sends a like.
                    view.setSelected(view.isSelected()?false:true);
                    likeComment(gameId, selectedComment.getId() + "");
                }
                break;
            // Falls through to the next case, so both the reply icon and the reply count open the
            // reply dialog.
            case R.id.item_gamecomment_recommentimage:
                //评论
            case R.id.item_gamecomment_recommentcount:

                if (!UserManager.getInstance().isLogin()) {
                    if (loginDialog==null){
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录,getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();
                }else {
                    if (recommentDialog == null) {
                        recommentDialog = new RecommentDialog(getContext());
                        recommentDialog.setListener(MobileGameCommentFragment.this);
                    }
                    // The title is set on every open, so it always names the author of the row
                    // just tapped.
                    recommentDialog.setTitle("回复" + "  " + selectedComment.getUsername());
                    recommentDialog.show();
                    // Marks the dialog as a reply, so onRecommentSubmit passes the selected
                    // comment's id.
                    isReplying = true;
                }

                break;
        }
    }

    /**
     * 提交评论by Dialog
     * @param replyContent
     */
    @Override
    public void onRecommentSubmit(String replyContent) {
        // When isReplying is true, selectedComment is set, because the reply path assigns it
        // before opening the dialog.
        if (isReplying) {
            submitComment(gameId, selectedComment.getId(), replyContent);
        } else {
            submitComment(gameId, "", replyContent);
        }
    }

    /**
     * Set true by the row reply path and false by the upload-comment event; the dialog shared by
     * both reads it at submit time.
     */
    boolean isReplying = false;

    @Override
    public void onRecommentCancel() {
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Any of these three actions closes the login dialog if it was created, for example after
        // a successful login.
        if (action.equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS")||event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS")||event.getAction().equals("MSG_ACTION_LOGOUT_SUCCESS")){
            if (loginDialog!=null){
                loginDialog.dismiss();
            }
        }
        // An external event opens the same dialog for a new top-level comment, clearing the reply
        // flag.
        if (action.equals("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT")) {
            if (recommentDialog == null) {
                recommentDialog = new RecommentDialog(getContext());
                recommentDialog.setListener(MobileGameCommentFragment.this);
            }
            recommentDialog.show();
            isReplying = false;
        }
    }

    /**
     * Value stored under a liked comment's id in LocalStateStore.
     */
    public static final String ZAN_TRUE_KEY = "GameCommentFragment.zan.true";
    public static final String ZAN_FALSE_KEY = "GameCommentFragment.zan.false ";


    /**
     * Keyed by comment id, so liking the same comment again rewrites the same entry.
     */
    private void saveZanState(String commentId) {
        LocalStateStore.getInstance(getActivity()).put(commentId, ZAN_TRUE_KEY);
    }

    /**
     * Lets the host receive the total comment count reported with each successful load; a null
     * listener means the count is not passed on.
     */
    public interface CommentCountListener{
        void onCommentCountChanged(int count);
    }
    CommentCountListener  commentCountListener;

    public void setCommentCountListener(CommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }
}
