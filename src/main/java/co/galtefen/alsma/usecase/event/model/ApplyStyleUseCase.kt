/*
 * Reads a style id and an item id from the action event model's child classifications, then on the
 * main thread asks the injected provider for the item's view. For one specific style id it
 * disables that view and the children returned by ViewUtils.getAllChildren. The result is
 * success(true) whether or not the ids or the view were found.
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ScrollingView

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.usecase.UseCaseCoroutine
import co.galtefen.alsma.utils.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyStyleUseCase(
    val actionEventModel: EventModelClassification,
    private val viewByMediaItemIdProvider: (String, EventModelType.Type) -> View?
) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        // The first STYLE child wins. A missing child list or no match gives null, which skips all
        // view work below.
        val styleId = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.STYLE }?.valueAsString
        val itemId = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.ITEM }?.valueAsString
        withContext(Dispatchers.Main) {
            if (styleId != null && itemId != null) {
                // If the provider returns null, the safe calls below turn every step into a no-op.
                val view = viewByMediaItemIdProvider(itemId, EventModelType.Type.NO_EVENT)
                // This style disables the item view and all of its non-scrolling children
                if(styleId== "2882303765911718504"){
                    view?.isEnabled = false
                    if(view is ViewGroup) {
                        val allChildren = ViewUtils.getAllChildren(view)
                        for (i in allChildren) {
                            // Children that implement ScrollingView keep their enabled state.
                            // Every other child is disabled.
                            if (i !is ScrollingView) {
                                i.isEnabled = false
                            }
                        }
                    }
                }
            }
        }
        return Resource.success(true)

    }
}
