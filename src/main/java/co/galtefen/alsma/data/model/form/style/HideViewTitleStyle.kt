/*
 * Hidden when value contains "native" in any case; a null value gives null.
 */
package co.galtefen.alsma.data.model.form.style

class HideViewTitleStyle : IStyle {
    private var value: String? = null

    fun isHidden(): Boolean? {
        return value?.contains("native", true)
    }
}
