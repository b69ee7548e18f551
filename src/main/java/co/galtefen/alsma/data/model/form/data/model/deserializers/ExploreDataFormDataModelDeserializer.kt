/*
 * Serializes and deserializes a single ExploreDataFormDataModel. Reading copies every key of the
 * JSON object into a map passed to the model. It takes the localized label from "name", or failing
 * that from "cls_value". Writing emits id, sp_object_id, on_click_view_id, cls_name and cls_value,
 * then adds every entry of extraItems on top.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ExploreDataFormDataModelDeserializer : JsonSerializer<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>,
    JsonDeserializer<ExploreDataFormDataModelCollection.ExploreDataFormDataModel> {
    override fun serialize(
        src: ExploreDataFormDataModelCollection.ExploreDataFormDataModel?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if (src == null) {
            return JsonNull.INSTANCE
        }
        val jsonObject = JsonObject()

        jsonObject.addProperty("id", src.id)
        jsonObject.addProperty("sp_object_id", src.spObjectId)
        jsonObject.addProperty("on_click_view_id", src.onClickViewId)
        // Both cls fields are serialized as CLS. If the context is null, add receives null, which
        // JsonObject stores as JsonNull.
        jsonObject.add("cls_name", context?.serialize(src.clsName, ExploreDataFormDataModelCollection.CLS::class.java))
        jsonObject.add("cls_value", context?.serialize(src.clsValue, ExploreDataFormDataModelCollection.CLS::class.java))

        // In case when it has unknown data, so need to save it
        src.extraItems?.forEach {
            // Extra entries are written last, so one whose key matches a fixed field such as "id"
            // replaces the value written above.
            jsonObject.add(it.key, it.value)
        }
        return jsonObject
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ExploreDataFormDataModelCollection.ExploreDataFormDataModel? {
        if (json == null) {
            return null
        }
        if (!json.isJsonObject) {
            return null
        }
        // Every key is copied, including "name" and "cls_value", so the map holds the whole source
        // object and not only unknown keys.
        val additionalData: HashMap<String, JsonElement> = HashMap()
        json.asJsonObject.entrySet().forEach {
            additionalData[it.key] = it.value
        }
        // "name" wins when both keys are present. With neither key, the model gets a null label
        // but still receives the map. A null context also gives a null label.
        return  when {
            json.asJsonObject.has("name") -> {
                ExploreDataFormDataModelCollection.ExploreDataFormDataModel(
                    context?.deserialize(json.asJsonObject.get("name"), TextLocaleFormDataModel::class.java),
                    additionalData)
            }
            json.asJsonObject.has("cls_value") -> {
                ExploreDataFormDataModelCollection.ExploreDataFormDataModel(
                    context?.deserialize(json.asJsonObject.get("cls_value"), TextLocaleFormDataModel::class.java),
                    additionalData)
            }
            else -> ExploreDataFormDataModelCollection.ExploreDataFormDataModel(null, additionalData)
        }
    }
}
