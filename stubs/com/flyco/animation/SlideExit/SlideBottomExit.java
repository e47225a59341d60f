// Stand-in for FlycoAnimation's com.flyco.animation.SlideExit.SlideBottomExit, written from this tree's callers: the
// view slides down out of the screen.
package com.flyco.animation.SlideExit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    protected Animator createAnimator(View view) {
        float to = view.getResources().getDisplayMetrics().heightPixels;
        return ObjectAnimator.ofFloat(view, "translationY", 0, to);
    }
}
