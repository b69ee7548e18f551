/*
 * Parses value as a color and hands the result to a FontColorable target's applyStyle. isSupported
 * lets callers check the target type first.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.inversion.FontColorable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser

class ActionButtonFontColor : ActionButtonStyle, StyleApplyHelper<FontColorable> {
    /**
     * Must be set before applyStyle is called on a non-null target; otherwise the lateinit access
     * throws.
     */
    lateinit var value: String
    override fun applyStyle(aFontStyleable: FontColorable?) {
        aFontStyleable?.applyStyle(SynergyColorParser.parseColor(value))
    }

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is FontColorable
    }

}
