// Stand-in for FlycoAnimation's com.flyco.animation.SlideEnter.SlideBottomEnter, written from this tree's callers: the
// view slides up from below the screen into place.
package com.flyco.animation.SlideEnter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomEnter extends BaseAnimatorSet {

    @Override
    protected Animator createAnimator(View view) {
        float from = view.getResources().getDisplayMetrics().heightPixels;
        return ObjectAnimator.ofFloat(view, "translationY", from, 0);
    }
}
