/*
 * Hides a label by setting its visibility to View.GONE. It supports only elements that are both
 * VisibilityEditable and LabelStyleable. The label-style entry point apply casts the element and
 * hands it to applyStyle.
 */
package co.galtefen.alsma.data.model.form.style

import android.view.View
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

class LabelIsInvisibleStyle : ILabelStyle, StyleApplyHelper<VisibilityEditable> {
    override fun isSupported(aStylableElement: Any?): Boolean {
        return aStylableElement is VisibilityEditable && aStylableElement is LabelStyleable
    }

    /**
     * Relies on isSupported having passed; a non-VisibilityEditable element makes this cast throw
     * ClassCastException.
     */
    override fun apply(compatibleType: ModularStyles) {
        applyStyle(compatibleType as VisibilityEditable)
    }

    override fun applyStyle(compatibleType: VisibilityEditable?) {
        compatibleType?.applyVisibility(View.GONE)
    }
}
