/*
 * Lays out three 40-pixel rows in a 200x400 list with a RecycleViewDivider whose listener turns
 * the divider off for row 1. It checks the offsets the divider gives each row and where the rows
 * end up. The layout must run before getItemOffsets is called, since the offsets are asked for the
 * list's laid-out children.
 */
package com.ellano.h5game.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecycleViewDividerTest {

    @Test
    public void horizontalMeansALineUnderEachRowTheListenerAccepts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Every row is 40 pixels tall, so the tops asserted below follow from the
                // divider's offsets alone.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // With HORIZONTAL the divider sits under each row, as the test's name says, so only the
        // bottom offset is used.
        RecycleViewDivider divider = new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL);
        divider.setOnDividerListener(new RecycleViewDivider.DividerListener() {
            @Override
            public boolean onDividerDraw(RecyclerView parent, View child, int position) {
                // Returning false for position 1 leaves that row without a divider.
                return position != 1;
            }
        });
        list.addItemDecoration(divider);
        // An exact 200x400 measure leaves room for all three rows, so all three are laid out as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);

        assertEquals(3, list.getChildCount());
        Rect offsets = new Rect();
        divider.getItemOffsets(offsets, list.getChildAt(0), list, null);
        // Row 0 gets a bottom offset of 1, so the divider is one pixel high.
        assertEquals(new Rect(0, 0, 0, 1), offsets);
        divider.getItemOffsets(offsets, list.getChildAt(1), list, null);
        // The same Rect is reused, so this also checks that getItemOffsets sets every side for row
        // 1 instead of leaving row 0's bottom of 1 in place.
        assertEquals(new Rect(0, 0, 0, 0), offsets);
        // Row 0 runs from 0 to 40 plus its 1-pixel divider, so row 1 starts at 41; row 1 has no
        // divider, so row 2 starts at 41 + 40 = 81.
        assertEquals(41, list.getChildAt(1).getTop());
        assertEquals(81, list.getChildAt(2).getTop());
    }
}
