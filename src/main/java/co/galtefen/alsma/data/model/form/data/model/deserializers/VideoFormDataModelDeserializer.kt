/*
 * Reads a VideoFormDataModel from a JSON object carrying id and url. JSON null and any non-object
 * value give null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.VideoFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class VideoFormDataModelDeserializer : JsonDeserializer<VideoFormDataModel> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VideoFormDataModel? =
        if (json!!.isJsonNull) {
            null
        } else if (json.isJsonObject) {
            // Each property is read as text only when it is a JSON primitive, so a numeric id 42
            // becomes "42". A missing key, nested object or array leaves that argument null.
            val obj = json.asJsonObject
            val idJson = obj.get("id")
            val urlJson = obj.get("url")
            VideoFormDataModel(
                if (idJson != null && idJson.isJsonPrimitive) idJson.asString else null,
                if (urlJson != null && urlJson.isJsonPrimitive) urlJson.asString else null)
        } else {
            null
        }
}
