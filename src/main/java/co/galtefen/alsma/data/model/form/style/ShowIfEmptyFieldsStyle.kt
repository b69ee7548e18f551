/*
 * Splits the value on commas into field names without trimming spaces; a null value gives an empty
 * list.
 */
package co.galtefen.alsma.data.model.form.style

class ShowIfEmptyFieldsStyle: IStyle {

    private var value: String? = null

    fun getFieldNames(): List<String> {
        return value?.split(",") ?: listOf()
    }

}
