/*
 * Converts a ColorSampleFormDataModel to and from a bare JSON string holding its colorString, so
 * the model appears in JSON as a single primitive rather than as an object.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.ColorSampleFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ColorSampleFormDataModelTypeAdapter : JsonDeserializer<ColorSampleFormDataModel>, JsonSerializer<ColorSampleFormDataModel> {

    override fun serialize(src: ColorSampleFormDataModel?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return src?.let {
            JsonPrimitive(it.colorString)
        } ?: JsonNull.INSTANCE
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorSampleFormDataModel? {
        // Objects, arrays and JsonNull fail the primitive check and give null instead of throwing,
        // while numbers and booleans are still read through asString.
        return json?.takeIf { it.isJsonPrimitive }
            ?.let {
                ColorSampleFormDataModel(it.asString)
            }
    }
}
