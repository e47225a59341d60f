/*
 * Reserves a strip under each row in getItemOffsets and paints into that same strip in onDraw, so
 * both steps must agree on mDividerHeight and on what hasDivider answers for a given child. The
 * strip runs across the list inside its left and right padding and starts just past the child's
 * bottom margin.
 */
package com.ellano.h5game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for the vertical lists. The orientation names the line: every caller passes
 * HORIZONTAL (0), a horizontal line under each row. The line is the given drawable (its
 * intrinsic height) or a 1px grey line; a DividerListener may keep it from some rows.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Set only by the drawable constructor; when it is null, onDraw fills the strip with mPaint
     * instead.
     */
    private Drawable mDivider;
    private Paint mPaint;
    /**
     * Thickness in pixels of the reserved strip: 1 for the painted line, or the drawable's
     * intrinsic height.
     */
    private int mDividerHeight = 1;
    private DividerListener dividerListener;

    public RecycleViewDivider(Context context, int orientation) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public void setOnDividerListener(DividerListener dividerListener) {
        this.dividerListener = dividerListener;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        // With no listener every child gets a line; the position comes from the adapter and can be
        // RecyclerView.NO_POSITION for a child that is being removed.
        return dividerListener == null
                || dividerListener.onDividerDraw(parent, child, parent.getChildAdapterPosition(child));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (hasDivider(parent, view)) {
            // Only the bottom offset is set, so neighbouring rows are pushed apart by exactly the
            // line thickness.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Rows without a line sit flush against the next row.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // For example, a 720px-wide list with 16px padding on each side draws from x = 16 to x =
        // 704.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are walked, so lines are drawn just for the rows that are laid
        // out.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the margin puts the line inside the gap that getItemOffsets reserved
            // for this child.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    public interface DividerListener {
        /**
         * @return true to draw the line under this child
         */
        boolean onDividerDraw(RecyclerView parent, View child, int position);
    }
}
