/*
 * Runs the ON_LOAD event models of the form's view type while progress is shown. The hierarchy is
 * filtered to event model classifications, multi-event ones are flattened into their events, and
 * only events with an ON_LOAD prerequisite go to EventModelHandleUseCase.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase

class OnLoadDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    suspend fun onLoad() {
        val eventModels =
            presenter.getViewType().classificationHierarchy.filter { it.isEventModel }
        val eventModelClassifications = eventModels.filterIsInstance<EventModelClassification>()
        val events =
            eventModelClassifications.flatMap {
                // A classification with isMultipleEvents and three events contributes those three.
                // Any other classification contributes itself.
                if (it.isMultipleEvents) it.events
                else listOf(it)
            }

        val onLoadEvents = events.filter { it.getPrerequisiteByType(EventModelType.Type.ON_LOAD) != null }

        presenter.showProgress()

        // The use case gets the ON_LOAD subset together with every event model classification, not
        // just the ON_LOAD ones. The last three arguments are null.
        val eventModelHandler =
            EventModelHandleUseCase(
                onLoadEvents,
                eventModels.filterIsInstance<EventModelClassification>(),
                presenter as ScreenCommunication,
                null,
                null,
                null
            )

        // Suspends until the events finish. If this throws, the cancelProgress calls below are not
        // reached and progress stays shown.
        eventModelHandler.executeSuspend()

        presenter.cancelProgress()
        if (onLoadEvents.isEmpty()) {
            presenter.cancelProgress()
        }
    }
}
