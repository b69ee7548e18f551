/*
 * Implements all four Animator.AnimatorListener callbacks as no-ops. The class is abstract without
 * any abstract method, so it is used only through a subclass that overrides the callbacks it
 * needs.
 */
package co.galtefen.alsma.utils;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so users override only the ones they need.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
