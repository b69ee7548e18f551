/*
 * Divides the dividend parameter by the divider parameter and returns the quotient as a string, or
 * null if either is missing or unusable. Both values are read through
 * EventModelClassification.getParam from the function model's PARAMETER children, with
 * screenCommunication passed along. The divider must be a non-empty string that parses as a Long.
 * A string dividend uses integer division, and a Float dividend uses float division followed by
 * rounding.
 */
package co.galtefen.alsma.synscript.function

import android.text.TextUtils
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlin.math.roundToLong

class DivFunction(
    private val functionModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication
) : SSFunction<String> {

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {

        // A null child list ends the call with null. An empty filtered list still goes on to
        // getParam.
        val parameters = functionModel.childClassifications?.filter {
            EventModelType.Type.PARAMETER == it.eventModelType?.type
        } ?: return null
        val divider = EventModelClassification.getParam(parameters,
            EventModelType.Type.PARAM_DIVIDER, screenCommunication)
        val dividend = EventModelClassification.getParam(parameters,
            EventModelType.Type.PARAM_DIVIDEND, screenCommunication)

        // A divider of any other type, such as a Float, or an empty or non-numeric string, falls
        // through to the null on the last line.
        if (divider is String && !TextUtils.isEmpty(divider)) {
            val divisor = divider.toLongOrNull()
            if (divisor != null) {
                // A Float dividend is divided as a Float and rounded half up. For example, 7.0 / 2
                // gives 3.5, which rounds to "4".
                return if (dividend is String && !TextUtils.isEmpty(dividend)) {
                    // Long division truncates toward zero: "7" / "2" gives "3", "-7" / "2" gives
                    // "-3". A divisor of "0" yields null.
                    val multiplier = dividend.toLongOrNull() ?: return null
                    if (divisor == 0L) null else (multiplier / divisor).toString()
                } else if (dividend is Float) {

                    (dividend / divisor).roundToLong().toString()
                } else {
                    // An empty string dividend, or a dividend of any other type, gives null.
                    null
                }
            }
        }
        return null
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

    /**
     * The result comes only from executeFunWithResult. executeFun and setVars do nothing here.
     */
    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override suspend fun executeFun() {

    }

}
