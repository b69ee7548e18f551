/*
 * Keeps every field of a filter value item through a read and write. deserialize reads the same
 * JSON object twice: once into AbstractFilterValueItem for typed access, and once into a raw field
 * map kept on the item. serialize writes only that map back.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.AbstractFilterValueItem
import co.galtefen.alsma.data.model.FilterValueItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FilterValueItemSerializerDeserializer : JsonSerializer<FilterValueItem?>, JsonDeserializer<FilterValueItem?> {
    override fun serialize(src: FilterValueItem?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        if (src == null) {
            return JsonNull.INSTANCE
        }
        // An item whose stored map is null is written as JSON null.
        val allAsJsonElements = src.allAsJsonElements ?: return JsonNull.INSTANCE

        return context.serialize(allAsJsonElements)
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): FilterValueItem? {
        if (json == null) return null

        if (!json.isJsonObject) return null

        val item: AbstractFilterValueItem = context?.deserialize(json, AbstractFilterValueItem::class.java)?:return null

        // Second pass over the same object; the map holds each key with its untouched JsonElement,
        // including keys AbstractFilterValueItem has no field for.
        val map: HashMap<String, JsonElement>? = context.deserialize(json, object : TypeToken<HashMap<String?, JsonElement?>?>() {}.type
        )

        val valueItem: FilterValueItem = FilterValueItem(item)

        valueItem.allAsJsonElements = map

        return valueItem
    }
}
