/*
 * No-argument callback bound to one TableFormPresenter; each invocation simply forwards to that
 * presenter's cancelProgress().
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

internal class SubmitCancelProgress(private val presenter: TableFormPresenter): () -> Unit {
    override fun invoke() {
        presenter.cancelProgress()
    }

}
