/*
 * Filters a supplied map of table layout elements to form views down to the entries whose
 * classifications include the symbolic name "competition", then switches those views between
 * visible and invisible. Assigning viewsMap rebuilds that filtered map, so it has to happen before
 * onCompetitionClick or handleDefaultInCompetition, which only ever read the filtered copy. A
 * competition activation's child classifications supply a competition value and an item value.
 * Views in the matching competition are shown only when their media item id equals the item value.
 * handleDefaultInCompetition instead shows only the views flagged as default.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners

import android.view.View
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

class CompetitionEventsDelegate {

    /**
     * Holds the entries of viewsMap that carry a "competition" classification; it is replaced on
     * every assignment to viewsMap.
     */
    private val viewsWithCompetitionMap = HashMap<ITableLayoutElement, FormView>()


    var viewsMap: Map<ITableLayoutElement, FormView>? = null
        set(value) {
            field = value
            // The map is cleared before the null check, so assigning null also leaves no stale
            // views behind.
            viewsWithCompetitionMap.clear()
            val viewsMap = field
            if (viewsMap == null) {
                return
            }

            for (entry in viewsMap.entries) {
                // An element with null classifications counts as having no competition and is left
                // out.
                val itemHasCompetitionClassificationInside = entry.key.classifications?.any {
                    it.classificationSymbolicName == "competition"
                } ?: false

                if (itemHasCompetitionClassificationInside) {
                    viewsWithCompetitionMap[entry.key] = entry.value
                }
            }
        }


    /**
     * Activations are applied in list order, so a later activation for the same competition
     * overrides the visibility set by an earlier one.
     */
    fun onCompetitionClick(competitionActivations: List<EventModelClassification>) {
        for (competitionActivation in competitionActivations)
            onCompetitionClickSingle(competitionActivation)
    }

    fun onCompetitionClickSingle(competitionActivation: EventModelClassification) {
        var activationCompetitionUrl: String? = null
        var competitionItemUrl: String? = null

        // If childClassifications is null, both values stay null and no view is changed.
        competitionActivation.childClassifications?.let { childrenClassification ->

            activationCompetitionUrl = childrenClassification.firstOrNull { childClassification ->
                val predicate = childClassification.eventModelType?.type == EventModelType.Type.COMPETITION
                predicate
            }?.valueAsString

            competitionItemUrl = childrenClassification.firstOrNull { childClassification ->
                childClassification.eventModelType?.type == EventModelType.Type.ITEM
            }?.valueAsString
        }


        // Both values are required; if either child is missing, nothing is touched.
        if (activationCompetitionUrl != null && competitionItemUrl != null) {

            // For example, with activation values c1 and m2, views in c1 with media ids m1 and m2
            // become invisible and visible respectively, while views in c2 keep their state. Every
            // stored entry must also have a classification accepted by COMPETITION.isOfType,
            // otherwise first throws NoSuchElementException.
            val changedClassificationsViews =
                viewsWithCompetitionMap.entries.filter { entry ->
                    val viewsCompetitionUrl = entry.key.classifications!!.first { clm ->
                        EventModelType.Type.COMPETITION.isOfType(
                            clm.classificationSymbolicName
                        )
                    }.valueAsString
                    // The !! repeats the earlier null check because a local var reassigned inside
                    // a lambda cannot be smart-cast here.
                    activationCompetitionUrl!! == viewsCompetitionUrl
                }

            for (entry in changedClassificationsViews) {
                val viewsItemUrl =
                    entry.key.mediaItemId
                // A null mediaItemId never matches, since competitionItemUrl is non-null at this
                // point.
                val competitionMatchItem = viewsItemUrl == competitionItemUrl
                changeFormViewVisibility(entry.value, competitionMatchItem)
            }
        }
    }


    fun handleDefaultInCompetition() {

        val viewsByCompetitionUrl = HashMap<String, MutableMap<ITableLayoutElement, FormView>>()

        //make map, where a competition classification of table layout item works as index, for subsequent grouping views with the same competition classification
        viewsWithCompetitionMap.entries.forEach {
            val itemCompetitionUrl = it.key.classifications?.firstOrNull {
                EventModelType.Type.COMPETITION.isOfType(
                    it.classificationSymbolicName
                )
            }?.valueAsString

            // Elements without a competition value are skipped and keep their current visibility.
            if (itemCompetitionUrl != null)
                viewsByCompetitionUrl.getOrPut(itemCompetitionUrl) {
                    return@getOrPut HashMap<ITableLayoutElement, FormView>()
                }[it.key] = it.value
        }

        //leave visible only the items marked as default in their competition
        viewsByCompetitionUrl.values.forEach { views ->
            views.onEach { entry ->
                if (ClassificationValueConstants.EventModel.Classes.isDefaultInCompetition(entry.key.classifications))
                    changeFormViewVisibility(formView = entry.value, isVisible = true)
                else
                    changeFormViewVisibility(formView = entry.value, isVisible = false)
            }
        }
    }


    /**
     * Only SingleView and IDateFormView are handled, and for a date view only its title view
     * changes; other FormView kinds are ignored.
     */
    private fun changeFormViewVisibility(formView: FormView, isVisible: Boolean) {
        if (formView is FormView.SingleView)
            formView.getView(null)?.isVisible(isVisible)
        else if (formView is FormView.IDateFormView) {
            formView.titleView?.isVisible(isVisible)
        }
    }

    private fun View.isVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE, so hidden views keep their space in the layout.
        this.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

}
