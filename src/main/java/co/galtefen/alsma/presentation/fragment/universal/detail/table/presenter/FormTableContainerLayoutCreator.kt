/*
 * Nests fields that have a parent field under that parent instead of placing them in the table
 * grid. Views are matched through their FieldsContainerTag by comparing a child's parentFieldId
 * with other models' ids. Matched children leave viewsToAdd, and their form entities are added as
 * children of the parent's form entity.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.view.View
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewProvider
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableContainerLayoutCreator
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout

class FormTableContainerLayoutCreator(elementViewProvider: IElementViewProvider):
    TableContainerLayoutCreator(elementViewProvider) {
    override fun handleFieldsWithParentFields(
        viewType: IViewType<*>,
        viewsToAdd: MutableList<Pair<View, SynergyGridLayout.LayoutParams>>
    ) {
        // A view is pulled out when its parentFieldId is non-zero and its parent is not a radio
        // control, or is one classified filtrable. If no parent is found, typeName is null and the
        // view is still pulled out. For example, a field with parentFieldId 5 whose parent, id 5,
        // is an unclassified radio control stays in the grid.
        val removedViews = viewsToAdd.filter {
            val id = (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)
                ?.formView?.model?.parentFieldId ?: 0L

            if (id != 0L) {
                val parentView = viewsToAdd.firstOrNull {
                    (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.model?.id == id
                }?.first

                val tag = (parentView?.tag as? FieldsContainerLayout.FieldsContainerTag)
                tag?.formView?.model?.typeName.let {
                    it !== FormFieldModel.TypeName.RADIO_CONTROL || (it === FormFieldModel.TypeName.RADIO_CONTROL && tag!!.formView!!.model!!.hasClassification("filtrable"))
                }
            } else false
        }

        // Removal comes first, so the lookup below only sees views still in the grid. A child
        // whose parent was also removed, or was never present, is attached nowhere.
        removedViews.forEach {viewsToAdd.remove(it)}

        removedViews.forEach {
            val parentView = (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)
            val id = parentView?.formView?.model?.parentFieldId
            val targetView = viewsToAdd.firstOrNull {
                (it.first.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.model?.id == id
            }?.first

            (targetView?.tag as? FieldsContainerLayout.FieldsContainerTag)
                ?.formView?.formEntity?.addChild(parentView?.formView?.formEntity!!)
        }
    }
}
