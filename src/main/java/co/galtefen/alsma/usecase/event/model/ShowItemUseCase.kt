/*
 * Shows a view named by an action event: the ITEM child classification's string value is passed
 * with SHOW_ITEM to the injected provider, and the view it returns is made visible.
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowItemUseCase(
        private val actionEventModel: EventModelClassification,
        private val viewByMediaItemIdProvider: (String, EventModelType.Type) -> View?
) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        val mediaItemId = actionEventModel
                .childClassifications
                ?.find { classificationItem -> classificationItem.eventModelType?.type == EventModelType.Type.ITEM }
                ?.valueAsString
        // With no ITEM child, or with a null value, the provider is not called and media stays
        // null.
        val media = mediaItemId
                ?.let { viewByMediaItemIdProvider.invoke(it, EventModelType.Type.SHOW_ITEM) }

        // The view is touched on Dispatchers.Main; a null view is skipped, yet success(true) is
        // still returned.
        withContext(Dispatchers.Main) {
            media?.visibility = View.VISIBLE
        }
        return Resource.success(true)
    }
}
