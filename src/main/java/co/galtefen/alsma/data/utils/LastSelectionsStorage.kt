/*
 * Keeps the last selection per key as JSON strings in a process-wide in-memory map, serialising
 * and parsing through the SynergySDK instance, so nothing survives a process restart.
 */
package co.galtefen.alsma.data.utils

import co.galtefen.alsma.data.SynergySDK
import java.lang.reflect.Type

object LastSelectionsStorage {

    const val CALENDAR_SELECTION_KEY_NAME = "CALENDAR_SELECTION_KEY_NAME"
    const val CHAT_SELECTION_KEY_NAME = "CHAT_SELECTION_KEY_NAME"

    private val selectionsMap = HashMap<String, String>()

    fun<T> fromJson(aName: String, aType: Class<T>): T? {
        // Returns null when nothing was stored under the name.
        return selectionsMap[aName]?.let { SynergySDK.getInstance().fromJson(it, aType) }
    }

    fun toJson(aName: String, aObject: Any, aType: Type) {
        selectionsMap[aName] = SynergySDK.getInstance().toJson(aObject, aType)
    }

    fun reset(aName: String) {
        selectionsMap.remove(aName)
    }

    fun clear() {
        selectionsMap.clear()
    }
}
