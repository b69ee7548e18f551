/*
 * Builds a form view for a form entity by passing it, with a context and an events handler, to the
 * shared form view provider. The provider's third argument is always null here.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view

import android.content.Context

import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

open class FormViewFactory(private val formViewProvider: FormViewProvider) {

    fun create(formEntity: FormEntity, context: Context, formEventsHandler: IFormEventsHandler): FormView {
        val formView = formViewProvider.getFormView(formEntity, context, null, formEventsHandler)

        return formView
    }
}
