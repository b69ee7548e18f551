/*
 * Holds an optional string value, exposed read-only through getValue.
 */
package co.galtefen.alsma.data.model.form.style

class HintIconStyle : IStyle {

    private var value: String? = null

    fun getValue(): String? {
        return this.value
    }
}
