/*
 * Stores any non-null JSON element unchanged inside a SynergyWildCardValue and writes that same
 * element back on serialization, so arbitrary JSON round-trips untouched. JSON null maps to null
 * and back.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.SynergyWildCardValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SynergyWildCardDeserializer : JsonDeserializer<SynergyWildCardValue?>,
    JsonSerializer<SynergyWildCardValue?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SynergyWildCardValue? {
        if(json == null || json.isJsonNull){
            return null
        }
        // The element is wrapped as it is, with no check of its kind, so objects, arrays and
        // primitives are all accepted.
        return SynergyWildCardValue(json)
    }

    override fun serialize(
        src: SynergyWildCardValue?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if(src == null){
            return JsonNull.INSTANCE
        }
        return src.jsonElement
    }
}
