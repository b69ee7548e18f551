/*
 * Plays a Lottie animation in equal slices, one per selectable value, so moving between positions
 * animates only the span between them. setAnimation comes first: it stores the start position,
 * computes the slice width and caps progress at the first slice. After that, updatePosition plays
 * forward or backward between the previous and new positions and then remembers the new one.
 */
package co.galtefen.alsma.presentation.wizard.cards

import com.airbnb.lottie.LottieAnimationView
import kotlin.math.max
import kotlin.math.min

class LottieAnimationHandler{
    private val maxProgress = 1f
    private var stepFrameProgress = maxProgress / 1

    var currentMinProgress = 0f
        private set
    var currentMaxProgress = 1f
        private set

    fun setAnimation(lottieImageView: LottieAnimationView, valuesCount: Int, startPosition: Int = 0) {
        this.lastPosition = startPosition
        // With 4 values each slice is 0.25, so start position 2 shows progress 0.5 while the cap
        // is 0.25.
        stepFrameProgress = maxProgress / valuesCount
        currentMaxProgress = maxProgress / valuesCount
        lottieImageView.progress = startPosition * stepFrameProgress
        lottieImageView.setMaxProgress(currentMaxProgress)
    }


    private var lastPosition = 0

    fun updatePosition(lottieImageView: LottieAnimationView, position: Int) {
        val isReversed = position < lastPosition
        if (isReversed) {
            lottieImageView.speed = -1f
        } else {
            lottieImageView.speed = 1f
        }
        // Going from position 3 to 1 with 0.25 slices sets the range 0.25 to 0.75. Because the
        // move is reversed, playback starts at 0.75 with speed -1 and runs down to 0.25.
        currentMinProgress = (stepFrameProgress) * min(lastPosition, position)
        currentMaxProgress = (stepFrameProgress) * max(lastPosition, position)

        lottieImageView.setMaxProgress(currentMaxProgress)
        lottieImageView.setMinProgress(currentMinProgress)
        lottieImageView.progress = if (isReversed) currentMaxProgress else currentMinProgress
        lottieImageView.resumeAnimation()
        lastPosition = position
    }
}
