/*
 * Both entry points read the module answer map of the submit response the presenter holds. They
 * return quietly when that map or their input is missing. Matching events go one at a time through
 * run, which finds the SubmitHandler delegate and awaits submitFormInnerAfterSubmitCoroutine
 * before the next event starts. Both functions suspend, so they must be called from a coroutine.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase

/**
 * Runs the form's on-server-response event models against the submit response the presenter
 * holds; SubmitHandler stores the response before it calls in here. Each event runs under the
 * progress indicator, through submitFormInnerAfterSubmitCoroutine.
 */
class SubmitResultHandler(private val presenter: TableFormPresenter) {

    /**
     * Runs, in list order, the events whose on-server-response prerequisite expects the server's
     * answer in the held response. With considerAliases the answer is read under every name of
     * SERVER_RESPONSE, otherwise under its first name only.
     */
    suspend fun handleEventsList(eventModels: List<EventModelClassification>?, considerAliases: Boolean) {
        // A null or empty list returns before any lookup.
        if (eventModels.isNullOrEmpty()) return
        // With no server answer, no event runs, not even one whose expected value is null, because
        // the comparison is never reached.
        val answer = serverResponse(considerAliases) ?: return
        // An event whose prerequisite lacks a SERVER_RESPONSE child yields null, never equals the
        // non-null answer, and is skipped. For example, answer "1" runs events expecting "1" and
        // skips those expecting "2". run receives the full eventModels list, not just the grouped
        // ones.
        EventModelHandleUseCase
            .getEventModelsGrouped(eventModels, EventModelType.Type.ON_SERVER_RESPONSE)
            .filter { expectedServerResponse(it) == answer }
            .forEach { run(it, eventModels) }
    }

    /**
     * callAgainEvents names event types, comma-separated. When the held response's module answer
     * has an entry under one of them (or one of that type's names), the server asks for the event
     * to be called again, and forEvent runs once more; otherwise nothing happens.
     */
    suspend fun handleCallAgainEventIfItPresent(callAgainEvents: String, forEvent: EventModelClassification?) {
        // A null event ends the call before the response is read.
        val event = forEvent ?: return
        val moduleResponse = presenter.getSubmitResponse()?.moduleResponse ?: return
        // For " A, ,B" the split gives " A", " " and "B"; trimming and dropping the empty entries
        // leaves A and B.
        val present = callAgainEvents.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .any { name ->
                val names = listOf(name) + (EventModelType.Type.values().firstOrNull { it.name == name }?.getAliases()?.toList() ?: emptyList())
                // A name that is not an EventModelType.Type constant is still looked up as
                // written, with no aliases. Only a non-null entry counts.
                names.any { moduleResponse[it] != null }
            }
        if (!present) return
        // The list handed on is the view type's whole classification hierarchy, filtered to event
        // models. With no view type or hierarchy, it falls back to just this event.
        val allEvents = presenter.fragment.viewType?.classificationHierarchy
            ?.filterIsInstance<EventModelClassification>() ?: listOf(event)
        run(event, allEvents)
    }

    private suspend fun run(event: EventModelClassification, events: List<EventModelClassification>) {
        // With no SubmitHandler delegate registered, the event silently does not run.
        val submitHandler = presenter.getDelegate(SubmitHandler::class.java) ?: return
        submitFormInnerAfterSubmitCoroutine(submitHandler, event, events)
    }

    private fun serverResponse(considerAliases: Boolean): String? {
        val moduleResponse = presenter.getSubmitResponse()?.moduleResponse ?: return null
        // Returns null when there is no held response or module answer, or when SERVER_RESPONSE
        // has no aliases.
        val names = EventModelType.Type.SERVER_RESPONSE.getAliases()?.toList() ?: return null
        // Names are tried in order and the first non-null value wins. Example: aliases [a, b] and
        // answer {b: "x"}: with aliases the result is "x"; without, only a is read and the result
        // is null.
        return (if (considerAliases) names else names.take(1)).firstNotNullOfOrNull { moduleResponse[it] }
    }

    /**
     * The value id of the SERVER_RESPONSE child of the event's on-server-response prerequisite, as
     * SubmitHandler reads it.
     */
    private fun expectedServerResponse(event: EventModelClassification): String? =
        event.getPrerequisiteByType(EventModelType.Type.ON_SERVER_RESPONSE)
            ?.childClassifications
            ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.SERVER_RESPONSE }
            ?.valueId
}
