/*
 * Script function that reports how many items the list's adapter holds, as text. The command,
 * screen communication and item id are passed straight to ListRecordFunction, which supplies
 * viewTypesAdapter.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

class GetItemsCountFunction(command: EventModelType.Type,
                            screenCommunication: ScreenCommunication,
                            itemId: String?) :
        ListRecordFunction(command, screenCommunication, itemId) {

    override suspend fun executeFun() {}

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        // Null when no adapter is set; otherwise the count as text, e.g. 5 items gives "5".
        return viewTypesAdapter?.itemCount?.toString()
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

}
