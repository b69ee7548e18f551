/*
 * Reads a filter parameter from a JSON object's "value_id" and "name" fields and writes it back as
 * an object holding only "value_id".
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.filter.FilterParameter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FilterParameterSerializerDeserializer : JsonDeserializer<FilterParameter?>, JsonSerializer<FilterParameter?> {

    //Runtime json deserializing
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): FilterParameter? {
        if (json != null && !json.isJsonObject) {
            return null
        }

        // Each field below is read with a nullable get, so a missing key gives null rather than an
        // error.
        val jsonObject = json!!.asJsonObject

        // A JSON null here gives null, like "name", which is null-checked first.
        val valueId: String? = jsonObject.get("value_id")?.takeIf { !it.isJsonNull }?.asString

        var name: String? = jsonObject.get("name")?.let {
            if(!it.isJsonNull){
                it.asString
            }else{
                null
            }
        }

        // A missing or null name becomes "", while valueId may stay null.
        return FilterParameter(valueId, name ?: "")
    }

    //Runtime json serializing
    override fun serialize(src: FilterParameter?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        if (src == null) {
            return JsonNull.INSTANCE
        }

        val jsonObject = JsonObject()

        // Name is not written, so reading this output back gives name ""; a null valueId is stored
        // as JSON null.
        jsonObject.addProperty("value_id", src.valueId)

        return jsonObject
    }
}
