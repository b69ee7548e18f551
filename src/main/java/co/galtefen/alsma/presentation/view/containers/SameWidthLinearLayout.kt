/*
 * A linear layout that gives every child the width of its widest one. onMeasure runs the parent's
 * measure twice. The first pass measures each child normally and records the largest measured
 * width. The second pass measures each child again at exactly that width and its first-pass
 * height. isFirstMeasure tells measureChildWithMargins which pass is running.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class SameWidthLinearLayout: StyleableLinearLayout {

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle)
    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)
    constructor(context: Context): super(context)

    private var isFirstMeasure = true
    private var maxWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        isFirstMeasure = true
        maxWidth = 0
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        isFirstMeasure = false
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // The first pass follows the standard margin-aware measure: padding, margins and used
        // space are subtracted from the parent specs before the child's own layout params apply.
        if (isFirstMeasure) {
            val params = child.layoutParams as MarginLayoutParams

            val childWidthSpec = getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight +
                        params.leftMargin + params.rightMargin +
                        widthUsed, params.width)

            val childHeightSpec = getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop + paddingBottom +
                        params.topMargin + params.bottomMargin +
                        heightUsed, params.height)

            child.measure(childWidthSpec, childHeightSpec)

            maxWidth = max(maxWidth, child.measuredWidth)
        }  else {
            // With first-pass widths of 80, 120 and 100, all three children are measured here at
            // exactly 120, and each keeps its earlier measured height.
            child.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Each add resets the recorded widest width and the pass flag before the child joins.
     */
    override fun addView(child: View) {
        maxWidth = 0
        isFirstMeasure = true
        super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        maxWidth = 0
        isFirstMeasure = true
        super.addView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        maxWidth = 0
        isFirstMeasure = true
        super.addView(child, width, height)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        maxWidth = 0
        isFirstMeasure = true
        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        maxWidth = 0
        isFirstMeasure = true
        super.addView(child, index, params)
    }
}
