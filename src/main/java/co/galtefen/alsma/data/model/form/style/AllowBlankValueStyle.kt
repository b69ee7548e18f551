/*
 * Holds a serialized flag that counts as enabled only when exactly "1".
 */
package co.galtefen.alsma.data.model.form.style

class AllowBlankValueStyle : IStyle {

    @SerializedValue
    private var value: String? = null

    fun isEnabled() = value != null && value == "1"
}
