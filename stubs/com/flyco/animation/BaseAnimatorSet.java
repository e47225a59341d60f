// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet, written from this tree's callers: the animation a
// Flyco dialog plays on its content view when it shows or dismisses.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected abstract Animator createAnimator(View view);

    /** Plays on the view and runs onEnd (when given) once the animation ends. */
    public void playOn(View view, final Runnable onEnd) {
        Animator animator = createAnimator(view);
        // Fixed 300 ms; FlycoAnimation defaults to 500.
        animator.setDuration(300);
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        animator.start();
    }
}
