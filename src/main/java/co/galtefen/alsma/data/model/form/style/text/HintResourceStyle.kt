/*
 * Holds the resource name as received; getValue returns it unchanged, or null.
 */
package co.galtefen.alsma.data.model.form.style.text

/**
 * The name of the string resource shown as the hint of a text field.
 */
class HintResourceStyle : ITextFieldStyle {
    private var value: String? = null

    fun getValue(): String? = value
}
