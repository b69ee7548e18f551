/*
 * Checks whether a string parses as JSON by trying SynergySDK deserialisation; any Exception means
 * the string is not valid.
 */
package co.galtefen.alsma.utils

import co.galtefen.alsma.data.SynergySDK

object JsonUtils {
    fun isValidJson(string: String): Boolean {
        try {
            SynergySDK.getInstance().fromJson(string, Any::class.java)
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
