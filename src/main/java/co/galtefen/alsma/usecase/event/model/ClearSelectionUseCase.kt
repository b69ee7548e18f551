/*
 * Clears the item selection on the main thread, but only when the screen communication also
 * implements ISelectItemsController. Otherwise it does nothing. Either way it returns
 * success(true).
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.ISelectItemsController
import co.galtefen.alsma.usecase.UseCaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSelectionUseCase(private val screenCommunication: ScreenCommunication): UseCaseCoroutine<Boolean>() {
    override suspend fun executeOnBackground(): Resource<Boolean> {
        return withContext(Dispatchers.Main) {
            (screenCommunication as? ISelectItemsController)?.clearSelection()
            Resource.success(true)
        }
    }
}
