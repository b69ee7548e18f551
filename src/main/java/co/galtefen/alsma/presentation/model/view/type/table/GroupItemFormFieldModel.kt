/*
 * Presents a table layout element as a form field of type GROUP_ITEM that is always shown at view.
 * Its id comes from the element id, and its name, field name and data name all come from the
 * element name.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.form.field.FormFieldModel

internal class GroupItemFormFieldModel( private val element : ITableLayoutElement) : FormFieldModel() {

    override fun getId() : Long
        = element.elementId.toLong()

    /**
     * The `!!` throws NullPointerException when the element has no name, and that exception also
     * reaches getFieldName and getDataName, which call this method.
     */
    override fun getName(): String
        = element.name!!

    override fun getTypeName(): FormFieldModel.TypeName
        = TypeName.GROUP_ITEM

    override fun getFieldName(): String
        = getName()

    override fun getDataName(): String
        = getName()


    override fun isAtView(): Boolean
        = true

}
