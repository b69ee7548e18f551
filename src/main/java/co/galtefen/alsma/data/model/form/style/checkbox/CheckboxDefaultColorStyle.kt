/*
 * Parses its colour text on each apply and passes it to a CheckboxStyleable as the unchecked
 * colour.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The colour of an unchecked checkbox.
 */
class CheckboxDefaultColorStyle : ICheckboxColorStyle {

    private var value: String? = null

    override fun applyStyle(t: CheckboxStyleable?) {
        // With a null stylable the safe call skips the call, so the colour text is never parsed.
        t?.setDefaultColor(SynergyColorParser.parseColor(value))
    }

    override fun isSupported(obj: Any?): Boolean = obj is CheckboxStyleable
}
