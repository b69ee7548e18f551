/*
 * Reads a JSON object into ClassificationAllValues, which is filled as a mutable map from each
 * JSON key to a deserialized item.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem
import co.galtefen.alsma.data.model.classification.ClassificationAllValues
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Десериализатор для [ClassificationAllValues].
 */
class ClassificationAllValuesDeserializer : JsonDeserializer<ClassificationAllValues> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ClassificationAllValues? {
        return json?.let {
            // This return leaves deserialize itself, so a null or non-object element gives null
            // instead of an empty map.
            if (it.isJsonObject.not()) return null

            val classification = ClassificationAllValues()
            // Null values are kept under their keys, which the value type of the map does not admit.
            @Suppress("UNCHECKED_CAST")
            val entries = classification as MutableMap<String, ClassificationAllValueItem?>

            it.asJsonObject.entrySet().forEach { entity ->
                if (entity.value.isJsonObject) {
                    val classUnit = context?.deserialize<ClassificationAllValueItem>(
                        entity.value,
                        ClassificationAllValueItem::class.java
                    )
                    entries[entity.key] = classUnit

                } else {
                    entries[entity.key] = null
                }
            }
            classification
        }
    }
}
