/*
 * Adds two whole-number script parameters and returns the sum as text. Both addends are read from
 * the model's PARAMETER children via getParam, and setVars ignores its input.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

internal class SumFunction(
    private val functionModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication,
) : SSFunction<String> {
    override suspend fun executeFun(): Unit = Unit

    /**
     * Returns null when the model has no child list or either argument yields no Long. For
     * example, arguments of 2 and 5 give "7".
     */
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        val parameters = functionModel.childClassifications?.filter { it.eventModelType?.type == EventModelType.Type.PARAMETER }
            ?: return null

        val arg1: Long? = EventModelClassification.getParam(
            parameters,
            EventModelType.Type.PARAM_SUM_ARG1,
            screenCommunication
        ).getLongValue()

        val arg2: Long? = EventModelClassification.getParam(
            parameters,
            EventModelType.Type.PARAM_SUM_ARG2,
            screenCommunication
        ).getLongValue()

        // Long addition is unchecked, so Long.MAX_VALUE plus 1 wraps to Long.MIN_VALUE instead of
        // failing.
        return if (arg1 != null && arg2 != null) {
            (arg1 + arg2).toString()
        } else {
            null
        }
    }

    override fun isFunctionWithResult() = true

    override fun setVars(vararg vars: SSVariable<String>) {

    }
}
