// Stand-in for MPAndroidChart's ChartAnimator (not served by any registry here): how much of the data an animation has revealed along x
// and y. The app runs no chart animation, so both phases stay whole.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    /**
     * Both phases are fixed at 1, while the library's phases follow a running animation.
     */
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
