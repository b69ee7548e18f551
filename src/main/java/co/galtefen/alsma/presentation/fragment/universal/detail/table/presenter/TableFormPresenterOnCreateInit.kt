/*
 * Runs the presenter's OnInitTableFormDelegate init step if that delegate is registered; otherwise
 * nothing happens.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.OnInitTableFormDelegate

internal suspend fun TableFormPresenter.initTableFormDelegate() {
    getDelegate(OnInitTableFormDelegate::class.java)?.onInit()
}
