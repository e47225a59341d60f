/*
 * Calls HttpManager directly against the test server, with no UI. Each request goes through await,
 * which blocks until one of the listener's callbacks has run and fails the test on an error.
 * newUser requests a code, reads it back from TestServer and registers with it, giving a uid for
 * the gift and comment tests. The tests cover receiving a gift twice, paging the rank list, and
 * reading back a posted comment, a reply and a like.
 */
package com.ellano.h5game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.GameCommentInfo;
import com.ellano.h5game.net.bean.GameDetailSpecailCommentInfo;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.GiftInfo;
import com.ellano.h5game.net.bean.GiftReceiveSuccessInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.bean.UserInfo;
import com.ellano.h5game.net.httpinterface.OnRequestListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private HttpManager http;

    @Before
    public void setUp() {
        // Called before HttpManager is taken, in every test.
        TestServer.url();
        http = HttpManager.getInstance();
    }

    /** Runs one request and waits for its answer on the main looper; a failure fails the test. */
    static <T> JsonDataInfo_T<T> await(Consumer<OnRequestListener<T>> request) throws InterruptedException {
        // The listener stores the answer or the error, and the wait below loops until either one
        // is set.
        AtomicReference<JsonDataInfo_T<T>> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(new OnRequestListener<T>() {
            @Override
            public void onResponse(JsonDataInfo_T<T> entity) {
                result.set(entity);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                error.set(errCode + " " + errorMsg);
            }
        });
        HomeTestKit.waitFor(() -> result.get() != null || error.get() != null);
        // The failure message is the error code, then a space, then the server's message.
        if (error.get() != null) fail(error.get());
        return result.get();
    }

    private String newUser() throws InterruptedException {
        String phone = "138" + String.format("%08d", System.nanoTime() % 100_000_000L);
        await((OnRequestListener<UserInfo> l) -> http.getDatas_VerifyCode(phone, l));
        String code = TestServer.server().lastCode(phone);
        // Register is awaited only after the code request has finished, so TestServer already
        // holds the code; the uid comes from the first UserInfo in the reply.
        return HttpManagerTest.<UserInfo>await(l -> http.getDatas_Register(phone, "secret123", code, l))
                .getInfo().get(0).getUid();
    }

    @Test
    public void receivingAGiftTwiceGivesOneCode() throws Exception {
        String uid = newUser();
        GiftInfo gift = null;
        for (GiftInfo g : HttpManagerTest.<GiftInfo>await(l -> http.getDatas_Gift(uid, 1, l)).getInfo()) {
            // The first gift whose state is outside 1 to 3 is picked; if every gift is in that
            // range, gift stays null and the next line throws.
            if (g.getState() < 1 || g.getState() > 3) { gift = g; break; }
        }
        String giftId = gift.getId();
        String state = gift.getState() + "";

        JsonDataInfo_T<GiftReceiveSuccessInfo> first = await(l -> http.getDatas_ReceiveGift(uid, giftId, state, l));
        assertEquals(1, first.getInfo().size());
        // The receipt's openid must match the gift id, and its code must not be empty.
        assertEquals(giftId, first.getInfo().get(0).getOpenid());
        assertTrue(first.getInfo().get(0).getCode().length() > 0);

        JsonDataInfo_T<GiftReceiveSuccessInfo> second = await(l -> http.getDatas_ReceiveGift(uid, giftId, state, l));
        // The second receive returns an empty list rather than an error, since await would fail
        // the test on an error.
        assertTrue(second.getInfo().isEmpty());
        // After receiving, the gift's detail must report state 1.
        assertEquals(1, HttpManagerTest.<GiftInfo>await(l -> http.getDatas_GiftDetail(uid, giftId, l)).getInfo().get(0).getState());
    }

    @Test
    public void rankListIsPaged() throws Exception {
        JsonDataInfo_T<GameInfo> page1 = await(l -> http.getDatas_Rank(1, l));
        // info_size is read as the number of pages, and the test needs at least two.
        int pages = page1.getInfo_size();
        assertTrue("sample data needs two pages", pages >= 2);
        JsonDataInfo_T<GameInfo> page2 = await(l -> http.getDatas_Rank(2, l));
        assertNotEquals(page1.getInfo().get(0).getGameid(), page2.getInfo().get(0).getGameid());
        // One page past the last must give an empty list, not an error.
        assertTrue(HttpManagerTest.<GameInfo>await(l -> http.getDatas_Rank(pages + 1, l)).getInfo().isEmpty());
    }

    @Test
    public void postedCommentReplyAndLikeAreReadBack() throws Exception {
        String uid = newUser();
        String gameid = HttpManagerTest.<GameInfo>await(l -> http.getDatas_Game(1, l)).getInfo().get(0).getGameid();
        String content = "comment " + System.nanoTime();
        // An empty third argument posts a new comment rather than a reply; the time in the content
        // lets findComment find this exact comment.
        assertEquals(1, HttpManagerTest.<GameCommentInfo>await(
                l -> http.getDatas_PostOnlineComment(uid, gameid, "", content, l)).getInfo().size());

        GameCommentInfo posted = findComment(uid, gameid, content);
        // Passing the posted comment's id as the third argument makes this a reply to it.
        await((OnRequestListener<GameCommentInfo> l) -> http.getDatas_PostOnlineComment(uid, gameid, posted.getId(), "reply", l));
        await((OnRequestListener<GameCommentInfo> l) -> http.getDatas_LikeComment(gameid, posted.getId(), l));

        GameCommentInfo again = findComment(uid, gameid, content);
        assertEquals("reply", again.getReply().get(0).getContent());
        // After one like the support count reads "1", compared as a string.
        assertEquals("1", again.getSupport());
    }

    private GameCommentInfo findComment(String uid, String gameid, String content) throws InterruptedException {
        // Only the first info entry's comment list is searched; an AssertionError is thrown if no
        // comment has this content.
        JsonDataInfo_T<GameDetailSpecailCommentInfo> comments = await(l -> http.getDatas_OnlineComments(uid, gameid, l));
        for (GameCommentInfo c : comments.getInfo().get(0).getComment()) {
            if (content.equals(c.getContent())) return c;
        }
        throw new AssertionError("comment not found");
    }
}
