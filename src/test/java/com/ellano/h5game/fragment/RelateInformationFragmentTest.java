/*
 * Adds RelateInformationFragment to a plain FragmentActivity, with game 101 as its argument, and
 * loads its news from the test server. Tapping the one news row must start
 * InformationDetailActivity with that news item as an extra. The activity controller is kept in a
 * field so tearDown can pause, stop and destroy it.
 */
package com.ellano.h5game.fragment;

import static com.ellano.h5game.HomeTestKit.row;
import static com.ellano.h5game.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellano.h5game.InformationDetailActivity;
import com.ellano.h5game.TestServer;
import com.ellano.h5game.net.bean.ActivInfo;
import com.ellano.h5game.net.bean.GameInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RelateInformationFragmentTest {

    /**
     * Kept so the activity can be torn down after the test; it stays null if the test fails before
     * the activity is built.
     */
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void listsGameNewsAndTapOpensDetail() throws Exception {
        TestServer.url();
        GameInfo game = new GameInfo();
        game.setGameid("101");
        Bundle args = new Bundle();
        // The fragment reads the game to list news for from this argument key.
        args.putSerializable(RelateInformationFragment.extraKey, game);
        RelateInformationFragment fragment = new RelateInformationFragment();
        fragment.setArguments(args);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its list and adapter exist before the wait
        // starts.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the first load, then checks it holds exactly one item.
        waitFor(() -> fragment.adapter.getData().size() > 0);
        assertEquals(1, fragment.adapter.getData().size());
        assertEquals("星际跑酷高分攻略", ((ActivInfo) fragment.adapter.getItem(0)).getTitle());

        row(fragment.informationRecyclerview, 0).performClick();
        // The shadow records the activity's start request instead of launching it, so the intent
        // can be inspected here.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("星际跑酷高分攻略", ((ActivInfo) intent.getSerializableExtra("EXTRA_DATA_KEY")).getTitle());
    }
}
