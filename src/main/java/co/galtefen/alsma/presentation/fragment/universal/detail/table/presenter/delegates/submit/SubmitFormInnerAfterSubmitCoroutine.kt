/*
 * Wraps a suspending EventModelHandleUseCase run over the server-response event and the given
 * events inside the presenter's progress indicator.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase

internal suspend fun submitFormInnerAfterSubmitCoroutine(
    submitHandler: SubmitHandler,
    onServerResponseEvent: EventModelClassification?,
    events: List<EventModelClassification>
) {
    submitHandler.presenter.showProgress()
    // A null onServerResponseEvent throws NullPointerException here, after progress is already
    // showing.
    val emhuc = EventModelHandleUseCase(
        listOf(onServerResponseEvent!!),
        events,
        submitHandler.presenter,
        null,
        null,
        null
    )
    emhuc.executeSuspend()
    submitHandler.presenter.cancelProgress()
}
