/*
 * Contract for a table presenter's form lookup, adding form view lookup by id and custom form
 * entity registration on top of FieldModelProvider.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider

interface FormViewProvider : FieldModelProvider {
    /**
     * A null result makes FormTableElementViewProvider fall back to a blank spacer.
     */
    fun provideFormViewById(id: String): FormView?
    fun provideFormViewProvider(): co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
    fun addCustomFormEntity(formEntity: FormEntity)
}
