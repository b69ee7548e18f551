/*
 * Builds an ExploreDataFormDataModelCollection from a JSON array, letting the Gson context turn
 * each element into an ExploreDataFormDataModel. If that gives nothing usable, it falls back to a
 * one-item collection built from the first element's "name". Null or non-array input returns null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ExploreDataFormDataModelCollectionDeserializer : JsonDeserializer<ExploreDataFormDataModelCollection> {
    // ToDo: serializers list for serializing
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ExploreDataFormDataModelCollection? {
        if (json == null) return null
        if (!json.isJsonArray) {
            return null
        }
        // The anonymous TypeToken subclass keeps the generic list type at runtime, so the context
        // knows to deserialize each element as ExploreDataFormDataModel.
        val token: TypeToken<MutableList<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>> =
            object : TypeToken<MutableList<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>>() {}
        val parsedData = context!!.deserialize<MutableList<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>>(json, token.type)
        // && binds tighter than ||, so the fallback runs on an empty result, or when the first
        // item has neither names nor values.
        if (
            parsedData.isNullOrEmpty() ||
            parsedData.first().names.isNullOrEmpty() && parsedData.first().values.isNullOrEmpty()
        ) {
            // Nothing usable was parsed: read the first element's "name" field directly
            json.asJsonArray.takeIf { it.size() > 0 }?.get(0)?.asJsonObject?.takeIf { it.has("name") }?.let { firstElement: JsonObject ->
                return ExploreDataFormDataModelCollection(listOf(context.deserialize<TextLocaleFormDataModel>(firstElement.get("name"), TextLocaleFormDataModel::class.java)
                    .let {
                        ExploreDataFormDataModelCollection.ExploreDataFormDataModel(it)
                    }))
            }
        }
        // If the first element has no "name" key, the parsed result is returned unchanged.
        return ExploreDataFormDataModelCollection(parsedData)
    }
}
