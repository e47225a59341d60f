/*
 * Starts the manifest's launch activity under Robolectric, then advances the clock so the splash
 * can start the next screen, and builds that screen as well. It finds one RecyclerView in each
 * page of the main screen's ViewPager and polls the main looper until every list has data or 10 s
 * pass. It then prints the search box, any showing dialog and the visible rows of each tab. Tab i
 * is paired with the list found in page i.
 */
package com.ellano.h5game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app (not a test; the normal test run skips it):
 * mvn test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the server replacement with the sample data, starts the manifest's launcher activity
 * (H5GameApplication has run by then), lets the splash hand over, waits for the server's answers
 * and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @BeforeClass
    public static void startServer() {
        // Calling TestServer.url() here brings the server replacement up once before the run and
        // shows its address.
        System.out.println("server: " + TestServer.url());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(start);
        System.out.println("started " + splash.getClass().getSimpleName());
        // Advances the main looper's clock by 1.5 s so the splash can start the next screen. That
        // started intent is then built into an activity; if none was started, start fails on the
        // null intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity main = start(shadowOf(app).getNextStartedActivity());
        System.out.println("then " + main.getClass().getSimpleName());

        ViewPager pager = main.findViewById(R.id.main2_viewpage);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        List<RecyclerView> lists = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            // Each page fragment's view is searched for its first RecyclerView, so lists.get(i)
            // belongs to page i.
            lists.add(findList(pages.getItem(i).getView()));
        }
        // Wait for the server's answers: every list has data, or 10 s.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            boolean all = true;
            for (RecyclerView list : lists) {
                // The &= keeps a false once any list is still empty, so the loop stops only when
                // every list has at least one item.
                all &= ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0;
            }
            if (all) break;
        }
        // A final 100 ms lets work posted after the last reply run before anything is printed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        TabLayout tabs = main.findViewById(R.id.main2_tablayout);
        System.out.println("search box: " + ((TextView) main.findViewById(R.id.main2_search)).getText());
        // Only the most recently created dialog is looked at, and it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()));
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            RecyclerView list = lists.get(i);
            System.out.println("tab " + tabs.getTabAt(i).getText() + " ("
                    + ((BaseQuickAdapter) list.getAdapter()).getData().size() + " items)");
            // getChildCount counts only the rows laid out on screen, so fewer rows than items may
            // be printed.
            for (int r = 0; r < list.getChildCount(); r++) {
                List<String> row = texts(list.getChildAt(r));
                if (!row.isEmpty()) System.out.println("    " + String.join(" | ", row));
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since the class to build is loaded from its
        // class name.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null if the
     * subtree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view contributes nothing, and neither does anything below it.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A non-empty TextView (buttons included) contributes its own text; other groups are
        // walked in child order, so a row's texts keep their on-screen order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
