/*
 * Turns clicks on form elements into competition event handling. The event models of each click
 * reaction are wrapped once in a CompetitionClickListener, which forwards them to a
 * CompetitionEventsDelegate, and that listener is cached for later clicks on the same reaction.
 * setElementsToFormViewMap passes the element-to-view map on to the events delegate.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.presentation.controllers.delegate.listeners.CompetitionEventsDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.CompetitionClickListener
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

class CompetitionDelegate(presenter: TableFormPresenter): BaseFormPresenterDelegate(presenter){

    private val competitionEventsDelegate: CompetitionEventsDelegate =
        CompetitionEventsDelegate()
    private val clickableToClickListenerMap: HashMap<Int, CompetitionClickListener> =
        HashMap()



    fun setElementsToFormViewMap(map: Map<ITableLayoutElement, FormView>) {
        competitionEventsDelegate.viewsMap = map
    }

    fun onClick(clickable: IClickable) {
        // Listeners are cached by the hash of the click reaction; a null reaction maps to key 0
        // and has no event models, so no listener is created for it.
        val hash = clickable.clickReaction?.hashCode() ?: 0
        // Keys are hash codes, so two different reactions with equal hashes share whichever
        // listener was cached first.
        if (clickableToClickListenerMap.containsKey(hash)) {
            clickableToClickListenerMap[hash]!!.onClick()
            return
        }
        val list = clickable.clickReaction?.eventModels ?: return
        // If createIfNeed returns null, nothing is cached and the click is dropped, so the same
        // reaction is tried again on its next click.
        clickableToClickListenerMap[hash] =
            CompetitionClickListener.createIfNeed(list) { models: List<EventModelClassification> -> competitionEventsDelegate.onCompetitionClick(models) }
                ?: return
        clickableToClickListenerMap[hash]!!.onClick()
    }

    fun handleDefaultInCompetition() {
        competitionEventsDelegate.handleDefaultInCompetition()
    }
}
