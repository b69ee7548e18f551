/*
 * Flag style whose isEnabled compares the raw string, so "01" or " 1" count as off.
 */
package co.galtefen.alsma.data.model.form.style.general

/**
 * Shows the title of an image field. Enabled only when the value is exactly "1".
 */
class ShowTitleStyle : IGeneralStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}
