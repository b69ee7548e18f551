/*
 * A string flag; "0", "true" or a missing value all read as not greyed.
 */
package co.galtefen.alsma.data.model.form.style.general

/**
 * Shows the item greyed out. Enabled only when the value is exactly "1".
 */
class GrayedStyle : IGeneralStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}
