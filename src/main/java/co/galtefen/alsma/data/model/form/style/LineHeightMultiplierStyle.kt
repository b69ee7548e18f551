package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.LineHeightMultiplierStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

open class LineHeightMultiplierStyle(private val value: String?) : IStyle, StyleApplyHelper<LineHeightMultiplierStyleable> {
    // Для этого стиля обычно поддерживают единицу mult. На случай, если поддержана будет только px
    val height: SynergyDimension
        get() = SynergyDimensionsParser.parseDimension(value ?: "0px", MeasuringUnit.MULT)
    /**
     * A "mult" unit is applied as a float multiplier, any other unit as an absolute line height.
     */
    override fun applyStyle(t: LineHeightMultiplierStyleable?) {
        if(height.unit == MeasuringUnit.MULT) {
            value?.let {
                // The parsed number is used, so a unit suffix such as "1.5mult" is dropped.
                t?.applyLineHeightMultiplier(height.value)
            }
        } else {
            // A null value was parsed as "0px", so the target gets a zero line height.
            t?.applyLineHeight(height)
        }

    }

    override fun isSupported(obj: Any?): Boolean = obj is LineHeightMultiplierStyleable

}
