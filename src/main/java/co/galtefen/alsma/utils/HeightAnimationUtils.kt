/*
 * Builds height animators that grow a view to its natural wrapped height or shrink it to one
 * pixel. Neither animator is started; the caller must call start. On each frame, the animator
 * writes the animated value into layoutParams.height and requests layout. The duration is half a
 * millisecond per dp of the starting or target height.
 */
package co.galtefen.alsma.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import co.galtefen.alsma.presentation.view.circle_indicator.AnimatorListener

object HeightAnimationUtils {


    fun expand(view: View): Animator {
        val initialHeight = view.measuredHeight
        // Measuring with the parent's exact width and an unbounded height finds the height the
        // content wants. When the parent is not a View, the view's own width is used instead.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        val density = view.context.resources.displayMetrics.density

        val animator = ValueAnimator.ofInt(initialHeight, targetHeight)
        // The duration is half a millisecond per dp of target height: 300 px at density 2 is 150
        // dp, which gives 75 ms.
        animator.duration = (targetHeight * 0.5f / density).toLong()
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // Switches back to WRAP_CONTENT so the view keeps following its content after the
                // animation instead of staying at a fixed pixel height.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        })
        return animator
    }

    fun collapse(view: View): Animator {
        val initialHeight = view.measuredHeight
        val density = view.context.resources.displayMetrics.density
        // The animation ends at 1 px, not 0, and there is no end listener to reset it, so the view
        // is left at a fixed height of one pixel.
        val animator = ValueAnimator.ofInt(initialHeight, 1)
        animator.duration = (initialHeight * 0.5f / density).toLong()
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        return animator
    }
}
