/*
 * Label horizontal margin given as text such as "12px"; the unit is stripped and the number is
 * passed to the target.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.LabelHorizontalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class LabelHorizontalContentMargin(value : String) : ILabelStyle, StyleApplyHelper<LabelHorizontalMarginStyleable> {
    val value = value

    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast; check isSupported first.
        applyStyle(modularStyle as LabelHorizontalMarginStyleable)
    }

    override fun applyStyle(t: LabelHorizontalMarginStyleable?) {
        // Only "px" is removed: "12px" gives 12, while "12dp" or "1.5px" makes parseInt throw
        // NumberFormatException.
        t?.applyHorizontalMarginStyle(Integer.parseInt(value.replace("px", "")))
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is LabelHorizontalMarginStyleable && obj is LabelStyleable
    }

}
