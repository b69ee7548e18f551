/*
 * Reports, on the main dispatcher, whether the top entry of the screen's explorable router view
 * stack passes validation. The outcome is returned as one of two fixed result strings. Variables
 * are ignored, and plain execution does nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.validator.IValidator
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetValidateFunction(
    private val function: EventModelClassification,
    private val screenCommunication: ScreenCommunication
) : SSFunction<String> {

    override fun setVars(vararg vars: SSVariable<String>) {
        // nothing
    }

    override suspend fun executeFun() = Unit

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? = withContext(Dispatchers.Main) {
        // only a top entry that is a validator and fails validation yields the failure result
        val res = if (
            screenCommunication
                .getExplorableRouter()
                ?.viewStack
                ?.getLastEntry()
                ?.let { (it as? IValidator)?.validate(true) != false }
                ?: true
        ) {
            "2882303765427366148"
        } else {
            "2882303765427366068"
        }
        res
    }

    override fun isFunctionWithResult(): Boolean = true
}
