/*
 * Converts IntFormDataModel to and from a bare JSON number, so its value is written directly
 * rather than inside an object. A null model serializes to JSON null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.IntFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IntFormDataModelSerializerDeserializer : JsonSerializer<IntFormDataModel>, JsonDeserializer<IntFormDataModel> {

    override fun serialize(
        src: IntFormDataModel?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if (src == null) return JsonNull.INSTANCE
        return JsonPrimitive(src.value)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): IntFormDataModel? {
        var model: IntFormDataModel? = null
        // Any JSON primitive is read with asInt; for example, 7 or "7" both give value 7. Null,
        // JsonNull, objects and arrays return null instead of a model.
        if (json != null && !json.isJsonNull && json.isJsonPrimitive) {
            model = IntFormDataModel()
            model.value = json.asInt
        }
        return model
    }
}
