/*
 * The mirror of IModularStyleDeserializer takes a style of type T with the Gson context, and a
 * null result leaves that style to another group.
 */
package co.galtefen.alsma.data.model.form.style

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

/**
 * Writes one group of styles back with their "style" name; answers null for a class that the
 * group does not know.
 */
interface IModularStyleSerializer<T : IStyle> {
    fun serialize(style: T, context: JsonSerializationContext): JsonElement?
}
