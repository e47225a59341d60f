/*
 * Shows a View as its own small window through WindowManager, anchored at the top-left. The user
 * drags it with a GestureDetector, and it docks half off the nearer side edge two seconds after
 * release. Scroll events shift the window params by the scroll distance, clamp negative values to
 * 0, record currentX and currentY and push the params with updateViewLayout. A finger-up while
 * showing restarts a Timer that waits 2000 ms and then posts to a Handler every 10 ms until toSide
 * sets isSide. show adds the window and starts the timer; hide removes the window and cancels the
 * timer.
 */
package com.ellano.h5game.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ellano.h5game.R;
import com.ellano.h5game.tool.DisplayUtils;

import java.util.Timer;
import java.util.TimerTask;

public class GameFolatView extends View {
    WindowManager windowManager;
    WindowManager.LayoutParams floatBallParams;
    /**
     * True between show and hide; it gates both the timer's posts and the timer restart on
     * finger-up.
     */
    private boolean isShowing = false;
    /**
     * Stored by setDragState, which also redraws.
     */
    private boolean isDrag;
    Context context;
    OnClickListener clickListener;
    OnFloatViewUpdateListener updateListener;

    public GameFolatView(Context context, WindowManager manager) {
        super(context);
        this.context = context;
        windowManager = manager;
        init();
        initParams();
        setTouch();
        createTimeThread();
    }

    /**
     * The screen width read here decides which edge the ball docks on and how far off screen it
     * goes.
     */
    public void init() {
        setBackgroundResource(R.drawable.xuanfuqiu_icon_xiao);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    public void setDragState(boolean dragState) {
        this.isDrag = dragState;
        invalidate();
    }

    /**
     * Side length in pixels of the square window, taken from the same resource initParams uses.
     */
    public int getFlotViewDimension() {

        return (int) getResources().getDimension(R.dimen.dp66);
    }


    /**
     * Builds a square window at (0,0) from the top-left. NOT_FOCUSABLE leaves key input to the
     * window beneath, and NOT_TOUCH_MODAL passes touches outside the ball through.
     * LAYOUT_NO_LIMITS allows the negative x that docking uses.
     */
    public void initParams() {
        int diemension = (int) getResources().getDimension(R.dimen.dp66);
        floatBallParams = new WindowManager.LayoutParams();
        floatBallParams.width = diemension;
        floatBallParams.height = diemension;
        floatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
        floatBallParams.x = 0;
        floatBallParams.y = 0;
        floatBallParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        floatBallParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        floatBallParams.format = PixelFormat.RGBA_8888;
    }

    public void setClickListener(OnClickListener l) {
        setOnClickListener(l);

    }

    private void setTouch() {
        final GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
        setOnTouchListener(new OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is fed to the detector, which turns them into tap and scroll
                // callbacks.
                gestureDetector.onTouchEvent(event);
                // Once the finger lifts, the ball docks again two seconds later.
                if (event.getAction() == MotionEvent.ACTION_UP && isShowing()) {
                    // Clearing isSide lets the new timer's task post again, since the task skips
                    // posting while isSide is true.
                    isSide = false;
                    startTimeTask();
                }
                return true;
            }
        });

    }

    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        // Running totals of all scroll distances, never clamped.
        int x;
        int y;

        @Override
        public boolean onDown(MotionEvent e) {
            // Copies the running totals into the params without pushing them to the window, so the
            // next scroll starts from those totals rather than from the docked position.
            floatBallParams.x = x;
            floatBallParams.y = y;

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The touch listener takes every event, so a tap reaches the click listener from here.
            if (clickListener != null) {
                clickListener.onClick(GameFolatView.this);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float x1 = e1.getRawX();
            float y1 = e1.getRawY();
            float rawX2 = e2.getRawX();
            float rawY2 = e2.getRawY();
            x = (int) (x - distanceX);
            y = (int) (y - distanceY);
            Log.e("gestureListener", "rawX2=" + rawX2);
            Log.e("gestureListener", "rawY2=" + rawY2);
            // Moves by the finger's movement since the last scroll event.
            floatBallParams.x = (int) (floatBallParams.x - distanceX);
            floatBallParams.y = (int) (floatBallParams.y - distanceY);
            // Only values below zero are clamped; e.g. x 10 with distanceX 25 gives -15, which
            // becomes 0.
            if (floatBallParams.x <= -1) {
                floatBallParams.x = 0;
            }
            if (floatBallParams.y <= -1) {
                floatBallParams.y = 0;
            }
            // Recorded so toSide and isLeftSide work from where the drag left the ball.
            currentX = floatBallParams.x;
            currentY = floatBallParams.y;
            updateFloatView(floatBallParams);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };


    int screenWidth;
    /**
     * Both start at 0, so a ball that was never dragged docks on the left at the top.
     */
    int currentX = 0;
    int currentY = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            toSide();
        }
    };
    private boolean isSide = false;

    /**
     * E.g. with a 200 px window on a 1080 px screen, the left side gives x -100 and the right side
     * gives x 980, half off the edge.
     */
    private void toSide() {
        if (isLeftSide()) {
            floatBallParams.x = -(floatBallParams.width / 2);
        } else {
            floatBallParams.x = screenWidth - floatBallParams.width / 2;
        }
        // currentX and currentY hold where the last drag left the ball.
        floatBallParams.y = currentY;
        updateFloatView(floatBallParams);
        isSide = true;
    }

    /**
     * Uses the window's left edge after the last drag; on a 1080 px screen, 540 counts as left.
     */
    public boolean isLeftSide() {

        int middleWidth = screenWidth / 2;
        return currentX <= middleWidth;
    }

    /**
     * Puts the ball flush against the edge chosen by the same midpoint split as isLeftSide.
     */
    private void toOutSide() {
        int middleWidth = screenWidth / 2;


        if (currentX > middleWidth) {
            floatBallParams.x = screenWidth - floatBallParams.width;
        } else {
            floatBallParams.x = 0;
        }
        floatBallParams.y = currentY;
        updateFloatView(floatBallParams);
        isSide = false;
    }


    /**
     * 更新位置
     *
     * @param wl
     */
    private void updateFloatView(WindowManager.LayoutParams wl) {
        windowManager.updateViewLayout(this, wl);
    }

    TimerTask timerTask;
    Timer timer;

    /**
     * A fresh Timer each time, because a cancelled Timer cannot be scheduled again.
     */
    private void createTimeThread() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                if (isShowing() && !isSide) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
    }

    /**
     * Cancels any running timer first so only one timer is live.
     */
    private void startTimeTask() {
        destoryTimeTask();
        createTimeThread();
        timer.schedule(timerTask, 2000, 10);
    }

    private void destoryTimeTask() {
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * Stores the listener instead of passing it to View; onSingleTapUp is what calls it.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }


    /**
     * The window is added before the timer starts, so the first dock has a window to update.
     */
    public void show() {
        windowManager.addView(this, floatBallParams);
        isShowing = true;
        startTimeTask();
    }

    public void hide() {
        // Removes the window synchronously, before this call returns.
        windowManager.removeViewImmediate(this);
        isShowing = false;
        destoryTimeTask();
    }

    /**
     * Cancels the timer and drops the window manager reference, which show, hide and
     * updateFloatView all use.
     */
    public void dismiss() {
        destoryTimeTask();
        windowManager = null;
    }

    public boolean isShowing() {

        return isShowing;
    }

    public interface OnFloatViewUpdateListener {
        void onUpdate();
    }

    public void setOnFloatViewUpdateListener(OnFloatViewUpdateListener listener) {
        this.updateListener = listener;
    }

}
