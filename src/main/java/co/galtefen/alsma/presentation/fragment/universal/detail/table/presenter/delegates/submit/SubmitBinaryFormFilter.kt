/*
 * Predicate over form views that returns true for views holding binary content, meaning an
 * ILocalImageReceiver or a FileFormView, and false for every other view.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiver

internal object SubmitBinaryFormFilter : (FormView) -> Boolean {
    override fun invoke(view: FormView) = view is ILocalImageReceiver || view is FileFormView
}
