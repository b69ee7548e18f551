/*
 * Builds an HTML anchor from a link classification. Among the PARAMETER children, the first VALUE
 * child of the title parameter gives the link text, and the first VALUE child of the URL parameter
 * gives the target. If that URL value has no string but has children, its first CONCAT function
 * child is evaluated through SynScript to produce the address. A link is returned only when the
 * address ends up a String; every other path returns null.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.synscript.variable.SSVariable

class ComposeLinkFunction(private val functionModel: EventModelClassification,
                          private val screenCommunication: ScreenCommunication) : SSFunction<String> {
    /**
     * Does nothing; the link is produced only by executeFunWithResult.
     */
    override suspend fun executeFun() {
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        functionModel.childClassifications?.let {
            val params = it.filter { param ->
                param.eventModelType?.type == Type.PARAMETER
            }
            var title = params.firstOrNull { param -> Type.PARAM_VALUE_TITLE.isOfType(param.valueAsString) }?.childClassifications?.
                    firstOrNull { paramVal -> paramVal.eventModelType?.type == Type.VALUE }?.valueAsString
            // Without a URL parameter that holds a VALUE child, no address can be found, so the
            // method returns null at once.
            val url = params.firstOrNull { param -> Type.PARAM_VALUE_URL.isOfType(param.valueAsString) }?.childClassifications?.
                    firstOrNull { paramVal -> paramVal.eventModelType?.type == Type.VALUE } ?: return null
            var value: Any? = url.valueAsString
            if (value == null && url.childClassifications != null) {
                value = url.childClassifications?.firstOrNull { func -> func.isFunction &&
                        Type.CONCAT.isOfType(func.valueAsString) }?.let { func ->
                    screenCommunication.let { sc -> SynScript.checkAndExecute(sc, func) }
                }
            }

            // For example, the address "page" with the title "Home" gives <a href='page'>Home</a>.
            return if (value is String) "<a href='$value'>$title</a>" else null
        }
        return null
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }
}
