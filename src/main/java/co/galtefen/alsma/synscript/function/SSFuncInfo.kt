/*
 * Holds a log list and a key that are passed into a function call.
 */
package co.galtefen.alsma.synscript.function

data class SSFuncInfo(
        val logList: ArrayList<String> = arrayListOf<String>(),
        var key: String = ""
)
