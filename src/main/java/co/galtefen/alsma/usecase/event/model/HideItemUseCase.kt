/*
 * Hides the view of the media item named by an action event model, then re-measures the nearest
 * enclosing SynergyGridLayout. The item id is the string value of the first ITEM child
 * classification. The view is looked up on the main thread through the supplied provider, with
 * HIDE_ITEM as the type.
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideItemUseCase(private val actionEventModel: EventModelClassification,
                      private val viewByMediaItemIdProvider: (mediaItemId: String, mType: EventModelType.Type) -> View?) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        // Null when there are no children or no ITEM child. Nothing is hidden then, but success is
        // still returned.
        val mediaItemId = actionEventModel.childClassifications
                ?.firstOrNull { EventModelType.Type.ITEM == it.eventModelType?.type }
                ?.valueAsString
        withContext(Dispatchers.Main) {
            val view = mediaItemId?.let { viewByMediaItemIdProvider.invoke(it, EventModelType.Type.HIDE_ITEM) }
            view?.visibility = View.GONE
            // Walk up to the closest enclosing grid layout
            var localParent: ViewParent? = view?.parent
            // Stops at the first SynergyGridLayout ancestor, or at the root where parent is null.
            while (localParent != null && localParent !is SynergyGridLayout) {
                localParent = localParent.parent
            }
            localParent?.let { parent ->
                if (parent is ViewGroup && parent is SynergyGridLayout) {
                    val gridLayout = parent as? SynergyGridLayout
                    // Only a visible grid is re-measured. AT_MOST specs of its last measured size
                    // let it shrink around the gone child but not grow.
                    if (gridLayout?.visibility == View.VISIBLE) {
                        parent.measure(
                                View.MeasureSpec.makeMeasureSpec(gridLayout.measuredWidth, View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(gridLayout.measuredHeight, View.MeasureSpec.AT_MOST)
                        )
                    }
                }
            }
        }
        // Success is returned whether or not a view was found.
        return Resource.success(true)
    }
}
