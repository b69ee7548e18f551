/*
 * Replaces every occurrence of one literal text in a script-computed string with another
 * script-computed string. The constructor walks the classification tree once: the SOURCE node's
 * FUNCTION child gives the source expression, the first ENTRY under ENTRIES gives the text to
 * find, and that entry's VALUE node's FUNCTION child gives the replacement expression.
 * executeFunWithResult runs both expressions through SynScript.checkAndExecute, replaces the text
 * and wraps the result in a StringFormDataModel.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.synscript.variable.SSVariable

class ReplaceTextEntriesFunction(
    private val functionModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication
) : SSFunction<IFormDataModel> {
    private var sourceFunctionCls: EventModelClassification? = null
    private var newValueFunctionCls: EventModelClassification? = null
    /**
     * These two keep the last accepted result across calls, so a call whose result has another
     * type leaves the earlier value in place.
     */
    private var sourceValue: String? = null
    private var getVarValue: String? = null
    private var entryValue: String? = null

    init {
        functionModel.run {
            // Only the first matching node is taken at each level, and later SOURCE or FUNCTION
            // children are ignored.
            sourceFunctionCls = childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.SOURCE
            }?.childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.FUNCTION
            }
            val entriesCls = childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.ENTRIES
            }
            // Only the first ENTRY counts, so each call applies one find-and-replace pair.
            val entryCls = entriesCls?.childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.ENTRY
            }
            entryValue = entryCls?.valueAsString
            newValueFunctionCls = entryCls?.childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.VALUE
            }?.childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.FUNCTION
            }
        }
    }

    private suspend fun getFunctionResult(valueCls: EventModelClassification?): Any? {
        return if (valueCls != null) SynScript.checkAndExecute(screenCommunication, valueCls) else null
    }

    override suspend fun executeFun() {
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): IFormDataModel {
        sourceFunctionCls?.let {
            // The source is accepted only as a StringFormDataModel, while the replacement below is
            // accepted only as a plain String.
            getFunctionResult(it)?.let { result ->
                if(result is StringFormDataModel) {
                    sourceValue = result.value
                }
            }
        }
        newValueFunctionCls?.let {
            getFunctionResult(it)?.let { result ->
                if(result is String) {
                    getVarValue = result
                }
            }
        }
        var replacedValue = sourceValue
        val entry = entryValue
        val toInsert = getVarValue

        // the source is returned unchanged when there is nothing to replace or nothing to insert
        if (!entry.isNullOrEmpty() && !toInsert.isNullOrEmpty()) {
            // Every occurrence is replaced and case matters: source "a-b-a" with entry "a" and
            // insert "x" gives "x-b-x", but "A" would stay unchanged.
            replacedValue = replacedValue?.replace(entry, toInsert, ignoreCase = false)
        }
        // A null source yields a model whose value is null.
        return StringFormDataModel().also { it.value = replacedValue }
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {

    }

}
