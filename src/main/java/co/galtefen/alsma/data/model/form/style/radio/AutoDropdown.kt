/*
 * A radio style whose max reads the stored text as an integer, or is null when the text is absent.
 */
package co.galtefen.alsma.data.model.form.style.radio

class AutoDropdown: RadioButtonStyle {
    private var value: String? = null

    val max: Int?
        get() = value?.toInt()
}
