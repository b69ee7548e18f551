/*
 * needDisable is true for the value "1" or "true", and false otherwise.
 */
package co.galtefen.alsma.data.model.form.style

class ForceDisableEditStyle : IStyle {
    private var value: String? = null

    fun needDisable(): Boolean {
        return value == "1" || value == "true"
    }
}
