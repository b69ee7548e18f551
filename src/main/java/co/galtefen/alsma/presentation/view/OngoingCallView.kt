/*
 * Pulses three wave images by stretching them vertically. Every constructor inflates the same wave
 * layout into the view. start runs three endless scale animations together, and stop cancels them
 * and puts the images back to normal scale. Because start calls stop first, calling it again
 * restarts the waves instead of stacking animation sets.
 */
package co.galtefen.alsma.presentation.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import co.galtefen.R

class OngoingCallView : LinearLayout {

    /**
     * Null while stopped, and holds the running set so stop can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_ongoing_call_wave, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_ongoing_call_wave, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_ongoing_call_wave, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_ongoing_call_wave, this)
    }

    fun start() {
        stop()

        animatorSet = AnimatorSet()

        // With a single target value, the animation runs from the current scaleY, which stop has
        // reset to 1, up to 2, and REVERSE brings it back down each cycle.
        val animatorF = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.wave_first), "scaleY", 2f)
        // The different delays and durations (150/400, 300/300 and 0/250 ms) keep the three waves
        // out of step.
        animatorF.startDelay = 150
        animatorF.duration = 400
        animatorF.repeatCount = ObjectAnimator.INFINITE
        animatorF.repeatMode = ObjectAnimator.REVERSE

        val animatorS = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.wave_second), "scaleY", 2f)
        animatorS.startDelay = 300
        animatorS.duration = 300
        animatorS.repeatCount = ObjectAnimator.INFINITE
        animatorS.repeatMode = ObjectAnimator.REVERSE

        val animatorT =  ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.wave_third), "scaleY", 2f)
        animatorT.repeatCount = ObjectAnimator.INFINITE
        animatorT.repeatMode = ObjectAnimator.REVERSE
        animatorT.duration = 250

        animatorSet!!.playTogether(animatorF, animatorS, animatorT)

        animatorSet!!.start()
    }

    fun stop() {
        // Cancel leaves each image at whatever scale it had reached, hence the resets below. With
        // no running set, this only resets the scales.
        animatorSet?.cancel()

        animatorSet = null

        // findViewById needs the inflated wave ids, which every constructor provides.
        findViewById<ImageView>(R.id.wave_first).scaleY = 1f
        findViewById<ImageView>(R.id.wave_second).scaleY = 1f
        findViewById<ImageView>(R.id.wave_third).scaleY = 1f
    }
}
