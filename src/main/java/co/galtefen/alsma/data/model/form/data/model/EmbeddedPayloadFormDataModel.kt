/*
 * Collects what identifies an embedded item for a payload: the parent field's data name and id,
 * the item ids model, the deleted item ids and the view type's selector and view ids. Every field
 * is private with no accessor.
 */
package co.galtefen.alsma.data.model.form.data.model

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType

class EmbeddedPayloadFormDataModel(
        parentFieldModel: IFormFieldModel,
        itemsIdsFormDataModel: IFormDataModel,
        deletedItemIds: List<String>?,
        viewType: IViewType<*>?,
        private val item_id: String?
) : BaseFormDataModel() {
    private val data_name: String = parentFieldModel.dataName
    private val field_id: Long
    private val items_ids: IFormDataModel = itemsIdsFormDataModel
    private val deleted_items_ids: List<String>? = deletedItemIds
    private val selector_id: String?
    private val view_id: String?

    init {
        // Taken once at construction; with a null viewType, selector_id and view_id stay null.
        field_id = parentFieldModel.getId()
        selector_id = viewType?.selectorId
        view_id = viewType?.viewId
    }
}
