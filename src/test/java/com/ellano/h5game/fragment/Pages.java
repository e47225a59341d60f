package com.ellano.h5game.fragment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.h5game.FragmentContainerActivity;
import com.ellano.h5game.HomeTestKit;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the user-centre pages: opens FragmentContainerActivity pages, waits for server
 * replies, registers fresh users.
 */
final class Pages {
    static final String PSW = "secret123";
    /**
     * Every opened page is kept so that closeAll can destroy it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static long serial;

    private Pages() {
    }

    /**
     * Wraps the interruption in an AssertionError, so callers and lambdas need not declare it.
     */
    static void waitFor(BooleanSupplier condition) {
        try {
            HomeTestKit.waitFor(condition);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static String freshPhone() {
        // Yields 137 followed by eight zero-padded digits. For example, 123456789012 µs with
        // serial 0 gives 56789012, which makes 13756789012. The serial keeps two calls within the
        // same microsecond apart.
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + serial++) % 100_000_000L);
    }

    /** Asks the server for a code for the phone and returns it once "sent". */
    static String codeFor(String phone) {
        // The code is recorded asynchronously after it is requested.
        waitFor(() -> TestServer.server().lastCode(phone) != null);
        return TestServer.server().lastCode(phone);
    }

    /** Starts from logged out, registers a fresh phone (which logs it in) and returns the phone. */
    static String register() {
        // Sets up the server and logs out itself, so tests may call it first.
        TestServer.url();
        logout();
        String phone = freshPhone();
        UserManager.getInstance().getVerifyCode(phone);
        UserManager.getInstance().doRegister(phone, PSW, codeFor(phone));
        waitFor(() -> UserManager.getInstance().isLogin());
        return phone;
    }

    /** Leaves the page while its countdown runs: after the ticks sent before, none comes. */
    static void noTickAfterLeaving(android.os.Handler handler) throws InterruptedException {
        HomeTestKit.closeAll();
        // Runs everything already posted before the wait starts.
        shadowOf(getMainLooper()).idle();
        // Waits past a second, so any message still scheduled would be pending when checked.
        Thread.sleep(1100);
        org.junit.Assert.assertFalse(handler.hasMessages(1));
    }

    static void logout() {
        TestServer.url();
        // Robolectric ends each test with Application.onTerminate, which unregisters the UserManager
        // singleton (UserManager.destory); a real process never gets that call.
        if (!EventBus.getDefault().isRegistered(UserManager.getInstance())) {
            // Without this registration, logout events would not reach UserManager in later tests.
            EventBus.getDefault().register(UserManager.getInstance());
        }
        UserManager.getInstance().doLogout(null);
        // Lets the work posted by logout finish before the caller continues.
        shadowOf(getMainLooper()).idle();
    }

    static FragmentContainerActivity open(int type) {
        TestServer.url();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        // The same key that nextPage reads back.
        intent.putExtra("bundle_key", FragmentContainerActivity.getBundle(type));
        // setup drives the activity through create, start and resume.
        ActivityController<FragmentContainerActivity> controller = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        opened.add(controller);
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** Destroys every page a test opened, so their fragments leave EventBus. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Follows the lifecycle order, so each fragment runs its teardown.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    static void type(Activity root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(Activity root, int id) {
        root.findViewById(id).performClick();
        // Runs the work the click posted, so the assertions see its result.
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page type the activity asked FragmentContainerActivity to show next (-1 if none). */
    static int nextPage(FragmentContainerActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives -1 when nothing was started or the started activity is not a container page.
        if (next == null || next.getBundleExtra("bundle_key") == null) return -1;
        return next.getBundleExtra("bundle_key").getInt(FragmentContainerActivity.FRAGMENT_TYPE_KEY);
    }

    /** The first TextView under root showing exactly this text. */
    static TextView findText(View root, String text) {
        // Depth-first search in child order, matching the whole text exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
