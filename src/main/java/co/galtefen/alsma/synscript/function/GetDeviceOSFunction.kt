/*
 * Script function whose result is always the fixed DEVICE_OS_ID string; executeFun does nothing
 * and variables are ignored.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.synscript.variable.SSVariable

class GetDeviceOSFunction: SSFunction<String> {

    override suspend fun executeFun() {
    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? =
        DEVICE_OS_ID

    override fun isFunctionWithResult(): Boolean =
        true

    override fun setVars(vararg vars: SSVariable<String>) {}

    companion object {
        /**
         * A constant, so every call returns the same text on any device.
         */
        const val DEVICE_OS_ID = "2882303765241605132"
    }
}
