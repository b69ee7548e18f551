/*
 * Margin style for labels: apply casts the given ModularStyles to MarginStyleable, which throws if
 * it is not one, and support needs the target to be both MarginStyleable and LabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

class LabelMarginStyle : MarginStyle(), ILabelStyle {
    override fun apply(modularStyle: ModularStyles) {
        applyStyle(modularStyle as MarginStyleable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is LabelStyleable
    }
}
