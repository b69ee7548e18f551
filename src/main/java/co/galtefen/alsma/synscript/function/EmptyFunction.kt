/*
 * Returns the literal string "empty" as its result. setVars and executeFun do nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.synscript.variable.SSVariable

class EmptyFunction : SSFunction<String> {
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String {
        return "empty"
    }

    override suspend fun executeFun() {
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

}
