/*
 * getValue compares the raw string, so "true" or a missing value give false.
 */
package co.galtefen.alsma.data.model.form.style.text

/**
 * Shows a text field as the title of its form. On only when the value is exactly "1".
 */
class FormTitleStyle : ITextFieldStyle {
    private var value: String? = null

    fun getValue(): Boolean = value != null && value == "1"
}
