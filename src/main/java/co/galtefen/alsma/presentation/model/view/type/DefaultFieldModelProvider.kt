/*
 * Serves form field models for a form view type. It searches a list built once, at construction,
 * from clone() of each of that view type's fields.
 */
package co.galtefen.alsma.presentation.model.view.type

import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider

open class DefaultFieldModelProvider(protected val formViewViewType: FormViewViewType) : FieldModelProvider {
    /**
     * Adding to or removing from this list leaves the view type's own field list unchanged.
     */
    @JvmField
    protected val fields: ArrayList<FormFieldModel> = ArrayList(formViewViewType.fields.map { it.clone() })

    override fun getFields(): List<FormFieldModel> = fields

    /**
     * The string id is parsed as a Long first. "12" matches the field with id 12, while a
     * non-numeric id such as "abc" matches nothing and returns null.
     */
    override fun getModelById(id: String): FormFieldModel? {
        val idLong = id.toLongOrNull()
        return fields.find { idLong != null && it.id == idLong }
    }

    /**
     * Returns the first field with that data name, or null when none matches.
     */
    override fun getModelByDataName(dataName: String): FormFieldModel? {
        return fields.find { it.dataName == dataName }
    }
}
