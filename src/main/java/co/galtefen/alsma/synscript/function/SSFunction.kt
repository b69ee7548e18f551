package co.galtefen.alsma.synscript.function

import android.text.TextUtils
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlin.jvm.JvmStatic

/**
 * Contract for script functions. Callers check isFunctionWithResult to choose between executeFun
 * and executeFunWithResult.
 */
interface SSFunction<R> {

    suspend fun executeFun()
    suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): R?
    fun isFunctionWithResult(): Boolean
    fun setVars(vararg vars: SSVariable<String>)

    companion object {

        @JvmStatic
        fun getFloatValue(aValue: Any?): Float? {
            if (aValue == null) {
                return null
            }

            // An empty String gives null, not zero. Text that does not parse, such as "1,5", also
            // gives null.
            return if (aValue is String && !TextUtils.isEmpty(aValue as String?)) {
                (aValue as String?)!!.toFloatOrNull()
            } else if (aValue is TextLocaleFormDataModel) {
                //if value is TextLocale View they net to get first element if is exist
                val value = aValue.value
                //in this place we get always first entry of array and ignore others
                val entry = value?.firstOrNull()
                entry?.value?.toFloatOrNull()
            } else {
                null
            }
        }

        @JvmStatic
        fun getLongValue(aValue: Any?): Long? {
            if (aValue == null) {
                return null
            }

            // Parsing "1.5" as a Long fails and gives null; it is not truncated.
            return if (aValue is String && !TextUtils.isEmpty(aValue as String?)) {
                (aValue as String?)!!.toLongOrNull()
            } else if (aValue is DateTimeZoneFormDataModel) {
                // Date values become a timestamp through DateTimeUtils, with the time zone taken
                // into account.
                DateTimeUtils.stringToTimestampTZ(aValue.value, true)
            }
            else if (aValue is TextLocaleFormDataModel) {
                //if value is TextLocale View they net to get first element if is exist
                val value = aValue.value
                //in this place we get always first entry of array and ignore others
                val entry = value.firstOrNull()
                entry?.value?.toLongOrNull()
            } else {
                null
            }
        }


        @JvmStatic
        fun getStringValue(aValue: Any?): String? {
            if (aValue == null) {
                return null
            }

            // An empty String gives null here, so callers cannot tell it apart from a missing
            // value.
            return if (aValue is String && !TextUtils.isEmpty(aValue as String?)) {
                aValue
            } else if (aValue is TextLocaleFormDataModel) {
                //if value is TextLocale View they net to get first element if is exist
                val viewEntryData = aValue.value
                //in this place we get always first entry of array and ignore others
                val entryDataModel = viewEntryData.firstOrNull()
                // Only the first locale entry is returned, so other languages are dropped.
                return entryDataModel?.value
            } else {
                null
            }
        }



    }
}

/**
 * Extension forms of the SSFunction value readers, as the script functions call them on a
 * parameter's value.
 */
fun Any?.getFloatValue(): Float? = SSFunction.getFloatValue(this)

fun Any?.getLongValue(): Long? = SSFunction.getLongValue(this)

fun Any?.getStringValue(): String? = SSFunction.getStringValue(this)
