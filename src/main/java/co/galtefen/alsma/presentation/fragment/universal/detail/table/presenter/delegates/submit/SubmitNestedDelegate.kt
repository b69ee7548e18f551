/*
 * Supplier that returns the presenter's NestedChildrenDelegate, looked up at call time rather than
 * at construction, so it reflects the presenter's delegates when invoked; a null lookup throws
 * NullPointerException.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.NestedChildrenDelegate

internal class SubmitNestedDelegate(private val presenter: TableFormPresenter): ()-> NestedChildrenDelegate {

    override fun invoke(): NestedChildrenDelegate  = presenter.getDelegate(NestedChildrenDelegate::class.java)!!

}
