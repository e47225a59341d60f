/*
 * Shows a game's comments in a RecyclerView and lets a logged-in user post, reply to and like
 * them. loadData picks one of three endpoints by the game's kind: mobile first, then offline, and
 * anything else as online. Each response fills the adapter from the first returned entry's comment
 * list and reports that entry's count to an optional CommentCountListener. Posting and liking use
 * the same branching and reload the list on success. The replying flag is set when the dialog
 * opens from an item and cleared when it opens from the upload-comment event, and it decides what
 * onRecommentSubmit posts.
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
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.tool.LocalStateStore;
import com.ellano.h5game.tool.Toaster;
import com.ellano.h5game.view.RecycleViewDivider;
import com.ellano.h5game.view.dialog.DialogManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;
import com.ellano.h5game.view.dialog.dialogimp.RecommentDialog;

import java.util.List;

public class GameCommentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, RecommentDialog.RecommentListener {
    //	用户点赞数据Key
    public static final String ZAN_TRUE = "GameCommentFragment.zan.true";

    public static final String ZAN_FALSE = "GameCommentFragment.zan.false ";

    public static final String EXTRA_KEY = "GameCommentFragment.extra.key";

    public static final String EXTRA_KEY_GAME_TYPE = "GameCommentFragment.extra.key.gametype";
    /**
     * Filled by ButterKnife in findview and set back to null when onDestroyView unbinds, so it is
     * only usable between those two calls.
     */
    @BindView(R.id.gamerecomment_recyclerview)
    RecyclerView gamerecommentRecyclerview;
    /**
     * Returned by ButterKnife.bind in findview and released in onDestroyView; calling unbind a
     * second time throws.
     */
    Unbinder unbinder;
    /**
     * Created on the first reply click or upload-comment event and then reused, with this fragment
     * as its listener; post callbacks dismiss it only if it exists.
     */
    RecommentDialog recommentDialog;
    GameCommentAdapter commentAdapter;
    /**
     * Created on first need from DialogManager and shared by the post, reply and like paths;
     * onMessageEvent dismisses it after login, logout or gift events.
     */
    LoginDialog loginDialog;
    /**
     * Optional; every use is null-checked, so leaving it unset only drops count updates.
     */
    CommentCountListener commentCountListener;
    /**
     * Every load, like and post branch reads this, so the arguments must carry a GameInfo under
     * the key "GameInfo" before loadData runs.
     */
    private GameInfo gameInfo;
    /**
     * The item whose child view was clicked last; it supplies the reply dialog's title and the
     * target id of a reply.
     */
    GameCommentInfo selectedComment;
    /**
     * True while the open dialog is a reply to selectedComment, false when it is a new top-level
     * comment.
     */
    boolean replying = false;

    public  GameCommentFragment(){
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamecomment;
    }

    @Override
    protected void initData() {
        // If the arguments lack this key, gameInfo stays null and loadData throws a
        // NullPointerException on its first check.
        gameInfo = (GameInfo) getArguments().getSerializable("GameInfo");
        commentAdapter = new GameCommentAdapter(getContext());
    }

    @Override
    protected void findview(View view) {
        // Binds gamerecommentRecyclerview from the inflated view; the Unbinder kept here is what
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void bindview() {
        gamerecommentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        gamerecommentRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        gamerecommentRecyclerview.setAdapter(commentAdapter);
        // Clicks on child views inside rows go to onItemChildClick, which tells reply, like and
        // other targets apart by view id.
        commentAdapter.setOnItemChildClickListener(this);
        // Text the adapter shows whenever onNoData is called by the loaders below.
        commentAdapter.onNoDataText("亲，目前还没有相关评论\n快来抢沙发吧");
    }

    @Override
    protected void loadData() {
        // Same three-way choice as in likeComment and postComment: a game that is neither mobile
        // nor offline is treated as an online game.
        if (gameInfo.isMobileGames()) {
            loadMobileComments();
        } else if (gameInfo.isOffLineGames()) {
            loadOfflineComments();
        } else {
            loadOnlineComments();
        }
    }

    /**
     * 获取手游评论列表
     */
    private void loadMobileComments() {
        HttpManager.getInstance().getDatas_MobileComments(gameInfo.getGameid(), new OnRequestListener<GameDetailSpecailCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailSpecailCommentInfo> t) {
                List<GameDetailSpecailCommentInfo> info = t.getInfo();
                // Only the first element of the response is used; its comment list replaces all
                // rows in the adapter.
                if (info != null && info.size() > 0) {
                    commentAdapter.setNewData(info.get(0).getComment());
                } else {
                    commentAdapter.onNoData();
                }
                // Covers a first element whose comment list is empty, so the empty text still
                // shows after setNewData clears the rows.
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.onNoData();
                }
                // The count is sent only when the response had an entry; failures and empty
                // responses leave the caller's count as it was.
                if (commentCountListener != null && info != null && info.size() > 0) {
                    commentCountListener.onCommentCountChanged(info.get(0).getComment_num());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure the rows already shown are kept; the empty text appears only when
                // nothing has been loaded yet.
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.onNoData();
                }
            }
        });
    }

    /**
     * 获取离线游戏评论列表
     */
    private void loadOfflineComments() {
        HttpManager.getInstance().getDatas_OfflineComments(gameInfo.getGameid(), new OnRequestListener<GameDetailSpecailCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailSpecailCommentInfo> t) {
                List<GameDetailSpecailCommentInfo> info = t.getInfo();
                if (info != null && info.size() > 0) {
                    commentAdapter.setNewData(info.get(0).getComment());
                } else {
                    commentAdapter.onNoData();
                }
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.onNoData();
                }

                if (commentCountListener != null && info != null && info.size() > 0) {
                    commentCountListener.onCommentCountChanged(info.get(0).getComment_num());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.onNoData();
                }
            }
        });
    }

    /**
     * 获取网页游戏评论列表
     */
    private void loadOnlineComments() {
        // Unlike the other two loaders, the online endpoint also takes the user id, and an empty
        // string is sent when nobody is logged in.
        String userId = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getUid() : "";
        HttpManager.getInstance().getDatas_OnlineComments(userId, gameInfo.getGameid(), new OnRequestListener<GameDetailSpecailCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameDetailSpecailCommentInfo> t) {
                List<GameDetailSpecailCommentInfo> info = t.getInfo();
                if (info != null && info.size() > 0) {
                    commentAdapter.setNewData(info.get(0).getComment());
                } else {
                    commentAdapter.onNoData();
                }

                // Here the count is reported before the empty check, but the result is the same as
                // in the other two loaders.
                if (commentCountListener != null && info != null && info.size() > 0) {
                    commentCountListener.onCommentCountChanged(info.get(0).getComment_num());
                }
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Unlike the other two loaders, a failure here calls onNoData even when rows are
                // already displayed.
                commentAdapter.onNoData();
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.onNoData();
                }
            }
        });
    }

    /**
     * 游戏评论点赞
     *
     * @param gameID    游戏ID
     * @param commentID 评论ID
     */
    private void likeComment(String gameID, String commentID) {
        HttpManager.getInstance().getDatas_LikeComment(gameID, commentID, new OnRequestListener<GameCommentInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameCommentInfo> t) {
                // After a like the whole list is reloaded from the same endpoint loadData would
                // use, so the shown counts come from the server.
                if (gameInfo.isMobileGames()) {
                    loadMobileComments();
                } else if (gameInfo.isOffLineGames()) {
                    loadOfflineComments();
                } else {
                    loadOnlineComments();
                }
                // The like is recorded under the id of the first comment in the response, not
                // under the id that was sent.
                if (t.getInfo() != null && t.getInfo().size() > 0) {
                    saveLikeState(t.getInfo().get(0).getId());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Failures are only logged; the selected state toggled in onItemChildClick stays
                // as it was toggled.
                Log.e(TAG, "onFailure:" + message);
            }
        });
    }

    /**
     * 发表或回复游戏评论
     *
     * @param gameID    游戏ID
     * @param commentID 被回复的评论ID，为空时发表新评论
     * @param content   评论内容
     */
    private void postComment(final String gameID, String commentID, String content) {
        // Null, empty and whitespace-only text such as "   " is rejected before the login check,
        // so nothing is sent and the dialog stays open.
        if ((TextUtils.isEmpty(content)||TextUtils.isEmpty(content.trim()))) {
            Toast.makeText(getContext(), "评论内容不能空", Toast.LENGTH_SHORT).show();
            return;
        }
        // When logged out the typed content is not kept; the user sees the login dialog and must
        // submit again afterwards.
        if (!UserManager.getInstance().isLogin()) {
            if (loginDialog == null) {
                loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
            }
            loginDialog.show();
        } else {
            // commentID is the id of the comment being replied to, or "" from onRecommentSubmit
            // for a new top-level comment.
            String uid = UserManager.getInstance().getUserInfo().getUid();
            if (gameInfo.isMobileGames()) {
                HttpManager.getInstance().getDatas_PostMobileComment(uid, gameID, commentID, content, new OnRequestListener<GameCommentInfo>() {
                    @Override
                    public void onResponse(JsonDataInfo_T<GameCommentInfo> t) {
                        // The dialog is dismissed only after a non-empty response, so on failure
                        // the typed text stays for a retry.
                        if (t != null && t.getInfo() != null && t.getInfo().size() > 0) {
                            loadMobileComments();
                            if (recommentDialog != null) {
                                recommentDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        Toaster.show_Short(message);
                    }
                });
            } else if (gameInfo.isOffLineGames()) {
                // Same flow as the mobile branch, against the offline endpoint and reloading
                // offline comments.
                HttpManager.getInstance().getDatas_PostOfflineComment(uid, gameID, commentID, content, new OnRequestListener<GameCommentInfo>() {
                    @Override
                    public void onResponse(JsonDataInfo_T<GameCommentInfo> t) {
                        if (t != null && t.getInfo() != null && t.getInfo().size() > 0) {
                            loadOfflineComments();
                            if (recommentDialog != null) {
                                recommentDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        Toaster.show_Short(message);
                    }
                });
            } else {
                // The online branch also shows a success toast, and it reports failures with Toast
                // instead of Toaster.
                HttpManager.getInstance().getDatas_PostOnlineComment(uid, gameID, commentID, content, new OnRequestListener<GameCommentInfo>() {
                    @Override
                    public void onResponse(JsonDataInfo_T<GameCommentInfo> t) {
                        if (t != null && t.getInfo() != null && t.getInfo().size() > 0) {
                            loadOnlineComments();
                            if (recommentDialog != null) {
                                recommentDialog.dismiss();
                            }
                            Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, which sets gamerecommentRecyclerview to null; the view must not be
        // used after this.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Set for every child click before the id is checked, so a like click also changes the
        // target of a later reply submit.
        selectedComment = (GameCommentInfo) commentAdapter.getItem(position);
        switch (view.getId()) {
            // 回复
            case R.id.item_gamecomment_recommentimage:
            // Both the reply icon and the reply count open the reply dialog.
            case R.id.item_gamecomment_recommentcount:
                if (!UserManager.getInstance().isLogin()) {
                    if (loginDialog == null) {
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();
                } else {
                    if (recommentDialog == null) {
                        recommentDialog = new RecommentDialog(getContext());
                        recommentDialog.setListener(GameCommentFragment.this);
                    }
                    // The dialog is reused, so its title is set again on each open to name the
                    // comment's author.
                    recommentDialog.setTitle("回复  " + selectedComment.getUsername());
                    recommentDialog.show();
                    // A submit from the dialog opened here replies to selectedComment.
                    replying = true;
                }
                break;
            // 点赞
            case R.id.item_gamecomment_likeimage:
            // Both the like icon and the like count send a like for this comment.
            case R.id.item_gamecomment_likecount:
                if (!UserManager.getInstance().isLogin()) {
                    if (loginDialog == null) {
                        loginDialog = (LoginDialog) DialogManager.getInstance().getDialog(DialogManager.H5DialogType.登录, getActivity());
                        loginDialog.setOnLoginDialogButtonListener(new LoginDialog.H5LoginDialogButtonListener(getActivity()));
                    }
                    loginDialog.show();
                } else {
                    // The selected state changes at once, before the server answers, as local
                    // feedback.
                    view.setSelected(!view.isSelected());
                    likeComment(gameInfo.getGameid(), selectedComment.getId() + "");
                }
        }
    }

    @Override
    public void onRecommentSubmit(String recomentContent) {
        // Example: after a reply click replying is true and selectedComment's id is sent; after
        // the upload event it is false and "" is sent.
        if (replying) {
            postComment(gameInfo.getGameid(), selectedComment.getId(), recomentContent);
        } else {
            postComment(gameInfo.getGameid(), "", recomentContent);
        }
    }

    /**
     * Cancelling changes nothing; replying keeps its value until the dialog is opened again.
     */
    @Override
    public void onRecommentCancel() {
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        // Calls BaseFragment's handler first so its own handling of the event still runs.
        super.onMessageEvent(event);
        String action = event.getAction();
        // Any of these three actions closes the login dialog if it was ever created.
        if (action.equals("MSG_ACTION_GIFT_RECEIVE_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGIN_SUCCESS") || event.getAction().equals("MSG_ACTION_LOGOUT_SUCCESS")) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        }

        // This event opens the shared dialog in new-comment mode, creating it on first use just as
        // the reply path does.
        if (action.equals("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT")) {
            if (recommentDialog == null) {
                recommentDialog = new RecommentDialog(getContext());
                recommentDialog.setListener(this);
            }
            recommentDialog.show();
            replying = false;
        }
    }

    /**
     * 记录评论点赞状态
     */
    private void saveLikeState(String id) {
        // Stores ZAN_TRUE under the comment id in LocalStateStore.
        LocalStateStore.getInstance(getActivity()).put(id, GameCommentFragment.ZAN_TRUE);
    }

    /**
     * Replaces any earlier listener; passing null turns off count updates.
     */
    public void setCommentCountListener(CommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }

    /**
     * Receives the comment_num of the first entry returned by whichever comment endpoint was
     * loaded.
     */
    public interface CommentCountListener {
        void onCommentCountChanged(int count);
    }
}
