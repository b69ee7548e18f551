package co.galtefen.alsma.presentation.view.color

import android.content.Context
import android.util.AttributeSet

/**
 * The colour picker's result swatch: the rounded shape becomes a pill (radius of half the shorter
 * side).
 */
class RoundColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RoundRectColorView(context, attrs, defStyle) {

    override fun cornerRadius(): Float = minOf(rect.width(), rect.height()) / 2f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // wrap_content gets a fixed bar height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt())
        }
    }

    companion object {
        private const val DEFAULT_HEIGHT_DP = 40f
    }
}
