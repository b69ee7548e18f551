/*
 * Each group receives the style name as the key together with its JSON, and a null answer lets a
 * caller try another group.
 */
package co.galtefen.alsma.data.model.form.style

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * Reads one group of styles; answers null for a style name that the group does not know.
 */
interface IModularStyleDeserializer<T : IStyle> {
    fun deserialize(key: String, json: JsonElement, context: JsonDeserializationContext): T?
}
