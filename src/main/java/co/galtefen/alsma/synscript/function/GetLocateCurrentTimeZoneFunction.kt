/*
 * Script function that returns the device's default time zone id, plus a callback variant that
 * also reports the current offset.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.synscript.variable.SSVariable

import java.util.HashMap
import java.util.TimeZone

class GetLocateCurrentTimeZoneFunction: SSFunction<String> {

    override suspend fun executeFun() {

    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        return TimeZone.getDefault().id
    }

    /**
     * Returns false and does nothing when no callback is given; otherwise it passes the map to the
     * callback and returns true.
     */
    fun executeFun(callBackFunc: ((timeZone: HashMap<String,String>) -> Unit)?): Boolean {
        callBackFunc?.let { cb ->
            val res = HashMap<String, String>()
            res["name"] = TimeZone.getDefault().id
            // Offset at the current moment, so daylight saving is included; milliseconds divided
            // by 1000 give seconds, e.g. UTC+3 gives "10800".
            res["shift"] = (TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000L).toString()
            cb.invoke(res)
            return true
        }
        return false
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

}
