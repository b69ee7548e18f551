/*
 * Asks the current screen to select all its items when that screen implements
 * ISelectItemsController. Otherwise it does nothing, and it reports success either way.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.ISelectItemsController
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to select all items in select view
 */
class SelectAllUseCase(private val screenCommunication: ScreenCommunication) : UseCaseCoroutine<Any?>() {

    override suspend fun executeOnBackground(): Resource<*> {
        // The selection runs on the main dispatcher, so the screen's selectAllItems call is made
        // on the main thread.
        return withContext(Dispatchers.Main) {
            if (screenCommunication is ISelectItemsController)
                screenCommunication.selectAllItems()
            // Returns success(true) even when the screen is not a selection controller.
            Resource.success(true)
        }
    }
}
