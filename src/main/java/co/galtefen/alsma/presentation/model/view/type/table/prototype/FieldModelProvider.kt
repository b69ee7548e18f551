/*
 * Looks up form field models by data name or by ad_idea id, and lists all available fields.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import co.galtefen.alsma.data.model.form.field.FormFieldModel

interface FieldModelProvider {

    fun getModelByDataName(dataName: String): FormFieldModel?

    /**
     * @param id ad_idea.id
     */
    fun getModelById(id: String): FormFieldModel?

    fun getFields(): List<FormFieldModel>
}
