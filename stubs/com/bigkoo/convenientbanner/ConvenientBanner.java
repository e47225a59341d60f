// Stand-in for ConvenientBanner 2.0's com.bigkoo.convenientbanner.ConvenientBanner, written from this tree's callers: a
// ViewPager of pages made by a CBViewHolderCreator's holders from a list, looping (the pager runs over many rounds of
// the list, starting in the middle), a row of dots from two drawables (unselected, selected) marking the current page,
// page taps reported with the list position, and turning to the next page every autoTurningTime ms while turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private CBViewHolderCreator holderCreator;
    private List<T> datas = new ArrayList<>();
    private int[] pageIndicatorId;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = pagerAdapter.getCount();
            if (!turning || count == 0) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < count ? next : firstItem(0), next < count);
            postDelayed(this, autoTurningTime);
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return canLoop ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % datas.size();
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(pointContainer, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(firstItem(0), false);
        buildPoints();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** page_indicatorId: the unselected dot's drawable, then the selected one's. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        pageIndicatorId = page_indicatorId;
        buildPoints();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        int current = currentPosition();
        this.canLoop = canLoop;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(firstItem(current), false);
    }

    /** Shows the page of this list position. */
    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(firstItem(index), false);
    }

    /**
     * This stub turns pages only between startTurning and stopTurning. The ConvenientBanner
     * library also stops turning on a touch down and restarts it when the touch ends, so here a
     * finger held on the banner does not pause it.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        removeCallbacks(turnTask);
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** The pager item showing this list position in the middle round (looping) or the only one. */
    private int firstItem(int position) {
        return canLoop ? datas.size() * (LOOP_ROUNDS / 2) + position : position;
    }

    private int currentPosition() {
        return datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        if (pageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(4), 0, dp(4), 0);
            pointContainer.addView(point);
        }
        updatePoints();
    }

    private void updatePoints() {
        if (pageIndicatorId == null) {
            return;
        }
        int current = currentPosition();
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            ((ImageView) pointContainer.getChildAt(i)).setImageResource(pageIndicatorId[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
