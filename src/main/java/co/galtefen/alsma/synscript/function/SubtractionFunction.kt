/*
 * Subtracts one whole-number script parameter from another and returns the difference as text.
 * Both operands are read from the model's PARAMETER children via getParam, and setVars ignores its
 * input.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

internal class SubtractionFunction(
    private val functionModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication,
) : SSFunction<String> {
    override suspend fun executeFun(): Unit = Unit

    /**
     * Returns null when the model has no child list or either operand yields no Long. For example,
     * a minuend of 10 and a subtrahend of 3 give "7".
     */
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        val parameters =
            functionModel.childClassifications?.filter { it.eventModelType?.type == EventModelType.Type.PARAMETER }
                ?: return null

        val minuend: Long? = EventModelClassification.getParam(
            parameters,
            EventModelType.Type.PARAM_MINUEND,
            screenCommunication
        ).getLongValue()

        val subtrahend: Long? = EventModelClassification.getParam(
            parameters,
            EventModelType.Type.PARAM_SUBTRAHEND,
            screenCommunication
        ).getLongValue()

        // Long subtraction is unchecked, so a result outside the Long range wraps around instead
        // of failing.
        return if (minuend != null && subtrahend != null) {
            (minuend - subtrahend).toString()
        } else {
            null
        }
    }

    override fun isFunctionWithResult() = true

    override fun setVars(vararg vars: SSVariable<String>) {

    }
}
