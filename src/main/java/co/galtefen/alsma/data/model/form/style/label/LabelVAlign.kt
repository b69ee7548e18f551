/*
 * Vertical alignment for labels that inherits the gravity logic and narrows support to label
 * styleables.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

class LabelVAlign : VAlignStyle(), ILabelStyle {
    override fun apply(modularStyle: ModularStyles) {
        // Unchecked cast: a target without GravityStyleable throws, so check isSupported first.
        applyStyle(modularStyle as GravityStyleable)
    }

    override fun isSupported(obj: Any?): Boolean {
        // Both the inherited check and the label check must pass.
        return super.isSupported(obj) && obj is LabelStyleable
    }
}
