/*
 * Callback bound to one TableFormPresenter; each invocation forwards to that presenter's
 * showProgress(), pairing with SubmitCancelProgress.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

internal class SubmitShowProgress(private val presenter: TableFormPresenter): () -> Unit {
    override fun invoke() {
        presenter.showProgress()
    }

}
