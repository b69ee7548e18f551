/*
 * Finds the item id and the competition group among an event model's child classifications, then,
 * on the main thread, makes visible only the view whose key matches that item among the views the
 * provider returns for the group, and hides the others. The outcome is always success(true).
 */
package co.galtefen.alsma.usecase.event.model

import android.view.View
import androidx.core.view.isVisible
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ActivateCompetitiveItemUseCase(
    private val actionEventModel: EventModelClassification,
    private val viewsByClassificationProvider: (String, String) -> HashMap<String, View>?
) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {

        // firstOrNull takes the first child of each type, so later duplicates are ignored, and a
        // null child list or no match gives null.
        val mediaItemId: String? = actionEventModel.childClassifications
            ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.ITEM }?.valueAsString

        val competitionGroup: String? = actionEventModel.childClassifications
            ?.firstOrNull { it.eventModelType?.type == EventModelType.Type.COMPETITION }?.valueAsString


        // Views may only be changed on the main thread, while execute runs this method on the IO
        // dispatcher.
        withContext(Dispatchers.Main) {
            val viewsMap =
                competitionGroup?.let {
                    viewsByClassificationProvider("competition", it)
                }
            Timber.d("ActivateCompetitiveUseCase  viewsMap.size = ${viewsMap?.size}")

            viewsMap?.forEach {
                // Example: keys a and b with mediaItemId b leave only b visible, and a null
                // mediaItemId hides every view.
                it.value.isVisible = it.key == mediaItemId
                Timber.d("ActivateCompetitiveUseCase  key = ${it.key} mediaItemId = $mediaItemId")
            }

        }




        // Success is returned even when no group or no views were found.
        return Resource.success(true)
    }
}
