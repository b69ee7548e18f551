/*
 * Converts a number paired with a MeasuringUnit into an integer pixel size. The View and Context
 * overloads collect the view size, the screen size from DeviceUtils and the display metrics. Each
 * overload then calls the five-argument getValue, which applies the unit's rule and rounds the
 * result.
 */
package co.galtefen.alsma.data.model

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.utils.DeviceUtils

import kotlin.math.roundToInt

data class SynergyDimension(val value: Float, val unit: MeasuringUnit) {

    fun getValue(view: View): Int {
        // Measured sizes are 0 before layout, so PERCENT and VPH give 0 if called that early.
        return getValue(view.context, view.measuredWidth, view.measuredHeight)
    }

    fun getValue(aView: View, viewWidth: Int): Int {
        return getValue(aView.context, viewWidth, aView.measuredHeight)
    }

    fun getValue(context: Context, viewWidth: Int, viewHeight: Int): Int {
        val screenSize = DeviceUtils.getScreenSize(context)
        return getValue(
            screenSize.x, viewWidth,
            screenSize.y, viewHeight,
            context.resources.displayMetrics
        )
    }

    fun getValue(
        screenWidth: Int, viewWidth: Int,
        screenHeight: Int, viewHeight: Int,
        displayMetrics: DisplayMetrics?
    ): Int {
        return when (unit) {
            MeasuringUnit.VW -> (value * screenWidth / 100f).roundToInt()
            MeasuringUnit.VPH -> (value * viewHeight / 100f).roundToInt()
            // PX is scaled by density just like DP, and density 1 is used when there are no
            // metrics. For example, 10 DP at density 2.75 gives 27.5, which rounds to 28.
            MeasuringUnit.DP, MeasuringUnit.PX -> (value * (displayMetrics?.density ?: 1f)).roundToInt()
            MeasuringUnit.SP -> (value * (displayMetrics?.scaledDensity ?: 1f)).roundToInt()
            // Points are treated as 4/3 dp: 12 PT at density 2 gives 12 × 4/3 × 2 = 32.
            MeasuringUnit.PT -> (value * (4f / 3f) * (displayMetrics?.density ?: 1f)).roundToInt()
            // Returns the WRAP_CONTENT sentinel rather than a size, so callers must treat this
            // result as a flag.
            MeasuringUnit.AUTO -> ViewGroup.LayoutParams.WRAP_CONTENT
            MeasuringUnit.MULT -> value.roundToInt()
            MeasuringUnit.EM -> value.roundToInt()
            MeasuringUnit.RAW -> value.roundToInt()
            MeasuringUnit.PERCENT -> (value * viewWidth / 100f).roundToInt()
            // WH uses the same screen-height rule as VH.
            MeasuringUnit.VH, MeasuringUnit.WH -> (value * screenHeight / 100f).roundToInt()
        }
    }

    companion object {
        @JvmStatic
        fun fromPx(value: Float): SynergyDimension {
            return SynergyDimension(value, MeasuringUnit.PX)
        }
    }
}
