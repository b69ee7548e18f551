/*
 * Scrolling is prevented only when the value is exactly the string "false"; a null value yields
 * false.
 */
package co.galtefen.alsma.data.model.form.style

class ScrollableStyle: IStyle {

    private var value: String? = null

    fun needPreventScroll(): Boolean {
        return value?.let { it == "false" } ?: false
    }

}
