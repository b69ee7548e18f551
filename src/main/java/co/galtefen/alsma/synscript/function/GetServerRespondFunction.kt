/*
 * Returns one field of the screen's last server submit response as a script result. The field is
 * named by a parameter child of the function's classification. Unlike the sibling functions, it
 * reads on the caller's dispatcher without switching to the main one.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.IServerResponseHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

class GetServerRespondFunction(
        private val functionModel: EventModelClassification,
        private val screenCommunication: ScreenCommunication
) : SSFunction<String> {
    override fun setVars(vararg vars: SSVariable<String>) {
    }

    override suspend fun executeFun() {
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        // Only screens that hold a server response can answer; any other screen yields null.
        if (screenCommunication !is IServerResponseHolder) {
            return null
        }
        // The first child whose event model type is PARAMETER is used, and any later ones are
        // ignored.
        val parameter = functionModel
                .childClassifications
                ?.find { it.eventModelType?.type == EventModelType.Type.PARAMETER }
        // Only "id" is mapped. Any other value, a missing parameter, or a missing response gives
        // null.
        return when (parameter?.valueAsString) {
            "id" -> screenCommunication.submitResponse?.id
            else -> null
        }
    }

    override fun isFunctionWithResult() = true
}
