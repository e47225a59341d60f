package com.ellano.h5game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellano.h5game.base.MessageEvent;
import com.ellano.h5game.net.HttpManager;
import com.ellano.h5game.net.bean.GameInfo;
import com.ellano.h5game.net.bean.JsonDataInfo_T;
import com.ellano.h5game.net.httpinterface.OnRequestListener;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * For the game detail tests: a game as the server lists it, opening the screen a
 * start method asked for, clicks through ButterKnife's debouncing listener, and the MessageEvents posted.
 */
public class DetailTestSupport {

    /** The game with this title, from the server's game search. */
    public static GameInfo game(String title) throws InterruptedException {
        // The value is set from the callback and read by waitFor, so it is kept in an
        // AtomicReference.
        AtomicReference<GameInfo> game = new AtomicReference<>();
        // This takes the first hit on page 1 of the search, so the title must match a sample game.
        // An empty result throws in the callback.
        HttpManager.getInstance().getDatas_Search_Game(title, "", 1, new OnRequestListener<GameInfo>() {
            @Override
            public void onResponse(JsonDataInfo_T<GameInfo> entity) {
                game.set(entity.getInfo().get(0));
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A failed search becomes an error carrying the server's message.
                throw new AssertionError(errorMsg);
            }
        });
        HomeTestKit.waitFor(() -> game.get() != null);
        return game.get();
    }

    /** A plain activity for the screens' start methods. */
    public static Activity host() {
        // setup() runs the lifecycle through to resumed, so the host can start other screens.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The introduction page of the game id, shown in the activity, and left at once when leave is set. */
    public static void show(android.support.v4.app.FragmentActivity activity, android.support.v4.app.Fragment page,
                            String key, String gameid, boolean leave) {
        GameInfo game = new GameInfo();
        game.setGameid(gameid);
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable(key, game);
        page.setArguments(args);
        // commitNow attaches the page before returning. When leave is set, it is removed again at
        // once, which runs its teardown.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        if (leave) activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    /** The intent of the last startActivity (earlier ones are dropped). */
    public static Intent lastStarted() {
        Intent last = null;
        // Each getNextStartedActivity call removes one intent, so this empties the queue. The
        // result is null when nothing was started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /** Starts the activity that the last startActivity asked for, of the expected class. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = lastStarted();
        // A started activity is required, since with none the intent here is null.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // Built from the recorded intent, the screen reads the same extras it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        // the debouncing listener takes clicks again once the main looper has run
        shadowOf(getMainLooper()).idle();
    }

    /** Records the actions of the MessageEvents posted while registered on EventBus. */
    public static class Events {
        /**
         * The actions are kept in posting order.
         */
        public final List<String> actions = new ArrayList<>();

        /**
         * This records only while registered on EventBus, so register it before and unregister it
         * after each test.
         */
        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            actions.add(event.getAction());
        }
    }
}
