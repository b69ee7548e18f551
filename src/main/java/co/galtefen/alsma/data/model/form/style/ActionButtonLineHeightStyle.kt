/*
 * Applies a parsed line-height value to a LineHeightMultiplierStyleable target. The serialized
 * string becomes a SynergyDimension. Multipliers go through applyLineHeightMultiplier and any
 * other unit goes through applyLineHeight. When the target is also a TextView and the multiplier
 * exceeds 1, a minimum height is set first. A layout listener then sets the height from the line
 * count once the text has been laid out.
 */
package co.galtefen.alsma.data.model.form.style

import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonStyle
import co.galtefen.alsma.data.model.form.style.inversion.LineHeightMultiplierStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class ActionButtonLineHeightStyle: ActionButtonStyle, StyleApplyHelper<LineHeightMultiplierStyleable> {

    @SerializedValue
    private var value: String? = null

    val height: SynergyDimension
        get() = SynergyDimensionsParser.parseDimension(value ?: "0px", MeasuringUnit.MULT)

    override fun applyStyle(t: LineHeightMultiplierStyleable?) {
        val dimension = height

        when(dimension.unit) {
            MeasuringUnit.MULT -> {
                if (t is TextView && dimension.value > 1.0f) {
                    // Example: a textSize of 14 px with multiplier 1.5 gives a minHeight of 21 px,
                    // truncated toward zero.
                    t.minHeight = (t.textSize * dimension.value).toInt()
                    t.applyLineHeightMultiplier(dimension.value)
                    // Keeps listening until the text has been laid out, then fixes the height to the line count
                    t.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Once laid out, a multi-line view gets lineCount times lineHeight,
                            // e.g. 3 lines of 20 px become 60 px, while a single line keeps its
                            // height.
                            val layoutDone = if (t.lineCount > 0 && t.width > 0) {
                                if (t.lineCount > 1) t.height = t.lineCount * t.lineHeight
                                true
                            } else if (!TextUtils.isEmpty(t.text) && (t.layout == null || t.width == 0)) {
                                // The text exists but has no layout or width yet, so another pass
                                // is requested and the listener stays registered.
                                t.requestLayout()
                                false
                            } else {
                                // Empty text leaves nothing to measure, so listening stops.
                                true
                            }
                            if (layoutDone) {
                                t.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                } else {
                    t?.applyLineHeightMultiplier(dimension.value)
                }
            }
            else -> t?.applyLineHeight(height)
        }
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is LineHeightMultiplierStyleable
    }


}
