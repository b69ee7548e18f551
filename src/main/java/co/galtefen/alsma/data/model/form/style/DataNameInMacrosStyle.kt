/*
 * Splits a serialized comma-separated string into a list, or returns null when absent.
 */
package co.galtefen.alsma.data.model.form.style

class DataNameInMacrosStyle : IStyle {

    @SerializedValue
    private var value: String? = null

    fun getValues() = value?.split(",")
}
