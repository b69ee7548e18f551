/*
 * Applies its radius only to a RadiusApplicable, which isSupported checks first.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

/**
 * Action buttons get round corners. The radius is the number of the value string, e.g. "4" or
 * "4px" give 4; the receiver decides its unit.
 */
class ActionButtonRoundCornerStyle : ActionButtonStyle, StyleApplyHelper<RadiusApplicable> {

    /**
     * Declared lateinit, so reading it before deserialization sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var value: String

    override fun isSupported(aSupport: Any?): Boolean {
        return aSupport is RadiusApplicable
    }

    override fun applyStyle(aStylable: RadiusApplicable?) {
        // Only the text "px" is removed, so "4.5px" gives 4.5f while any other text makes toFloat
        // throw NumberFormatException; a null stylable gets nothing.
        aStylable?.applyCornerRadius(value.replace("px", "").toFloat())
    }
}
