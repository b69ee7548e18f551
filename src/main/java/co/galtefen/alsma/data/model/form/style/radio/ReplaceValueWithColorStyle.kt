/*
 * A radio style that is enabled only when the stored text is exactly "1".
 */
package co.galtefen.alsma.data.model.form.style.radio

class ReplaceValueWithColorStyle: RadioButtonStyle {
    //1
    private var value: String? = null

    val isEnabled get() = value != null && value == "1"
}
