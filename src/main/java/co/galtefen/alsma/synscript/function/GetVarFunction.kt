/*
 * Reads a script variable's value as a string. The variable name and its scope come from the
 * GET_VAR and SCOPE classifications of the event model. A "session" scope is looked up in the
 * session-scope table of the database reached through the screen component; any other or missing
 * scope goes to EventModelDataContainer. Only the with-result path does work.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable
import co.galtefen.alsma.usecase.event.model.EventModelDataContainer

/**
 * @see EventModelType.Type.GET_VAR
 * @see EventModelType.Type.SCOPE
 */
class GetVarFunction(
    private val function: EventModelClassification,
    private val screenCommunication: ScreenCommunication,
) : SSFunction<String> {
    override suspend fun executeFun() {
        // for with result only
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? = getDataAsString()

    override fun isFunctionWithResult(): Boolean  = true

    override fun setVars(vararg vars: SSVariable<String>) {
        // no vars
    }


    /**
     * Returns null when the session path lacks a name, DAO or matching row; the scope match is
     * case-sensitive, so any other spelling falls through to the container.
     */
    fun getDataAsString() : String? {
        val varName = function.getClassificationByType(EventModelType.Type.GET_VAR)?.valueAsString
        val scope = function.getClassificationByType(EventModelType.Type.SCOPE)?.valueAsString

        if(scope == "session"){
            val dao = screenCommunication.getScreenComponent()?.alsmSdk?.synergyDatabase?.sessionScopeDao()
            val entity = varName?.let { dao?.getData(it) }
            return entity?.value
        }

        return EventModelDataContainer.getData(varName)
    }
}
