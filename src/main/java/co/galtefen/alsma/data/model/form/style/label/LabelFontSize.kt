/*
 * Label font size held as raw text and parsed into a dimension every time it is applied to a
 * supported target.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class LabelFontSize(value : String) : ILabelStyle, StyleApplyHelper<FontSizeApplicable> {

    val value = value

    override fun applyStyle(t: FontSizeApplicable?) {
        // Parsing runs on each apply, not at construction; a null target skips it entirely.
        t?.applyFontSize(SynergyDimensionsParser.parseDimension(value))
    }

    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target without FontSizeApplicable throws, so check isSupported first.
        applyStyle(modularStyle as FontSizeApplicable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is FontSizeApplicable && obj is LabelStyleable
    }
}
