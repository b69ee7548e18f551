/*
 * A FrameLayout whose height can be capped. Once maxHeight is set, measuring uses an AT_MOST spec
 * of that value instead of the parent's height spec, so the content may be shorter but never
 * taller.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaxHeightFrameLayout @JvmOverloads constructor (
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private var innerMaxHeight: Int? = null

    var maxHeight: Int? = null
        set(value) {
            field = value
            innerMaxHeight = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var actualHeightMeasureSpec = heightMeasureSpec
        // The parent's height spec is replaced, not combined, so a cap of 500 still allows 500
        // under a parent offering 200. Setting null restores the parent's spec.
        if (innerMaxHeight != null) {
            actualHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                innerMaxHeight!!, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, actualHeightMeasureSpec)
    }
}
