/*
 * Runs the event models attached to a clicked item. The click reaction's model roots are grouped
 * by prerequisite type and passed to EventModelHandleUseCase along with the screen, owner and
 * media item, and its result decides between the cancel and success callbacks. The click entry
 * point always uses ON_CLICK and passes no success callback. handleReactionAsync wraps that entry
 * point in a GlobalScope job and calls afterHandle once it finishes.
 */
package co.galtefen.alsma.presentation.controllers

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase
import co.galtefen.alsma.usecase.event.model.IOwnerEventModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventModelClickReactionHandler {
    suspend fun handleReaction(
            clickable: IClickable,
            basePresenter: ScreenCommunication,
            aOwnerEM: IOwnerEventModel?,
            onNoModels: ( () -> Unit ),
            onCancel: ( () -> Unit )? = null
    ) {

        val clickReaction = clickable.clickReaction

        // A null reaction or a null model list calls onNoModels and returns without running the
        // use case.
        val eventModelRoots = clickReaction?.eventModels ?: run {
            onNoModels()
            return@handleReaction
        }

        handleReaction(
                aPrerequisiteType = EventModelType.Type.ON_CLICK,
                aEventModelRoots = eventModelRoots,
                clickable = clickable,
                aMediaItem = clickReaction.getClickedMediaItem(),
                basePresenter = basePresenter,
                aOwnerEM = aOwnerEM,
                onCancel = onCancel,
                onSuccess = null
        )
    }

    suspend fun handleReaction(
            aPrerequisiteType: EventModelType.Type,
            aEventModelRoots: List<EventModelClassification>,
            clickable: IClickable?,
            aMediaItem: IAdIdea?,
            basePresenter: ScreenCommunication,
            aOwnerEM: IOwnerEventModel?,
            onCancel: ( () -> Unit )? = null,
            onSuccess: ( () -> Unit)? = null
    ) {
        val emWorkQueues = EventModelHandleUseCase.getEventModelsGrouped(aEventModelRoots, aPrerequisiteType)

        val emhuc = EventModelHandleUseCase(
                emWorkQueues,
                aEventModelRoots,
                basePresenter,
                aOwnerEM,
                aMediaItem,
                clickable
        )
        val result = emhuc.executeSuspend()
        // Any status other than SUCCESS counts as cancelled; both callbacks are optional, so a
        // null one is skipped.
        if (result.status != Status.SUCCESS)
            onCancel?.invoke()
        else
            onSuccess?.invoke()
    }

    fun handleReactionAsync(
        clickable: IClickable,
        basePresenter: ScreenCommunication,
        aOwnerEM: IOwnerEventModel?,
        afterHandle: () -> Unit,
        onNoModels: (() -> Unit),
        onCancel: () -> Unit
    ) : Job {
        // The returned Job lets the caller cancel the work, since GlobalScope does not bind it to
        // any screen lifecycle.
        return GlobalScope.launch {
            handleReaction(clickable, basePresenter, aOwnerEM, onNoModels, onCancel)
            // Runs after handleReaction returns, whether it ended in onNoModels, onCancel or no
            // callback.
            afterHandle()
        }
    }
}
