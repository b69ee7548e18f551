/*
 * Applies a font size parsed from value to a FontSizeApplicable target, falling back to "14px"
 * when value is null.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

class ActionButtonFontSize : ActionButtonStyle,
        StyleApplyHelper<FontSizeApplicable> {

    private var value: String? = null

    override fun applyStyle(aFontStyleable: FontSizeApplicable?) {
        // A null target skips the call, and the dimension is not parsed either.
        aFontStyleable?.applyFontSize(SynergyDimensionsParser.parseDimension(value ?: "14px"))
    }

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is FontSizeApplicable
    }

}
