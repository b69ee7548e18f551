/*
 * Runs the load-phase delegates in a fixed order: FormEventModelDelegate initializes and finishes
 * first, then OnLoadDelegate loads; an unregistered delegate is skipped.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.FormEventModelDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.OnLoadDelegate

internal suspend fun TableFormPresenter.loadFormDelegates() {
    getDelegate(FormEventModelDelegate::class.java)?.onInitialize()
    getDelegate(OnLoadDelegate::class.java)?.onLoad()
}
