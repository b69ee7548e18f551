/*
 * Keeps script variables in a thread-safe map keyed by name. Setting an existing name again
 * replaces the earlier entry, and plain strings are wrapped in DefaultSSVariable before they are
 * stored.
 */
package co.galtefen.alsma.synscript.variable

import java.util.concurrent.ConcurrentHashMap

class VariablesHandler {

    private val tempVarNames = listOf( "view_id")

    private val variablesMap = ConcurrentHashMap<String, SSVariable<String?>>()

    fun setVar(name: String, value: String){
        variablesMap[name] = DefaultSSVariable(name, value)
    }

    fun setVar(name: String, value: SSVariable<String?>){
        variablesMap[name] = value
    }

    fun getVar(name: String): SSVariable<String?>? = variablesMap[name]

    /**
     * Returns a snapshot list, so later changes to the map do not alter it.
     */
    fun getVars(): List<SSVariable<String?>> =
            if (variablesMap.values.isEmpty())  emptyList()
            else                                variablesMap.values.toList()

    fun removeTempVars() {
        variablesMap.clear();
    }

    fun removeVar(name: String) {
        variablesMap.remove(name)
    }
}
