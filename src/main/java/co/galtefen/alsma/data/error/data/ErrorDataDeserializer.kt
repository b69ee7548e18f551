/*
 * Gson deserializer that turns a JSON object of error details into a map from each key to a typed
 * IErrorData. deserialize passes every entry to parseErrorData, which chooses a payload by key
 * name first and by the value's primitive kind second. Entries it cannot classify stay in the map
 * with a null value.
 */
package co.galtefen.alsma.data.error.data

import co.galtefen.alsma.data.model.MultipleAccountsData
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.response.WizardElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ErrorDataDeserializer : JsonDeserializer<Map<String, IErrorData?>> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, IErrorData?>? {
        val map = HashMap<String, IErrorData?>()
        // A top-level value that is not an object gives a null map, not an empty one.
        if (!json.isJsonObject) return null
        for (entry in json.asJsonObject.entrySet()) {
            map[entry.key] = parseErrorData(entry, context)
        }
        return map
    }

    private fun parseErrorData(entry: Map.Entry<String, JsonElement>, context: JsonDeserializationContext): IErrorData? {
        when (entry.key) {
            "wizard" -> return (context.deserialize<Any>(entry.value, object : TypeToken<List<WizardElement>?>() {}.type) as List<WizardElement>?)?.let { WizardErrorData(it) }
            "accounts" -> return MultipleAccountsData(context.deserialize<Any>(entry.value, object : TypeToken<List<StructuredListItem?>?>() {}.type) as List<StructuredListItem?>?)
            "terms_and_conds" -> return context.deserialize<TermsAndConditionsData>(entry.value, TermsAndConditionsData::class.java)
        }
        // For any other key, strings and booleans are wrapped, while numbers, arrays, objects and
        // JSON null map to null, so {"code":5} stores code with a null value.
        if (entry.value.isJsonPrimitive) {
            val cd = entry.value as JsonPrimitive
            if (cd.isString) return StringErrorData(cd.asString)
        }
        if (entry.value.isJsonPrimitive) {
            val cd = entry.value as JsonPrimitive
            if (cd.isBoolean) return BooleanErrorData(cd.asBoolean)
        }
        return null
    }
}
