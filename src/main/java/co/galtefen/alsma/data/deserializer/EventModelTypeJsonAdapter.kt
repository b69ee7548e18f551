/*
 * Converts an event model type between a bare JSON string and EventModelType, keeping the raw
 * string next to the parsed enum.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EventModelTypeJsonAdapter : JsonDeserializer<EventModelType>,
    JsonSerializer<EventModelType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EventModelType? {

        if (json == null || json.isJsonNull || !json.isJsonPrimitive) {
            return null
        }

        // Read before the enum lookup so the exact text is kept even when it matches no Type
        // constant.
        val typeString = json.asString

        // When the context is missing or yields null, the type falls back to OTHER; for example
        // "foo" gives EventModelType(OTHER, "foo").
        val type =
            context?.deserialize<EventModelType.Type>(json, EventModelType.Type::class.java)
                ?: EventModelType.Type.OTHER

        return EventModelType(type, typeString)
    }

    override fun serialize(
        src: EventModelType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes rawValue back as a JSON string, or JSON null when src or its rawValue is null.
        return src?.rawValue?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }

}
