/*
 * Turns raw touch events on a view into swipe callbacks. The touch listener passes each
 * MotionEvent to a GestureDetector built around the supplied GestureListener, and returns whatever
 * the detector reports. GestureListener handles flings: it decides whether the horizontal or the
 * vertical movement dominates, checks both distance and speed against thresholds, and calls one of
 * four empty hooks that subclasses override.
 */
package co.galtefen.alsma.presentation.listeners

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class OnSwipeTouchListener(context: Context, gestureListener: GestureListener) : View.OnTouchListener {
    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true claims the down event, so the view keeps receiving the rest of the
         * gesture and onFling can fire.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val distanceY = e2.y - e1.y
            val distanceX = e2.x - e1.x

            // A fling with no movement, or with equal signed X and Y movement (for example dx = dy
            // = 50), is rejected before any direction is chosen.
            val stop = distanceX == 0f && distanceY == 0f || distanceX == distanceY

            if (stop) {
                return false
            }

            val absDistanceX = Math.abs(distanceX)
            val absDistanceY = Math.abs(distanceY)
            val thresholdVel = SWIPE_VELOCITY_THRESHOLD.toFloat()

            val result: Boolean

            // Ties in absolute distance fall to the vertical branch. For example, dx = 150, dy =
            // 40 and velocityX = 300 gives onSwipeRight; dx = 80 fails the 100 distance threshold
            // and returns false.
            if (absDistanceX > absDistanceY) {
                if (absDistanceX > SWIPE_THRESHOLD && Math.abs(velocityX) > thresholdVel) {
                    if (distanceX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    result = true
                } else {
                    result = false
                }
            } else if (absDistanceY > SWIPE_THRESHOLD && Math.abs(velocityY) > thresholdVel) {
                // Screen Y grows downward, so a positive distanceY is a swipe toward the bottom.
                if (distanceY > 0) {
                    onSwipeBottom()
                } else {
                    onSwipeTop()
                }
                result = true
            } else {
                result = false
            }

            return result
        }

        open fun onSwipeRight() {}

        open fun onSwipeLeft() {}

        open fun onSwipeTop() {}

        open fun onSwipeBottom() {}

        companion object {
            /**
             * The distance threshold is in pixels, and the velocity threshold is in the units
             * GestureDetector reports for fling velocity.
             */
            private const val SWIPE_THRESHOLD = 100
            private const val SWIPE_VELOCITY_THRESHOLD = 100
        }
    }
}
