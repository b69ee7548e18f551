/*
 * Hands a non-null JSON element with its Gson context to the DateTimeFormDataModel constructor,
 * which does the parsing.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.data.model.DateTimeFormDataModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Десериализатор для модели [DateTimeFormDataModel].
 */
class DateTimeFormDataModelDeserializer : JsonDeserializer<DateTimeFormDataModel> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): DateTimeFormDataModel? {
        // Null input yields null without calling the constructor. The context may be null and is
        // passed on as it is.
        json ?: return null
        return DateTimeFormDataModel(json, context)
    }
}
