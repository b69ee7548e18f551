/*
 * Builds a click handler that hands a fixed list of event models to a callback, but only when the
 * given classifications allow it. createIfNeed flattens event classifications into single events.
 * It returns null unless one of their prerequisites has the value "em_on_click". Otherwise it
 * collects their actions that have the value "em_activate_competitive_item" and passes them to the
 * callback on onClick.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification

class CompetitionClickListener private constructor(private val competitionEventModels: List<EventModelClassification>,
                                                   private val onCompetitionClicked: (List<EventModelClassification>) -> Unit) {
    fun onClick() = onCompetitionClicked.invoke(competitionEventModels)

    companion object {

        fun createIfNeed(classifications: List<Classification>?, onCompetitionClicked: (List<EventModelClassification>) -> Unit): CompetitionClickListener? {
            if (classifications == null) return null
            // An event with several sub-events is replaced by those sub-events; any other event
            // stays as it is.
            val allSingleEvents = classifications
                    .filterIsInstance<EventModelClassification>()
                    .flatMap { event -> if (event.isMultipleEvents) event.events else listOf(event) }
            // em_prerequisites
            val emPrerequisites = allSingleEvents
                    .flatMap { it.childClassifications?.filterIsInstance<EventModelClassification>() ?: emptyList() }
                    .filter { it.isPrerequisites }
                    .flatMap { if (it.isSinglePrerequisite) listOf(it) else it.childClassifications?.filterIsInstance<EventModelClassification>() ?: emptyList() }

            // No listener is made unless some flattened prerequisite has the value "em_on_click".
            if (emPrerequisites.none { "em_on_click" == it.valueAsString }) return null

            // For example, one event whose children hold an "em_on_click" prerequisite and an
            // action group with two actions, one of them "em_activate_competitive_item", gives a
            // list with one model.
            val competitionEventModels = allSingleEvents
                    .flatMap { it.childClassifications?.filterIsInstance<EventModelClassification>() ?: emptyList() }
                    .filter { it.isActions }
                    .flatMap { if (it.isSingleAction) listOf(it) else it.allActions }
                    .filter { "em_activate_competitive_item" == it.valueAsString }

            // The list can be empty, and a listener is still returned in that case.
            return CompetitionClickListener(competitionEventModels, onCompetitionClicked)
        }
    }
}
