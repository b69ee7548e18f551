/*
 * Script function that returns the current person id from SessionManager as text; it ignores
 * passed variables and call info.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

class GetCurrentUserFunction(private val screenCommunication: ScreenCommunication): SSFunction<String> {

    override suspend fun executeFun() {}

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {

        // The id goes through toString because results are strings; a null id would become the
        // text "null".
        return SessionManager.getPersonId().toString()
    }

    override fun isFunctionWithResult(): Boolean {

        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {}

}
