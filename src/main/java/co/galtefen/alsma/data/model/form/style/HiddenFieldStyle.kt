/*
 * Reports a field as hidden only when its value is exactly "1".
 */
package co.galtefen.alsma.data.model.form.style

class HiddenFieldStyle : IStyle {

    private var value: String? = null

    fun isHidden(): Boolean {
        return value == "1"
    }
}
