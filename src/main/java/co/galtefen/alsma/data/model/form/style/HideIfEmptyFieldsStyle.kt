/*
 * Exposes its value as comma-split field names; a null value gives an empty list.
 */
package co.galtefen.alsma.data.model.form.style

class HideIfEmptyFieldsStyle : IStyle {

    private var value: String? = null

    val fieldNames: List<String>
        get() = if (value == null) emptyList() else (value as String).split(",")
}
