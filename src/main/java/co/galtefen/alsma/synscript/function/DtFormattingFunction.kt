/*
 * Fills a date template with the current day, month and year. The template is the string value of
 * the DT_FORMAT child. Substitution happens only when the VALUE child's first child is a GENERATE
 * classification whose own first child holds the mode "now". Every other shape of the model gives
 * an empty string.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.synscript.variable.SSVariable
import java.util.Calendar

class DtFormattingFunction(private val functionModel: EventModelClassification
) : SSFunction<String> {

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String {

        val value = functionModel.childClassifications?.firstOrNull {
            EventModelType.Type.VALUE == it.eventModelType?.type
        }
        val format = functionModel.childClassifications?.firstOrNull {
            EventModelType.Type.DT_FORMAT == it.eventModelType?.type
        }?.valueAsString
        val functionCls = value?.childClassifications?.firstOrNull()
        if (functionCls != null && format != null && EventModelType.Type.GENERATE.isOfType(functionCls.classificationSymbolicName)) {
            val mode = functionCls.childClassifications?.firstOrNull()?.valueAsString
            if ("now" == mode) {
                val calendar = Calendar.getInstance()
                // The template is uppercased before replacement, so the placeholders match in any
                // case, but the rest of the text comes out uppercase too. Calendar.MONTH counts
                // from zero, so 1 is added. Numbers are not zero-padded, so day 5 becomes "5".
                return format.uppercase()
                    .replace("{{DD}}", calendar[Calendar.DAY_OF_MONTH].toString(), true)
                    .replace("{{MM}}", (calendar[Calendar.MONTH] + 1).toString(), true)
                    .replace("{{YYYY}}", calendar[Calendar.YEAR].toString(), true)
            }
        }
        // A missing piece or any mode other than "now" returns "" rather than null.
        return ""
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override suspend fun executeFun() {

    }

}
