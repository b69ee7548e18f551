/*
 * Supplier that fetches the presenter's FormViewHandler delegate anew on each invocation; the !!
 * turns a null lookup into a NullPointerException instead of returning null.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler

internal class SubmitFormsViewHandler(private val presenter: TableFormPresenter) : () -> FormViewHandler {

    override fun invoke(): FormViewHandler =  presenter.getDelegate(FormViewHandler::class.java)!!
}
