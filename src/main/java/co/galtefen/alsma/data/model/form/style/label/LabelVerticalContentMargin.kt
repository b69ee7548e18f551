/*
 * Label vertical margin given as text such as "8px"; the unit is stripped and the number is passed
 * to the target.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LabelVerticalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class LabelVerticalContentMargin(value : String) : ILabelStyle, StyleApplyHelper<LabelVerticalMarginStyleable> {
    override fun applyStyle(t: LabelVerticalMarginStyleable?) {
        // Only "px" is removed: "8px" gives 8, while "8dp" or "0.5px" makes parseInt throw
        // NumberFormatException.
        t?.applyVerticalMarginStyle(Integer.parseInt(value.replace("px", "")))
    }

    val value = value

    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast; check isSupported first.
        applyStyle(modularStyle as LabelVerticalMarginStyleable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is LabelVerticalMarginStyleable && obj is LabelStyleable
    }

}
