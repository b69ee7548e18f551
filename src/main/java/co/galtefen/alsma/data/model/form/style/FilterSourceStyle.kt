/*
 * The value stays null unless deserialization fills the field marked SerializedValue.
 */
package co.galtefen.alsma.data.model.form.style

/**
 * Names (by system name) the filter whose value a diagram takes its time frame from.
 */
class FilterSourceStyle : IStyle {

    @SerializedValue
    val value: String? = null
}
