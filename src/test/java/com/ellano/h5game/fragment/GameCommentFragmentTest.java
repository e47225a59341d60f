/*
 * Drives the game comment fragment through one scenario on a bare activity: list the comments of
 * game 101 with their replies, like a comment after a forced login, post a comment, and reply to
 * another. The helpers find a comment by id in the adapter's data and map it to its row, so each
 * step looks rows up again after the list changes. Posting and replying share the recomment
 * dialog, and submit fills and sends it in whichever mode it is open. The controller is kept in a
 * field so that teardown can pause, stop and destroy the activity.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.h5game.R;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.bean.GameCommentInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.user.UserManager;
import com.ellano.h5game.view.dialog.dialogimp.LoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCommentFragmentTest {

    private ActivityController<FragmentActivity> controller;
    private GameCommentFragment fragment;

    @After
    public void tearDown() {
        // The check covers a test that fails before the activity is built.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Linear search of the adapter data returning null when no item has the id, which the waits
     * below rely on until loading is done.
     */
    private GameCommentInfo comment(String id) {
        for (Object item : fragment.commentAdapter.getData()) {
            if (id.equals(((GameCommentInfo) item).getId())) return (GameCommentInfo) item;
        }
        return null;
    }

    private View commentRow(String id) {
        // The row is found through the current data, so it stays right after new items are added
        // above.
        return row(fragment.gamerecommentRecyclerview, fragment.commentAdapter.getData().indexOf(comment(id)));
    }

    private void submit(String text) {
        ((EditText) fragment.recommentDialog.findViewById(R.id.dialog_recomment_content)).setText(text);
        fragment.recommentDialog.findViewById(R.id.dialog_recomment_submit).performClick();
    }

    @Test
    public void listLikePostAndReply() throws Exception {
        TestServer.url();
        UserManager.getInstance().doLogout(null);
        GameInfo game = new GameInfo();
        game.setGameid("101");
        Bundle args = new Bundle();
        args.putSerializable("GameInfo", game);
        fragment = new GameCommentFragment();
        fragment.setArguments(args);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both sample comments must be loaded before any row is read.
        waitFor(() -> comment("1") != null && comment("2") != null);
        LinearLayout replies = commentRow("1").findViewById(R.id.item_gamecomment_recomment_layout);
        // Replies are added as text views inside the row's reply layout, the first holding author
        // and text.
        assertEquals("阿强：同感，已经玩到第十关了", ((TextView) replies.getChildAt(0)).getText().toString());

        // liking asks for a login first; once logged in the like is sent and kept
        commentRow("1").findViewById(R.id.item_gamecomment_likeimage).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
        // Login answers later, hence the wait on isLogin.
        UserManager.getInstance().doLogin("13800000001", "123456");
        waitFor(UserManager.getInstance()::isLogin);
        // The count is read after login, so the check below expects exactly one more like.
        int likes = Integer.parseInt(comment("1").getSupport());
        commentRow("1").findViewById(R.id.item_gamecomment_likeimage).performClick();
        waitFor(() -> Integer.parseInt(comment("1").getSupport()) == likes + 1);
        View like = commentRow("1").findViewById(R.id.item_gamecomment_likeimage);
        assertTrue(like.isSelected());
        // The like is kept on the row: the image stays selected and can no longer be tapped.
        assertFalse(like.isEnabled());

        // 发表评论: an empty text is refused, a real one is posted and listed
        EventBus.getDefault().post(MessageEvent.getMessageEvent("MSG_ACTION_GAMEDETAIINFORMATION_UPLOADCOMMENT", null));
        assertTrue(fragment.recommentDialog.isShowing());
        // Whitespace alone counts as empty.
        submit("  ");
        assertEquals("评论内容不能空", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the text unique, so it cannot match a comment already stored on the
        // shared server.
        String text = "comment " + System.nanoTime();
        submit(text);
        // A new comment is expected at position 0 of the list.
        waitFor(() -> !fragment.commentAdapter.getData().isEmpty() && text.equals(((GameCommentInfo) fragment.commentAdapter.getItem(0)).getContent()));
        assertFalse(fragment.recommentDialog.isShowing());

        // reply: the dialog opens on the comment and the reply lands under it
        commentRow("2").findViewById(R.id.item_gamecomment_recommentimage).performClick();
        assertTrue(fragment.recommentDialog.isShowing());
        // In reply mode the dialog title names the author of the comment being answered.
        assertEquals("回复  阿强", ((TextView) fragment.recommentDialog.findViewById(R.id.dialog_recomment_title)).getText().toString());
        String reply = "reply " + System.nanoTime();
        submit(reply);
        // The reply is matched by its unique text among comment 2's replies.
        waitFor(() -> {
            for (GameCommentInfo.ReplyBean r : comment("2").getReply()) if (reply.equals(r.getContent())) return true;
            return false;
        });
    }
}
