/*
 * Turns a JSON object that maps option-link names to field update payloads into a
 * FieldOptionsDataCollection, and back. Each value is deserialized as a FormFieldUpdateModel
 * through the context. Entries that give null are dropped, and the rest are wrapped with their key
 * and keep their raw JSON. The list is then sorted by order. Serialization rebuilds the object
 * from each item's dataName and stored rawData rather than from its parsed fields.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Модель вытягивания значений optionsLink. Получаем в ответ объект <String, FormFieldUpdateModel> и формируем массив данных для обновления.
 */
class FieldOptionsDataModelDeserializer : JsonDeserializer<FieldOptionsDataCollection>,
    JsonSerializer<FieldOptionsDataCollection> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FieldOptionsDataCollection? {

        // Arrays, primitives and JsonNull give null rather than a parse error.
        return if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            parseFieldOptionsObject(context, jsonObject)
        } else {
            null
        }
    }

    override fun serialize(src: FieldOptionsDataCollection, typeOfSrc: Type, context: JsonSerializationContext): JsonElement  {
        val jsonObject = JsonObject()
        src.updateData.forEach {
            // JsonObject keeps one value per key, so a later item with the same dataName
            // overwrites an earlier one.
            jsonObject.add(it.dataName, it.rawData)
        }
        return jsonObject
    }

    private fun parseFieldOptionsObject(context: JsonDeserializationContext, jsonObject: JsonObject): FieldOptionsDataCollection {
        val fieldOptionsDataModel = FieldOptionsDataCollection()
        jsonObject.entrySet().forEach {
            val optionsLinkName = it.key
            // TypeToken.get on a plain class returns that same class, so this is equivalent to
            // passing FormFieldUpdateModel::class.java.
            val formFieldModel: FormFieldUpdateModel? = context.deserialize(it.value, TypeToken.get(FormFieldUpdateModel::class.java).type)
            formFieldModel?.let { updateModel ->
                optionsLinkName?.let { name ->
                    val model = FieldOptionsFormDataModel(name, updateModel)
                    model.rawData = it.value // for serializing
                    fieldOptionsDataModel.updateData.add(model)
                }
            }
        }
        // sortBy is stable, so items with equal order keep the key order of the source object.
        // Lists of zero or one item skip sorting.
        fieldOptionsDataModel.updateData.takeIf { it.size > 1 }?.apply {
            sortBy {
                it.order
            }
        }
        return fieldOptionsDataModel
    }
}
