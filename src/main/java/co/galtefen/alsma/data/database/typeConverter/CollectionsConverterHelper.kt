/*
 * Parses JSON into a generic type; because the function is inline and reified, the TypeToken keeps
 * the full type, so Gson builds typed elements.
 */
package co.galtefen.alsma.data.database.typeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CollectionsConverterHelper {
    inline fun <reified T> jsonToCollectionOfObjects(
        gson: Gson,
        string: String
    ): T {
        val type = object : TypeToken<T>() {}.type
        var redabme = gson.fromJson<T>(string, type)

        return redabme
    }
}
