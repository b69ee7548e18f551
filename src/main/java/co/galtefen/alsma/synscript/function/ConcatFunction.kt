/*
 * Joins the TEXT_VALUE children of a function classification into one string, in the order
 * returned by sortByOrder. A child with a string value adds that string directly. Otherwise, the
 * first function under the child's first VALUE child is run through SynScript, and the result is
 * appended if it is a String, the first locale entry of a TextLocaleFormDataModel, or a
 * DateTimeZoneFormDataModel value. Any other result, and any child that resolves to nothing, adds
 * nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.SynScript
import co.galtefen.alsma.synscript.variable.SSVariable

class ConcatFunction(private val functionModel: EventModelClassification,
                     private val screenCommunication: ScreenCommunication) : SSFunction<String> {
    override suspend fun executeFun() {}

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        functionModel.childClassifications?.let { children ->
            val filtered = children.filter { it.eventModelType?.type ==
                            Type.TEXT_VALUE }
            // If sorting yields null, the whole result is null rather than an empty string.
            val notNullChilds = ClassificationValueConstants.EventModel.sortByOrder(filtered) ?: return null
            var concatStr: String = ""
            // Example: a child with the value "A" followed by a child whose nested function
            // returns "B" gives "AB".
            notNullChilds.forEach { child ->
                child.valueAsString?.let { name ->
                    concatStr += name
                } ?: let {
                    child.childClassifications?.firstOrNull {
                        it.eventModelType?.type == Type.VALUE
                    }?.childClassifications?.firstOrNull {
                        it.isFunction
                    }?.let { func ->
                        screenCommunication.let { SynScript.checkAndExecute(it, func) }?.let {
                            if (it is String) {
                                concatStr += it
                            } else if (it is TextLocaleFormDataModel) {
                                // An empty locale list adds nothing; otherwise only the first
                                // entry is read, cast to StringMultilocaleDataContainer.
                                it.value?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                                    concatStr += (list[0] as StringMultilocaleDataContainer).value
                                }
                            } else if (it is DateTimeZoneFormDataModel) {
                                concatStr += it.value
                            }
                        }
                    }
                }
            }

            // An empty string here means there were children but none of them contributed text; a
            // null children list returns null below instead.
            return concatStr
        }
        return null
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    /**
     * Passed variables are ignored; each nested function gets its own variables when SynScript
     * collects them for that call.
     */
    override fun setVars(vararg vars: SSVariable<String>) {

    }
}
