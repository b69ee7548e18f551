/*
 * Open padding style for labels: isSupported needs both PaddingStyleable and LabelStyleable, and
 * apply casts ModularStyles to PaddingStyleable, which throws if the cast fails.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

open class LabelPaddingStyle : PaddingStyle(), ILabelStyle {
    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is LabelStyleable
    }

    override fun apply(modularStyle: ModularStyles) {
        applyStyle(modularStyle as PaddingStyleable)
    }
}
