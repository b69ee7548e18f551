/*
 * Holds a private flag text that only needApply reads, so "true", "0" or null all leave the style
 * unapplied.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

/**
 * Shows a toggle field as a checkbox instead of a switch.
 */
class CheckboxStyle : ICheckboxStyle {

    private var value: String? = null

    /**
     * Applied only when the value is exactly "1".
     */
    fun needApply() = value != null && value == "1"
}
