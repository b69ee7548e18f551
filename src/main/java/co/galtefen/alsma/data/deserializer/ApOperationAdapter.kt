/*
 * Maps Operation to and from a JSON string. It is written as its operation name in lower case, and
 * read back by trimming and upper-casing the text before Operation.valueOf.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.request.models.ap.Operation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

class ApOperationAdapter : JsonSerializer<Operation?>, JsonDeserializer<Operation?> {

    override fun serialize(src: Operation?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src == null) JsonNull.INSTANCE else JsonPrimitive(src.getOperationName().lowercase())
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Operation? {
        var operation: Operation? = null

        // A missing value, JSON null, an object or an array leaves the result null.
        if ((json != null && !json.isJsonNull) && json.isJsonPrimitive) {
            // Locale.ROOT keeps the upper-casing independent of the device locale, so " abc " is
            // looked up as "ABC".
            operation = Operation.valueOf(json.asString.trim().uppercase(Locale.ROOT))
        }

        return operation
    }
}
