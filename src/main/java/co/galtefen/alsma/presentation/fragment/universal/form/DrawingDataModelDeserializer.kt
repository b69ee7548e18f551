/*
 * Gson deserializer that builds a DrawingDataModel from a JSON object. It copies the id, file and
 * file_url members only when each is present and a primitive. A JSON null, or any element that is
 * not an object, yields null.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.form.data.model.DrawingDataModel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class DrawingDataModelDeserializer : JsonDeserializer<DrawingDataModel> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): DrawingDataModel? {
        // The !! throws if Gson passes a Kotlin null. A JSON null literal returns null instead.
        if (json!!.isJsonNull)
            return null
        return if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            val idJsonElement = jsonObject.get("id")
            val fileJsonElement = jsonObject.get("file")
            val fileUrlJsonElement = jsonObject.get("file_url")
            DrawingDataModel()
                    .apply {
                        // A member that is missing, or is an object, array or JSON null, keeps the
                        // default from DrawingDataModel(). asString turns a number or boolean into
                        // its text form.
                        if (idJsonElement != null && idJsonElement.isJsonPrimitive) {
                            id = idJsonElement.asString
                        }
                        if (fileJsonElement != null && fileJsonElement.isJsonPrimitive) {
                            file = fileJsonElement.asString
                        }
                        if (fileUrlJsonElement != null && fileUrlJsonElement.isJsonPrimitive) {
                            fileUrl = fileUrlJsonElement.asString
                        }
                    }
        } else null
    }
}
