package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.form.field.FormFieldModel

/**
 * Form field model of type GROUP_ITEM built from a table layout element.
 */
internal class GroupItemFormFieldModel( private val element : ITableLayoutElement) : FormFieldModel() {

    override val id : Long
        get() = element.elementId.toLong()

    /**
     * Throws if the element has no name; fieldName and dataName both reuse this value.
     */
    override val name
        get() = element.name!!

    override val typeName: FormFieldModel.TypeName
        get() = TypeName.GROUP_ITEM

    override val fieldName: String
        get() = name

    override val dataName: String
        get() = name


    override val isAtView: Boolean
        get() = true

}
