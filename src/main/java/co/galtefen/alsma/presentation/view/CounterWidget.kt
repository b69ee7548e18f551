/*
 * Numeric counter that animates each value change by sliding the old number out and the new one
 * in, inside the animatable_text_container FrameLayout from widget_counter. incrementValue and
 * decrementValue move currentValue by stepSize, clamped to maxValue or minValue.
 * animateValueChange then takes a text view from TextViewsPool, inserts it at index 0, and runs
 * both slides together. When the set ends or is cancelled, the outgoing view is removed and
 * returned to the pool. Index 0 always holds the newest view, which both the bound setters and the
 * next animation rely on.
 */
package co.galtefen.alsma.presentation.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pools
import co.galtefen.R
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper

class CounterWidget @JvmOverloads constructor(context: Context,
                                attributeSet: AttributeSet? = null, defStyle: Int = 0):
                                    StyleableConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Assigning it directly does not change the shown text; only the bound setters and increment
     * or decrement update the display.
     */
    var currentValue = 10

    /**
     * Declared above init, so the pool exists when init acquires the first view.
     */
    private val viewsPool = TextViewsPool(this, DEFAULT_POOL_SIZE)

    /**
     * Lowering the maximum below the current value clamps the value and rewrites the index 0 view
     * without animation; for example, a current value of 500 with maxValue set to 300 shows 300.
     */
    var maxValue = 1000
        set(value) {
            field = value
            if (currentValue > value) {
                currentValue = value
                val parentContainer = findViewById<FrameLayout>(R.id.animatable_text_container)
                val count = parentContainer?.childCount ?: 0
                if (count > 0) {
                    val oldView = findViewById<FrameLayout>(R.id.animatable_text_container)?.getChildAt(0)
                    (oldView as AbsTextView).setText(currentValue.toString())
                }
            }
        }

    /**
     * Mirrors maxValue: raising the minimum above the current value clamps the value and rewrites
     * the shown text.
     */
    var minValue: Int = 10
        set(value) {
            field = value
            if (currentValue < value) {
                currentValue = value
                val parentContainer = findViewById<FrameLayout>(R.id.animatable_text_container)
                val count = parentContainer?.childCount ?: 0
                if (count > 0) {
                    val oldView = findViewById<FrameLayout>(R.id.animatable_text_container)?.getChildAt(0)
                    (oldView as AbsTextView).setText(currentValue.toString())
                }
            }
        }

    /**
     * The last step is cut short at the bound; for example, 980 with a max of 1000 and a step of
     * 50 becomes 1000.
     */
    var stepSize = 50

    var staticText: String? = null
        set(value) {
            field = value
            findViewById<AbsTextView>(R.id.static_text_view)?.setText(value)
        }

    var currentAnimatorSet: AnimatorSet? = null

    /**
     * Inflates the layout into this view, then shows the initial value in the first pooled view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_counter, this, true)
        val textView = viewsPool.acquire()!!
        textView.setText(currentValue.toString())
        addTextView(textView)
    }

    fun incrementValue() {
        // Already at the maximum: no change and no animation.
        if (currentValue >= maxValue) return

        currentValue = Math.min(currentValue + stepSize, maxValue)
        animateIncrement()
    }

    private fun animateIncrement() {
        val childCount = findViewById<FrameLayout>(R.id.animatable_text_container)!!.childCount
        if (childCount == 0) return

        animateValueChange(true)
    }

    fun decrementValue() {
        if (currentValue <= minValue) return

        currentValue = Math.max(currentValue - stepSize, minValue)
        animateDecrement()
    }

    private fun animateDecrement() {
        val childCount = findViewById<FrameLayout>(R.id.animatable_text_container)!!.childCount
        if (childCount == 0) return

        animateValueChange(false)
    }

    private fun animateValueChange(isIncrement: Boolean) {
        // Get the currently shown text view: the newest, at index 0, also while a change still slides in
        val curTextViewIndex = 0
        val curTextView = findViewById<FrameLayout>(R.id.animatable_text_container)?.getChildAt(curTextViewIndex) as AbsTextView

        // Cancelling the running set fires its listener, which removes that set's outgoing view
        // and snaps the incoming one (now curTextView) to translation 0, so it starts this slide
        // from rest.
        currentAnimatorSet?.cancel()
        currentAnimatorSet = AnimatorSet()

        // Prepare animator props
        val incrementCoefficient = if (isIncrement) -1f else 1f
        val animationDuration = 150L
        val oldTextViewAnimator = textViewAnimator(curTextView, 0f, incrementCoefficient * curTextView.measuredHeight).apply {
            duration = animationDuration
        }

        // Add animator processing on a new view
        val newTextView = viewsPool.acquire()!!
        newTextView.setText(currentValue.toString())
        // Incrementing with a 60 px view moves the old view from 0 to -60 and starts the new one
        // at +60, sliding it to 0; decrementing reverses both directions.
        val initialViewDistance = incrementCoefficient * (-1f * curTextView.height)

        newTextView.translationY = initialViewDistance
        // Index 0 makes this the view that the setters and the next animateValueChange treat as
        // current.
        addTextView(newTextView)

        val newTextViewAnimator = textViewAnimator(newTextView, newTextView.translationY, 0f).apply {
            duration = animationDuration
        }

        currentAnimatorSet?.playTogether(oldTextViewAnimator, newTextViewAnimator)
        currentAnimatorSet?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                viewsPool.release(curTextView)
            }

            // AnimatorSet.cancel calls onAnimationCancel and then onAnimationEnd. The second
            // release finds no parent and returns false.
            override fun onAnimationCancel(animator: Animator) {
                viewsPool.release(curTextView)
                newTextView.translationY = 0f
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        currentAnimatorSet?.start()
    }

    /**
     * Animates the view's translationY property by name through ObjectAnimator.
     */
    private fun textViewAnimator(textView: AbsTextView, vararg range: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(textView, "translationY", *range)
    }

    private fun addTextView(textView: AbsTextView) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        findViewById<FrameLayout>(R.id.animatable_text_container)!!.addView(textView, 0, params)
    }

    /**
     * Fixed stack of pre-styled views. Slots from maxSize - acquiredCount up to the end are empty.
     * With 16 views, the first acquire takes index 15, and a release with one view out puts the
     * view back at 15.
     */
    private class TextViewsPool(parentView: View, val maxSize: Int): Pools.Pool<AbsTextView> {

        private val views: Array<AbsTextView?>

        init {
            this.views = Array<AbsTextView?>(maxSize) {
                (AbsTextView(parentView.context)).apply {
                    setTextColor(Color.WHITE)
                    textSize = 51f
                    gravity = Gravity.CENTER
                    typeface = if (parentView.isInEditMode) {
                        ResourcesCompat.getFont(parentView.context, R.font.montserrat_semi_bold)
                    } else {
                        FontsHelper.getSpecificTypeFace(parentView.context, "montserrat_semi_bold")
                    }
                }
            }
        }

        private var acquiredCount = 0

        override fun acquire(): AbsTextView? {
            // Returns null once all views are out; callers in this class use !!, so more than 16
            // views in the container at once would throw.
            if (acquiredCount == maxSize) {
                return null
            }

            val item = views[maxSize - ++acquiredCount]!!
            views[maxSize - acquiredCount] = null
            return item
        }

        /**
         * Only a view attached to a ViewGroup is detached and taken back; otherwise the call
         * returns false and the count is unchanged.
         */
        override fun release(instance: AbsTextView): Boolean {
            val parent = instance.parent
            val parentView = parent as? ViewGroup ?: return false
            parentView.removeView(instance)
            views[maxSize - acquiredCount] = instance
            acquiredCount--
            return true
        }

    }

    companion object {
        /**
         * All 16 text views are created when the widget is built.
         */
        private const val DEFAULT_POOL_SIZE = 16
    }
}
