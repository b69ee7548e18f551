/*
 * Runs the actions of grouped event models in order. The actions are flattened, sorted and turned
 * into use cases through a provider, then executed one at a time, stopping with an error at the
 * first failure. While the use cases run, this object registers with the presenter as the source
 * of the last entry's form data models. It also tracks the running coroutine use case so that
 * stop() can reach it, and it puts back the presenter's parent router if an action cleared it.
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.usecase.UseCaseCoroutine
import co.galtefen.alsma.usecase.event.model.executor.EventModelActionUseCaseExecutor
import co.galtefen.alsma.usecase.executor.UseCaseExecutor
import co.galtefen.alsma.usecase.provider.EventModelActionsUseCaseProvider

import timber.log.Timber

class EventModelHandleUseCase(
    private val eventModelsGrouped: List<EventModelClassification>,
    private val allEventModels: List<EventModelClassification>,
    private val basePresenter: ScreenCommunication,
    private val aOwnerEM: IOwnerEventModel?,
    private val mediaItem: IAdIdea?,
    private val clickable: IClickable?,
    private val viewByMediaItemIdProvider: ((String, Type) -> View?)? = null,
    private val viewsByClassificationProvider: ((String, String) -> HashMap<String, View>?)? = null
) : UseCaseCoroutine<Any?>(), ILastEntryFormDataModelsEventsContainer {

    /**
     * The executor is built on first use.
     */
    private val executor: UseCaseExecutor by lazy {
        EventModelActionUseCaseExecutor(basePresenter)
    }

    /**
     * This is a snapshot taken before the use cases run; the presenter reaches it through
     * getFormDataModels while this object is registered.
     */
    private var mLastEntryFormDataModels: Map<String, IFormDataModel>? = null
    /**
     * This is non-null only while a coroutine use case is executing, and it is reset after each
     * one.
     */
    private var currentUseCaseCoroutine: UseCaseCoroutine<*>? = null

    override suspend fun executeOnBackground(): Resource<*> {
        var resourceToReturn = Resource.success(null)
        // Single actions stay as they are and composite ones expand to allActions, then the
        // combined list is sorted by order across all the grouped models.
        val sortedActions = ClassificationValueConstants.EventModel
            .sortByOrder(eventModelsGrouped.flatMap { it.actions }.flatMap {
                if (it.isSingleAction) {
                    listOf(it)
                } else {
                    it.allActions
                }
            })
        // The provider also receives the full sorted list; actions that yield no use case are
        // dropped.
        val loadedUseCases = sortedActions
            .map { EventModelActionsUseCaseProvider.provideUseCase(it, sortedActions, allEventModels, basePresenter, aOwnerEM, mediaItem, clickable, viewByMediaItemIdProvider, viewsByClassificationProvider) }
            .filterNotNull()

        if (loadedUseCases.isNotEmpty() && basePresenter is BasePresenter) {
            // The owner's form data models take precedence over those of the stack's last entry.
            mLastEntryFormDataModels = aOwnerEM?.getFormDataModels() ?: basePresenter.viewStack?.getLastEntry()?.getFormDataModels()
            basePresenter.setLastEntryFormDataModelsEventsContainer(this)
        }
        // The router is captured before the run so it can be restored after any action that sets
        // it to null.
        var parentRouter: IExplorableRouter? = null
        if (basePresenter is BasePresenter) {
            parentRouter = basePresenter.parentRouter
        }

        loadedUseCases.forEach {
            if (it is UseCaseCoroutine<*>) {
                currentUseCaseCoroutine = it
            }
            if (executor.executeUseCase(it)) {
                // Once the last use case succeeds, the presenter stops pointing at this container.
                if (it == loadedUseCases.last()) {
                    basePresenter.setLastEntryFormDataModelsEventsContainer(null)
                }
            } else {
                basePresenter.setLastEntryFormDataModelsEventsContainer(null)
                // A failing use case ends the loop, so later use cases never run and the
                // registration is cleared.
                return Resource.error<Any?>(Exception("Event model interrupted"))
            }
            currentUseCaseCoroutine = null
            if (basePresenter is BasePresenter && basePresenter.parentRouter == null) {
                basePresenter.parentRouter = parentRouter
            }
        }
        return resourceToReturn
    }

    /**
     * Stopping forwards to the coroutine use case that is running, if there is one.
     */
    override fun stop() {
        super.stop()
        Timber.d("EventModelHandlerUseCase: stop() currentUseCaseCoroutine = $currentUseCaseCoroutine")
        currentUseCaseCoroutine?.stop()
    }

    override fun getFormDataModels(): Map<String, IFormDataModel>? {
        return mLastEntryFormDataModels
    }

    companion object {
        /**
         * Multi-event models are expanded into their events, and only events with a prerequisite
         * of the given type are kept; a model with events [a, b] where only b has that
         * prerequisite yields [b].
         */
        fun getEventModelsGrouped(aEventModels: List<EventModelClassification>, aPrerequisiteType: Type): List<EventModelClassification> {
            return aEventModels.flatMap { if (it.isMultipleEvents) it.events else listOf(it) }.filter { it.getPrerequisiteByType(aPrerequisiteType) != null }
        }
    }
}
