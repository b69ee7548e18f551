/*
 * Refreshes one view named by an event-model action: it takes the view id from the action's VIEW
 * child, looks the id up in the router's view stack and refreshes on the main thread, either the
 * matching entry or, without one, part of the stack.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RefreshViewUseCase(private val actionEM: EventModelClassification, private val screenCommunication: ScreenCommunication) : UseCaseCoroutine<Boolean>() {
    override suspend fun executeOnBackground(): Resource<Boolean> {

        val emView = actionEM.getFirstChildClassificationWhere {
            eventModelType?.type == EventModelType.Type.VIEW
        } ?: return Resource.error(NullPointerException("REFRESH_VIEW: em_view and view CLS == null"))

        // valueId is preferred over valueAsString; if both are null the use case fails before the
        // stack is touched.
        val viewId: String = emView.valueId ?: emView.valueAsString ?: return Resource.error(NullPointerException("REFRESH_VIEW: value_Id and value CLS == null"))

        val viewStack = screenCommunication.getExplorableRouter()?.viewStack
        val entryByViewId = viewStack?.getEntryByViewId(viewId)
        var lastEntry = viewStack?.getLastEntry()
        // When the matched entry is not the top of the stack, the comparison target becomes the
        // last entry that is not nested content, and refreshView gets the result of comparing
        // against that entry.
        if (entryByViewId != lastEntry)
            lastEntry = viewStack?.getLastNotNestedContentFragmentEntry()
        withContext(Dispatchers.Main) {
            Timber.d("RefreshViewUseCase: view_id = ${entryByViewId?.getViewId()}")
            if (entryByViewId != null) {
                entryByViewId.refreshView(entryByViewId == lastEntry)
            } else {
                viewStack?.refreshPartOfStackEntry(viewId)
            }
        }
        // Success is returned even when the router or view stack was null and nothing was
        // refreshed.
        return Resource.success(true)
    }
}
