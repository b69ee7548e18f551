/*
 * Splits the value on commas and applies the parsed width and height to a CheckboxSizeApplicable.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.model.form.style.inversion.CheckboxSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

/**
 * The size of a checkbox: "width,height", or one dimension for both, for example "20px".
 */
class CheckboxSizeStyle : ICheckboxStyle, StyleApplyHelper<CheckboxSizeApplicable> {

    private var value: String? = null

    override fun applyStyle(t: CheckboxSizeApplicable?) {
        // With no value the method returns before any parsing.
        val parts = value?.split(",") ?: return
        val width = SynergyDimensionsParser.parseDimension(parts[0].trim())
        // "20px,30px" gives a width of 20px and a height of 30px, and "20px" alone reuses the
        // width as the height; parts after the second are ignored, and parsing runs even when the
        // stylable is null.
        val height = if (parts.size > 1) SynergyDimensionsParser.parseDimension(parts[1].trim()) else width
        t?.applyCheckboxSize(width, height)
    }

    override fun isSupported(obj: Any?): Boolean = obj is CheckboxSizeApplicable
}
