/*
 * Provides an ImageView, placed in a FrameLayout, that the user drags by changing its margins and
 * that docks half off the nearer side edge after two seconds without a touch, switching to a
 * second image while docked. A touch-down cancels the dock timer and records the finger's offset
 * from the margins. Each move sets new margins, clamped to the screen. A touch-up restarts the
 * timer and calls the stored click listener if the view barely moved. The timer thread posts to a
 * Handler, which runs toSide on the Handler's thread. A move while docked calls outSide instead,
 * pulling the view fully back on screen.
 */
package com.ellano.h5game.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellano.h5game.R;
import com.ellano.h5game.tool.DisplayUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatImageview extends ImageView {

    /**
     * Finger raw position minus the margins at touch-down, so during a move the margin is simply
     * raw position minus this delta.
     */
    private int _xDelta;
    private int _yDelta;
    private Context mContext;

    /**
     * Largest margins that keep the view on screen; they stay 0 until the delayed runnable in init
     * fills them in.
     */
    private int max_width;
    private int max_height;
    /**
     * Margins at or below these values snap to 0 while dragging.
     */
    private int min_width = 0;
    private int min_height = 0;

    public FloatImageview(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FloatImageview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FloatImageview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    int screenWidth;
    int screenHeight;

    /**
     * Sets the normal image, installs the touch handling, reads the screen size, schedules the
     * bounds calculation and starts the dock timer.
     */
    private void init() {
        setImageResource(R.drawable.xuanfuqiu_icon_xiao);
        setOnTouchListener();


        screenWidth = DisplayUtils.getScreenWidth(mContext);
        screenHeight = DisplayUtils.getScreenHeight(mContext);
        // Delayed by 100 ms because getWidth and getHeight are 0 until the view has been laid out;
        // e.g. a screen 1080 wide and a view 120 wide give max_width 960.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                max_width = screenWidth - getWidth();
                max_height = screenHeight - getHeight();
            }
        }, 100);

        startTimeTask();
    }

    /**
     * Places the view at the left edge, a third of the way down, e.g. topMargin 640 on a 1920 px
     * screen; the cast requires a FrameLayout parent, and statusHeight is only logged.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int statusHeight = DisplayUtils.getStatusHeight(mContext);
        Log.e("onAttachedToWindow", "onAttachedToWindow: statusHeight=" + statusHeight);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = screenHeight / 3;
        setLayoutParams(layoutParams);
    }

    private void setOnTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            // View position at touch-down, compared at touch-up to decide whether the gesture was
            // a tap.
            int startX = 0;
            int startY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                final int endX;
                final int endY;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        startX = (int) getX();
                        startY = (int) getY();

                        // The timer is cancelled for the whole gesture so the view cannot dock in
                        // the middle of a drag.
                        destoryTimeTask();
                        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) getLayoutParams();
                        // E.g. raw X 300 with leftMargin 250 gives _xDelta 50, so a later raw X of
                        // 400 moves leftMargin to 350.
                        _xDelta = X - lParams.leftMargin;
                        _yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        isMoving = false;
                        // Restarting the timer makes the view dock two seconds after release.
                        startTimeTask();
                        endX = (int) (getX()- startX);
                        endY = (int) (getY()- startY);
                        // Counts as a click when the view moved at most 90 px on each axis; a 40
                        // px drag still clicks, a 100 px drag does not.
                        if (Math.abs(endX) <= 90 && Math.abs(endY) <= 90) {
                            if (listner != null) {
                                listner.onClick(FloatImageview.this);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMoving = true;
                        // When docked, the first move only undocks through outSide, which clears
                        // isSide, so later moves drag normally.
                        if (!isSide) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                            int offx = X - _xDelta;
                            int offy = Y - _yDelta;
                            layoutParams.leftMargin = offx;
                            layoutParams.topMargin = offy;
                            //超出边界了
                            if (layoutParams.leftMargin <= min_width) {
                                layoutParams.leftMargin = 0;
                            }
                            if (layoutParams.topMargin <= min_height) {
                                layoutParams.topMargin = 0;
                            }
                            if (layoutParams.leftMargin >= max_width) {
                                layoutParams.leftMargin = max_width;
                            }
                            if (layoutParams.topMargin >= max_height) {
                                layoutParams.topMargin = max_height;
                            }
                            // Each step pushes the clamped margins and notifies the moving
                            // listener.
                            setLayoutParams(layoutParams);
                            invalidate();
                            if (movingListener != null) {
                                movingListener.onMoving();
                            }
                        } else {
                            outSide();
                        }
                        break;
                }
                // Consuming every event keeps the View's own click handling from running, so
                // clicks arrive only through listner at touch-up.
                return true;
            }
        });
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the timer
     * thread's messages run toSide on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            toSide();
        }
    };

    /**
     * True while docked; the timer task stops posting and a move calls outSide.
     */
    boolean isSide = false;

    /**
     * E.g. with a 1080 px screen and a 120 px view, the right side gives leftMargin 1020 and the
     * left side gives -60, so half the view (60 px) hangs past the edge.
     */
    private void toSide() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (isLeftSide()) {
            layoutParams.leftMargin = -getWidth() / 2;
        } else {
            layoutParams.leftMargin = screenWidth - getWidth() / 2;

        }
        setImageResource(R.drawable.xuanfuqiu_icon_xiao_);
        setLayoutParams(layoutParams);
        invalidate();
        isSide = true;
        if (movingListener != null) {
            movingListener.onMoving();
        }
    }

    /**
     * Undocks to the same side the view was on: leftMargin 0 on the left, or screenWidth minus the
     * width on the right. It also restores the normal image.
     */
    private void outSide() {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (isLeftSide()) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = screenWidth - getWidth();
        }
        setImageResource(R.drawable.xuanfuqiu_icon_xiao);
        setLayoutParams(layoutParams);
        invalidate();
        isSide = false;

        if (movingListener != null) {
            movingListener.onMoving();
        }
    }

    TimerTask timerTask;
    Timer timer;

    /**
     * A new Timer is built each time because a cancelled Timer cannot schedule again.
     */
    private void createTimeTask() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // Posting stops once toSide has set isSide.
                if (!isSide) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
    }

    /**
     * Cancels any running timer first so only one is live, then waits 2000 ms and fires every 10
     * ms.
     */
    private void startTimeTask() {
        destoryTimeTask();
        createTimeTask();
        timer.schedule(timerTask, 2000, 10);
    }

    /**
     * Does nothing when no timer exists, so repeated calls are harmless.
     */
    private void destoryTimeTask() {
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    OnClickListener listner;

    /**
     * Stores the listener instead of passing it to View, so a click comes only from the tap check
     * at touch-up.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listner) {
        this.listner = listner;
    }


    /**
     * Making the view visible also restarts the dock countdown; hiding it cancels the countdown.
     */
    public void show() {
        setVisibility(VISIBLE);
        startTimeTask();
    }

    public void hide() {
        setVisibility(GONE);
        destoryTimeTask();
    }

    /**
     * Compares the left margin, not the view's center, with half the screen width; on a 1080 px
     * screen a margin of 540 counts as left and 541 as right.
     */
    public boolean isLeftSide() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        int leftMargin = layoutParams.leftMargin;
        int middleScreenWidth = screenWidth / 2;
        return leftMargin <= middleScreenWidth;
    }

    /**
     * Returns raw margins, which go negative while the view is docked on the left.
     */
    public int getLeftX() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        return layoutParams.leftMargin;
    }

    public int getTopY() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        return layoutParams.topMargin;
    }


    public void destroy() {
        destoryTimeTask();
    }

    /**
     * True from the first move until the touch-up of a gesture.
     */
    boolean isMoving = false;

    /**
     * Called after each drag step, each dock and each undock.
     */
    public interface OnMovingListener {
        void onMoving();
    }

    OnMovingListener movingListener;

    public void setOnMovingListener(OnMovingListener movingListener) {
        this.movingListener = movingListener;
    }
}
