package com.ellano.h5game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellano.h5game.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the home screen tests share: waiting for the server, rows of a list, users, started screens. */
public class HomeTestKit {

    /** Runs posted work until the condition holds (server replies arrive on the main looper), ~10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10_000_000_000 ns is 10 s; the 20 ms sleep gives the server's threads time to answer
        // between rounds of idling.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        // Fails the test rather than letting it go on with a condition that never held.
        throw new AssertionError("timed out");
    }

    /** Waits until no request is waiting for the server any more, then runs the callbacks of the answers. */
    public static void answered() throws ReflectiveOperationException, InterruptedException {
        // HttpManager exposes no running-call count, so its private Retrofit is read to reach
        // OkHttp's dispatcher.
        java.lang.reflect.Field retrofit = com.ellano.h5game.net.HttpManager.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(com.ellano.h5game.net.HttpManager.getInstance())).callFactory()).dispatcher();
        // Zero running calls means every answer has arrived, but their callbacks are only posted
        // to the main looper, hence the idle after.
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls the list to this position, lays it out and returns that row. */
    public static View row(RecyclerView list, int position) {
        // Until the list is measured and laid out no view holder exists for the position, and
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        // A fixed 1080 x 1920 area is used for the layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Static, so it outlives a test; closeAll must run after each test to empty it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Creates, starts and resumes the screen; closeAll ends it. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() runs create, start, post-create and resume and makes the screen visible.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroys the screens the test opened, so that their pages stop taking events. */
    public static void closeAll() {
        // Screens are ended in the order they were opened, each through pause, stop and destroy,
        // as on a device.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** Shows the fragment in a plain activity. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = open(FragmentActivity.class, null);
        // commitNow, so the fragment's view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Registers a fresh phone through UserManager, which logs it in. */
    public static void registerFreshUser() throws InterruptedException {
        // "136" plus the last 8 digits of nanoTime, zero padded: 123456789012 gives "13656789012",
        // 42 gives "13600000042". Eleven digits, and a different phone on each call.
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000L);
        UserManager.getInstance().getVerifyCode(phone);
        // The server records the code it sends; registering needs that code.
        waitFor(() -> TestServer.server().lastCode(phone) != null);
        UserManager.getInstance().doRegister(phone, "secret123", TestServer.server().lastCode(phone));
        waitFor(UserManager.getInstance()::isLogin);
    }

    /** Logs in the sample data's first user, who has recent plays. */
    public static void loginSampleUser() throws InterruptedException {
        UserManager.getInstance().doLogin("13800000001", "123456");
        waitFor(UserManager.getInstance()::isLogin);
    }

    /** The next screen started for this activity class, skipping others; null when none. */
    public static Intent started(Class<?> activity) {
        Intent intent;
        // Each intent read here is removed from the queue, including the ones skipped for another
        // class.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** DialogManager keeps the last dialog of each type for the whole JVM: forget those of earlier tests' screens. */
    public static void forgetDialogs() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.ellano.h5game.view.dialog.DialogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static singleton field.
        instance.set(null, null);
    }

    /** Sends the requests that the action makes to a closed port, so that each fails as on a network drop. */
    public static void offline(Step action) throws Exception {
        java.lang.reflect.Field service = com.ellano.h5game.net.HttpManager.class.getDeclaredField("mIHttpService");
        service.setAccessible(true);
        Object online = service.get(com.ellano.h5game.net.HttpManager.getInstance());
        // Port 1 on localhost is meant to have no listener, so each call fails to connect.
        service.set(com.ellano.h5game.net.HttpManager.getInstance(),
                new com.ellano.h5game.net.ClientAgent("http://localhost:1/").getRetrofit()
                        .create(com.ellano.h5game.net.httpinterface.IBaseHttpService.class));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action cannot leave later tests offline.
            service.set(com.ellano.h5game.net.HttpManager.getInstance(), online);
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    /** The latest showing dialog of this class, or null. */
    public static <D extends Dialog> D shown(Class<D> type) {
        D found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps overwriting, so the last showing dialog of the type wins; dismissed ones are
            // ignored.
            if (type.isInstance(dialog) && dialog.isShowing()) found = type.cast(dialog);
        }
        return found;
    }
}
