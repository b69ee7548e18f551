package co.galtefen.alsma.presentation.fragment.universal.detail

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

/**
 * Gives the Zoom form access to field models by data name, the entities grouped per data name and
 * the hidden data models.
 */
interface ZoomFormBridge {
    fun getModelByDataName(dataName: String): FormFieldModel?
    fun getDataNameEntities(): Map<String, List<FormEntity>>
    fun getHiddenEntities(): Map<String, IFormDataModel>
}
