/*
 * Runs the event models whose prerequisite is an on-list-item-init trigger. handleReaction expands
 * multi-event models into their events and keeps only those with that prerequisite. It hands them
 * to an EventModelHandleUseCase, which it stores while the run lasts. The suspended result decides
 * between onCancel and onSuccess. stop() forwards to whatever use case is stored at that moment,
 * so it only has an effect during a run.
 */
package co.galtefen.alsma.presentation.controllers

import android.view.View

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants.EventModel.Prerequisites.getOnListItemInit
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase

import java.util.HashMap

import timber.log.Timber

class EventModelOnListItemLoadHandler {
	private var currentEMUseCase: EventModelHandleUseCase? = null

	suspend fun handleReaction( eventModels: List<EventModelClassification>,
	                            basePresenter: ScreenCommunication,
	                            clickable: IClickable,
	                            viewByMediaItemIdProvider: ( String, EventModelType.Type ) -> View?,
	                            viewsByClassificationProvider: ( String, String ) -> HashMap<String, View>?,
	                            onNoModels: () -> Unit,
	                            onCancel: (() -> Unit)? = null,
	                            onSuccess: (() -> Unit)? = null ) {
		// Flatten multi-event models before picking the ones with an on-list-item-init prerequisite
		val models = mutableListOf<EventModelClassification>()
		// Only one level is flattened, and a multi-event model adds its events in place of itself:
		// one multi model with two events plus one plain model gives three candidates.
		eventModels.forEach { em -> models.addAll(if(em.isMultipleEvents) em.events else listOf(em)) }
		val onInitEvents = models.filter { it.getOnListItemInit() != null }
		if(onInitEvents.isEmpty()) {
			onNoModels()
			return
		}
		// The filtered events are passed as the ones to run, while the original unflattened roots
		// are passed alongside them.
		currentEMUseCase = EventModelHandleUseCase( onInitEvents, eventModels, basePresenter, null, null,
				clickable, viewByMediaItemIdProvider, viewsByClassificationProvider)
		Timber.d("EventModelOnListItemLoadHandler: before currentEMUseCase!!.executeSuspend() currentEMUseCase = $currentEMUseCase")
		val result = currentEMUseCase!!.executeSuspend()
		// Any status other than SUCCESS is treated as a cancel.
		if (result.status != Status.SUCCESS) {
			onCancel?.invoke()
		} else {
			onSuccess?.invoke()
		}
		Timber.d("EventModelOnListItemLoadHandler: after currentEMUseCase!!.executeSuspend() currentEMUseCase = $currentEMUseCase")
		// Cleared after completion, so a later stop() call does nothing.
		currentEMUseCase = null
	}

	fun stop() {
		currentEMUseCase?.stop()
		Timber.d("EventModelOnListItemLoadHandler: currentEMUseCase.stop currentEMUseCase = $currentEMUseCase")
	}

}
