/*
 * Runs the form's ON_INIT event models through an EventModelDelegate. That delegate is built in
 * the constructor, so a presenter that doesn't implement ScreenCommunication fails at
 * construction, not in onInit.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate

class OnInitTableFormDelegate(presenter: TableFormPresenter) :
    BaseFormPresenterDelegate(presenter) {
    private var onInitDelegate: EventModelDelegate?

    init {
        // Assigned here, so the safe call in onInit always reaches the delegate.
        onInitDelegate = EventModelDelegate(presenter as ScreenCommunication)
    }

    suspend fun onInit() {
        onInitDelegate?.run(EventModelType.Type.ON_INIT)
    }
}
