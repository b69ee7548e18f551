/*
 * Given to SubmitFormResultEventHandler as its cancel-progress action; each call just delegates to
 * presenter.cancelProgress.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

/**
 * Deferred hook that hides the presenter progress indicator.
 */
internal class SubmitResultCancelProgress(private val presenter: TableFormPresenter) : (() -> Unit) {

    override fun invoke() = presenter.cancelProgress()
}
