/*
 * Function object that reads presenter.context on each call. SubmitFormResultEventHandler receives
 * it and passes it on to its base handler.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import android.content.Context

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

/**
 * Supplies the presenter context lazily, at the time it is needed.
 */
internal class SubmitContextProvider(private val presenter: TableFormPresenter) :
    () -> Context {

    override fun invoke() = presenter.context
}
