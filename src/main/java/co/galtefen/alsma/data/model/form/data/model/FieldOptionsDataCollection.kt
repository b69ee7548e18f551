/*
 * A list of FieldOptionsFormDataModel updates, and hasData turns true as soon as any update is
 * added.
 */
package co.galtefen.alsma.data.model.form.data.model

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

/**
 * The field options of a form: one update per options link name, in the order the server gives
 * them. FieldOptionsDataModelDeserializer fills it.
 */
class FieldOptionsDataCollection : BaseFormDataModel() {

    val updateData: MutableList<FieldOptionsFormDataModel> = ArrayList()

    override fun hasData(): Boolean = updateData.isNotEmpty()

    override fun copy(): IFormDataModel {
        val copy = FieldOptionsDataCollection()
        copyBaseDataTo(copy)
        // The new list holds the same update objects rather than copies, so changing an update
        // through the copy also changes it in the original.
        copy.updateData.addAll(updateData)
        return copy
    }
}
