/*
 * Reads the ids of the screen's selected items and returns them as a script function result. It
 * takes no variables, and plain execution does nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.ISelectItemsController
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSelectedItemsFunction(private val screenCommunication: ScreenCommunication) : SSFunction<List<String>> {
    override fun setVars(vararg vars: SSVariable<String>) {
    }

    override suspend fun executeFun() {
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): List<String> {
        // The selection is read on the main dispatcher because it comes from the screen's live
        // state.
        return withContext(Dispatchers.Main) {
            // A screen without item selection gives an empty list, not null, so callers can always
            // iterate the result.
            if(screenCommunication is ISelectItemsController) {
                screenCommunication.getSelectedItemsIds()
            } else {
                emptyList()
            }
        }
    }

    override fun isFunctionWithResult() = true
}
