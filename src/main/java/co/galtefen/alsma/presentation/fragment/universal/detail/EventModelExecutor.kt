/*
 * Runs the event model classifications of a view type and its form views through
 * EventModelHandleUseCase, once at initialization and again after a submit response. start runs
 * the models that have an ON_INITIALIZED prerequisite. A group that reads or writes view fields is
 * held in a pending list when no explore response exists yet, and the callback is told to wait.
 * onHandleExploreResponse later runs that pending list, clears the wait through the callback and
 * cancels progress. Each Fragment overload launches its suspend twin in the fragment's
 * lifecycleScope, and the running use case is kept so stop can halt it.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.IServerResponseHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase
import co.galtefen.alsma.utils.ClickableHelper

import kotlinx.coroutines.launch

import timber.log.Timber

class EventModelExecutor(
    private val viewType: IViewType<*>,
    private val formViews: List<FormView>,
    private val screenCommunication: ScreenCommunication,
    private val setNeedWaitFinishEventModelsToShowContent: ((Boolean) -> Unit)? = null
) {

    /**
     * Use case now executing, kept so stop can reach it; it is set back to null after each run.
     */
    private var currentEMUseCase: EventModelHandleUseCase? = null
    /**
     * Models held back until the explore response; filled by addEMOnHandleExploreResponse and run
     * by onHandleExploreResponse.
     */
    private var eventModelsOnHandleExploreResponse = arrayListOf<EventModelClassification>()

    fun start(aFragment: Fragment, aHasExploreResponse: Boolean, aNeedControlProgress: Boolean) {
        aFragment.lifecycleScope.launch {
            start(aHasExploreResponse, aNeedControlProgress)
        }
    }

    suspend fun start(aHasExploreResponse: Boolean, aNeedControlProgress: Boolean) {
        // Progress shown here is cancelled at the end of this method only when nothing was held
        // back; otherwise onHandleExploreResponse cancels it.
        if (aNeedControlProgress) {
            screenCommunication.showProgress()
        }

        val eventModels = viewType.getClassificationHierarchy().filter { it.isEventModel }
        val eventModelsOnInitList = getEMClassifications(eventModels, Type.ON_INITIALIZED)
        executeEM(eventModelsOnInitList, eventModels, aHasExploreResponse)
        // Each form view's models run after the view type's, one form view at a time, with only
        // that form view's classifications as context.
        for (formView in formViews) {
            val formViewEventModels = ClickableHelper.getEMClassificationList(formView)
            formViewEventModels?.let {
                val formViewEventModelsOnInitList = getEMClassifications(it, Type.ON_INITIALIZED)
                executeEM(formViewEventModelsOnInitList, it, aHasExploreResponse)
            }
        }

        if (eventModelsOnHandleExploreResponse.size == 0 && aNeedControlProgress) {
            screenCommunication.cancelProgress()
        }
    }

    /**
     * Expands multi-event classifications into their events, then keeps those with the
     * prerequisite; for example, a multi-event model with three events of which two have
     * ON_INITIALIZED yields those two.
     */
    private fun getEMClassifications(aEventModels: List<Classification>, aPrerequisiteType: Type): List<EventModelClassification> {
        return aEventModels.filterIsInstance<EventModelClassification>().flatMap {
            if (it.isMultipleEvents) {
                it.events
            } else {
                listOf(it)
            }
        }.filter { it.getPrerequisiteByType(aPrerequisiteType) != null }
    }

    private suspend fun executeEM(aEMListOnInit: List<EventModelClassification>, aClassificationList: List<Classification>, aHasExploreResponse: Boolean) {
        if (aEMListOnInit.isEmpty()) {
            return
        }
        // Event models that read or write view fields wait until the explore response is handled
        if (!aHasExploreResponse && checkSetOrGetFieldEM(aEMListOnInit)) {
            addEMOnHandleExploreResponse(aEMListOnInit)
            return
        }

        // The context passed is every event model in the given list, not only the filtered ones to
        // execute.
        currentEMUseCase = EventModelHandleUseCase(
            aEMListOnInit,
            aClassificationList.filterIsInstance<EventModelClassification>(), screenCommunication,
            null, null, null
        )
        // Suspends until the run ends; clearing the field afterwards keeps stop from reaching a
        // finished use case.
        currentEMUseCase!!.executeSuspend()
        currentEMUseCase = null
    }

    /**
     * True if any model has a FUNCTION classification named get_value_from_view_field or, failing
     * that, a root ACTION classification of type SET_VALUE_TO_VIEW_FIELD.
     */
    private fun checkSetOrGetFieldEM(aEMListGrouped: List<EventModelClassification>): Boolean {
        var EM = aEMListGrouped.find {
            it.getClassificationByTypeAndValueName(Type.FUNCTION, "get_value_from_view_field") != null
        }
        if (EM == null) {
            EM = aEMListGrouped.find {
                it.getRootClassificationByTypeAndValueType(Type.ACTION, Type.SET_VALUE_TO_VIEW_FIELD) != null
            }
        }
        return EM != null
    }

    private fun addEMOnHandleExploreResponse(aEMList: List<EventModelClassification>) {
        aEMList.forEach { eventModelsOnHandleExploreResponse.add(it) }
        // executeEM passes only non-empty lists, so each call reaching here reports true.
        if (eventModelsOnHandleExploreResponse.size > 0) {
            setNeedWaitFinishEventModelsToShowContent?.invoke(true)
        }
    }

    fun onHandleExploreResponse(aFragment: Fragment, aNeedControlProgress: Boolean) {
        aFragment.lifecycleScope.launch {
            onHandleExploreResponse(aNeedControlProgress)
        }
    }

    suspend fun onHandleExploreResponse(aNeedControlProgress: Boolean) {
        // The held-back list serves both as the models to run and as their context.
        currentEMUseCase = EventModelHandleUseCase(
            eventModelsOnHandleExploreResponse,
            eventModelsOnHandleExploreResponse, screenCommunication,
            null, null, null
        )
        Timber.d("EventModelExecutor: before currentEMUseCase!!.executeSuspend() currentEMUseCase = $currentEMUseCase")
        currentEMUseCase!!.executeSuspend()
        Timber.d("EventModelExecutor: after currentEMUseCase!!.executeSuspend() currentEMUseCase = $currentEMUseCase")
        setNeedWaitFinishEventModelsToShowContent?.invoke(false)
        if (aNeedControlProgress) {
            screenCommunication.cancelProgress()
        }
        currentEMUseCase = null
    }

    fun onHandleSubmitResponse(aFragment: Fragment, aSubmitResponse: SubmitResponse) {
        // The response is stored before the models are launched, so it is already set when they
        // run.
        if(screenCommunication is IServerResponseHolder) {
            screenCommunication.setSubmitResponse(aSubmitResponse)
        }

        val eventModels = viewType.getClassificationHierarchy().filter { it.isEventModel }
        val eventModelsOnServerResponseList = getEMClassifications(eventModels, Type.ON_SERVER_RESPONSE)
        aFragment.lifecycleScope.launch {
            // Passing true means none of these ON_SERVER_RESPONSE models are held back.
            executeEM(eventModelsOnServerResponseList, eventModels, true)
        }
    }

    fun stop() {
        // Does nothing between runs; the held-back list is left as it is.
        currentEMUseCase?.stop()
        Timber.d("EventModelExecutor: currentEMUseCase.stop currentEMUseCase = $currentEMUseCase")
    }

}
