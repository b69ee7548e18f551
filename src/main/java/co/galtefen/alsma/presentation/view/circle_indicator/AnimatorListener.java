package co.galtefen.alsma.presentation.view.circle_indicator;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so a user overrides only the ones it needs.
 */
public abstract class AnimatorListener implements Animator.AnimatorListener {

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
