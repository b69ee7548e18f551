/*
 * Parses its colour text on each apply and passes it to a CheckboxStyleable as the checked colour.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.utils.SynergyColorParser

/**
 * The colour of a checked checkbox.
 */
class CheckboxActiveColorStyle : ICheckboxColorStyle {

    private var value: String? = null

    override fun applyStyle(t: CheckboxStyleable?) {
        // With a null stylable the safe call skips the whole call, so parseColor never runs.
        t?.setActiveColor(SynergyColorParser.parseColor(value))
    }

    override fun isSupported(obj: Any?): Boolean = obj is CheckboxStyleable
}
