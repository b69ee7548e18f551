/*
 * Enabled only when the stored value is exactly the string "1".
 */
package co.galtefen.alsma.data.model.form.style

class PreselectedStyle : IStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}
