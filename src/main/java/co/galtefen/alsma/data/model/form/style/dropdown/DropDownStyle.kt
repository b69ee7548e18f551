/*
 * Holds one raw flag string that needShow compares, so "true" or "01" count as off.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

/**
 * Shows a picker as a drop-down list.
 */
class DropDownStyle : IDropDownStyle {

    private var value: String? = null

    /**
     * The list is shown only when the value is exactly "1".
     */
    fun needShow() = value != null && value == "1"
}
