/*
 * Nested parent that also receives a form field model through onDataArrived.
 */
package co.galtefen.alsma.presentation.router

import co.galtefen.alsma.data.model.form.field.IFormFieldModel

interface NestedParentForm: INestedParent {


    fun onDataArrived(formFieldModel: IFormFieldModel)

}
