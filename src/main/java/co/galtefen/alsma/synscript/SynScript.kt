/*
 * Runs a script function described by an event-model classification. It resolves the
 * classification's type, asks FunctionFactory for a matching SSFunction, loads the collected
 * variables into it, and then either runs it as an action or calls it for a value. The three short
 * overloads all forward to the full one and fill the listener and item id with null. One
 * VariablesHandler is shared by every call, so its reset, collect and read steps run under a
 * single mutex.
 */
package co.galtefen.alsma.synscript

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.function.FunctionFactory
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.synscript.function.SSFunction
import co.galtefen.alsma.synscript.variable.VariablesCollector
import co.galtefen.alsma.synscript.variable.SSVariable
import co.galtefen.alsma.synscript.variable.VariablesHandler
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SynScript {

    private val functionFactory = FunctionFactory()
    private val variablesHandler = VariablesHandler()

    /**
     * Keeps one caller's temp-var reset and collection from interleaving with another's before
     * setVars reads the result.
     */
    private val mutex = Mutex()

    suspend fun checkAndExecute(screenCommunication: ScreenCommunication,
                                function: EventModelClassification): Any? {
        return checkAndExecute(screenCommunication, function, null, null)
    }

    suspend fun checkAndExecute(screenCommunication: ScreenCommunication,
                                function: EventModelClassification,
                                aDRL: OnDialogResultListener?): Any? {
        return checkAndExecute(screenCommunication, function, aDRL, null)
    }

    suspend fun checkAndExecute(
        screenCommunication: ScreenCommunication,
        function: EventModelClassification,
        aItemId: String?
    ): Any? {
        return checkAndExecute(screenCommunication, function, null, aItemId)
    }

    suspend fun checkAndExecute(screenCommunication: ScreenCommunication,
                                function: EventModelClassification,
                                aDRL: OnDialogResultListener?,
                                aItemId: String?,
                                aFuncInfo: SSFuncInfo? = null
    ): Any? {
        // provide
        val type = function.valueRaw?.let {
            // When the raw value is null, or fromWildCardValue yields null, the type falls back to
            // OTHER carrying the classification's string value.
            EventModelType.fromWildCardValue(it)
        } ?: EventModelType(EventModelType.Type.OTHER, function.valueAsString)

        val ssFunction: SSFunction<Any>? = functionFactory.provideFunction(screenCommunication, type, function, aItemId)

        // provide vars
        mutex.withLock {
            variablesHandler.removeTempVars()
            VariablesCollector(function, variablesHandler).collectVariables()
            // The collected variables are handed over as a spread array of SSVariable<String>.
            ssFunction?.setVars(*(variablesHandler.getVars() as List<SSVariable<String>>).toTypedArray())
        }

        // A missing function, or one without a result, gets the dialog listener (if it implements
        // OnDialogResultListener), runs, and the call returns null. A function with a result
        // returns its own value.
        return if (ssFunction == null || ssFunction.isFunctionWithResult().not()) {
            (ssFunction as? OnDialogResultListener)?.setParentDialogResultListener(aDRL)
            ssFunction?.executeFun()
            null
        } else {
            ssFunction.executeFunWithResult(aFuncInfo).also {
                if(it == null){
                    // When info is given, a null result is logged with the classification's string
                    // value and the info key.
                    aFuncInfo?.logList?.add("SynScr res is null: ${function.valueAsString} d: ${aFuncInfo.key}")
                }
            }
        }
    }
}
