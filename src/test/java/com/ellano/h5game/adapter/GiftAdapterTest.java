/*
 * Checks the gift list adapter on a plain activity. Two gifts parsed from JSON are bound; the
 * second has state 2 and a validity range, and its row must show the ended label and the range
 * text. Clicking that row's take button must report position 1 through the child-click listener,
 * and once the main looper runs, reaching the list end must ask for exactly one more page.
 */
package com.ellano.h5game.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.h5game.R;
import com.ellano.h5game.net.bean.GiftInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftAdapterTest {

    @Test
    public void takeButtonReportsItsRowAndListEndAsksForNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        GiftAdapter adapter = new GiftAdapter(activity);
        list.setAdapter(adapter);
        // Single-element arrays let the anonymous listeners store results that the test reads
        // afterwards.
        final int[] taken = {-1};
        final int[] pagesAsked = {0};
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only clicks on the take button are recorded.
                if (view.getId() == R.id.gift_takebtn) taken[0] = position;
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pagesAsked[0]++;
            }
        }, list);
        List<GiftInfo> gifts = new Gson().fromJson("[{\"id\":\"1\",\"prename\":\"新手礼包\",\"percentage\":40,\"state\":0,"
                + "\"starttime\":\"\",\"endtime\":\"\"},{\"id\":\"2\",\"prename\":\"公测礼包\",\"percentage\":0,\"state\":2,"
                + "\"starttime\":\"2024-06-01\",\"endtime\":\"2024-07-01\"}]", new TypeToken<List<GiftInfo>>() {}.getType());
        adapter.setNewData(gifts);
        // Measuring and laying out at 1080 by 1920 creates the view holders, so both rows can be
        // looked up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View ended = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("结束", ((TextView) ended.findViewById(R.id.gift_takebtn)).getText().toString());
        assertEquals("有效期：2024-06-01 至 2024-07-01", ((TextView) ended.findViewById(R.id.gift_time)).getText().toString());
        ended.findViewById(R.id.gift_takebtn).performClick();
        assertEquals(1, taken[0]);

        // The page request is counted only after the main looper is drained, and both short rows
        // already fit on screen.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pagesAsked[0]);
    }
}
