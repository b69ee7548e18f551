/*
 * Flag style read through isEnabled; a value such as "true" or "yes" leaves it disabled.
 */
package co.galtefen.alsma.data.model.form.style.general

/**
 * Lets a field be edited even where the form shows it read-only. Enabled only when the value is exactly "1".
 */
class ForcedEditableStyle : IGeneralStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}
