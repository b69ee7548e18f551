/*
 * Drives looping ripple effects by building a fade animator and a grow animator for each target,
 * and starting them all together in one AnimatorSet. A target is either a View or an AbsRipple
 * value holder. Start delays rise with a target's index, so later ripples begin later. Callers add
 * targets with initRipples, then call playAnimation; stopAnimations cancels everything and swaps
 * in a fresh set so play can run again, while clear drops the collected animators.
 */
package co.galtefen.alsma.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RippleAnimationsHandler{

    private static final long DURATION = 1000L;

    /**
     * The set has children only after playAnimation has filled it, which is how playAnimation
     * avoids starting twice.
     */
    private AnimatorSet mSet = new AnimatorSet();
    /**
     * Holds two animators per target, alpha then scale, gathered across all initRipples calls
     * until clear.
     */
    private List<Animator> mAnimations = new ArrayList<>();

    public RippleAnimationsHandler() {
    }

    public void initRipples(int pos, View view) {
        // Delay grows with position: pos 0 starts after 450 ms, pos 2 after 1350 ms.
        mAnimations.add(getAlphaAnimator(view, (pos + 1) * 450));
        mAnimations.add(getScaleAnimator(view, (pos + 1) * 450));
    }

    public void initRipples(List<AbsRipple> rects){
        initRipples(rects, 450);
    }

    /**
     * With the default offset of 450, the third ripple (i = 2) gets a start delay of 3 * 450 =
     * 1350 ms for both of its animators.
     */
    public <T extends AbsRipple> void initRipples(List<T> rects, long offsetDelay) {
        for (int i = 0; i < rects.size(); i++) {
            mAnimations.add(getAlphaAnimator(rects.get(i), (i + 1) * offsetDelay));
            mAnimations.add(getScaleAnimator(rects.get(i), (i + 1) * offsetDelay));
        }
    }

    private Animator getAlphaAnimator(View view, long delay) {
        // Fades from half opacity to fully transparent over one second, restarting forever.
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.5f, 0.0f).setDuration(DURATION);
        alphaAnim.setRepeatMode(ValueAnimator.RESTART);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.setStartDelay(delay);
        alphaAnim.addUpdateListener((ValueAnimator animation) -> view.setAlpha((Float) animation.getAnimatedValue()));

        return alphaAnim;
    }

    /**
     * Writes into the ripple's package-private alpha field, not a view property, so whatever draws
     * the ripples must read getAlpha and redraw to show it.
     */
    private Animator getAlphaAnimator(AbsRipple ripple, long delay) {
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.5f, 0.0f).setDuration(DURATION);
        alphaAnim.setRepeatMode(ValueAnimator.RESTART);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.setStartDelay(delay);
        alphaAnim.addUpdateListener((ValueAnimator animation) -> ripple.alpha = (Float) animation.getAnimatedValue());

        return alphaAnim;
    }

    private Animator getScaleAnimator(View view, long delay) {
        // Grows from normal size to 1.5 times in step with the fade, so each pulse expands as it
        // vanishes.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 1.5f).setDuration(DURATION);
        scaleAnim.setRepeatMode(ValueAnimator.RESTART);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.setStartDelay(delay);
        scaleAnim.addUpdateListener((ValueAnimator animation) -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });

        return scaleAnim;
    }

    private Animator getScaleAnimator(AbsRipple ripple, long delay) {
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 1.5f).setDuration(DURATION);
        scaleAnim.setRepeatMode(ValueAnimator.RESTART);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.setStartDelay(delay);
        scaleAnim.addUpdateListener((ValueAnimator animation) ->
                ripple.scale = (float) animation.getAnimatedValue());

        return scaleAnim;
    }

    public void playAnimation() {
        // A set with children was started and not yet stopped, so a second call does nothing until
        // stopAnimations replaces the set.
        if (mSet.getChildAnimations().isEmpty()) {
            mSet.playTogether(mAnimations);
            mSet.start();
        }
    }

    public void stopAnimations() {
        for (Animator anim : mAnimations) {
            anim.cancel();
        }
        mSet.cancel();
        // A new set is needed because the old one still holds the animators; the next
        // playAnimation then sees an empty set and starts again.
        mSet = new AnimatorSet();
    }

    public void clear() {
        // Only empties the list; a running set keeps its animators, so call stopAnimations first
        // to halt them.
        mAnimations.clear();
    }

    /**
     * Value holder for a ripple drawn by custom code: the handler's animators write alpha and
     * scale, and the drawing code reads them through the getters.
     */
    public static class AbsRipple {
        Rect rect;
        float alpha;
        float scale;

        public AbsRipple(Rect rect, float alpha, float scale) {
            this.rect = rect;
            this.alpha = alpha;
            this.scale = scale;
        }

        public Rect getRect() {
            return rect;
        }

        public float getAlpha() {
            return alpha;
        }

        public float getScale() {
            return scale;
        }
    }
}
