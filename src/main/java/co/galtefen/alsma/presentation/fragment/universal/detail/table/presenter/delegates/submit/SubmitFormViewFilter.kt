/*
 * Same test as SubmitBinaryFormFilter: it returns true only for views that are an
 * ILocalImageReceiver or a FileFormView, and false for all other form views.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiver

internal object SubmitFormViewFilter : (FormView) -> Boolean {
    override fun invoke(formView: FormView) = formView is ILocalImageReceiver || formView is FileFormView
}
