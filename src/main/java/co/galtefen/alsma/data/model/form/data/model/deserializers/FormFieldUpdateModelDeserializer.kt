/*
 * Mirrors the FormFieldModel deserializer for FormFieldUpdateModel. It fills the declared
 * non-transient fields from a JSON object by reflection and collects leftover or mismatched values
 * into additionalFields. Unknown keys are gathered before any field is set. Type checks then
 * decide, field by field, whether a value is assigned or kept aside under the field's Java name.
 * Null or non-object input returns null rather than an empty model.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers

import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.jvm.Transient

class FormFieldUpdateModelDeserializer : JsonDeserializer<FormFieldUpdateModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FormFieldUpdateModel? {

        json ?: return null
        if (!json.isJsonObject) return null

        val formFieldUpdateModel = FormFieldUpdateModel()
        val unknownFields = HashMap<String, JsonElement>()

        // Fields marked transient, by modifier or by the Kotlin annotation, are left out of both
        // key matching and filling.
        val fields = FormFieldUpdateModel::class.java.declaredFields
            .filter { !Modifier.isTransient(it.modifiers) }
            .filter { !it.isAnnotationPresent(Transient::class.java) }

        // Each field contributes one name: its SerializedName value if annotated, else its Java
        // name. Keys that match only an alternate therefore land in unknownFields while still
        // filling the field.
        val fieldNames = fields.map {
            if (it.getAnnotation(SerializedName::class.java) == null) {
                it.name
            } else {
                val annotation = it.getAnnotation(SerializedName::class.java)
                annotation!!.value
            }
        }

        // JSON keys that match no declared field are kept as additional fields
        json.asJsonObject.entrySet()
            .filter { !fieldNames.contains(it.key) }
            .forEach {
                val key: String = it.key
                val value: JsonElement = it.value

                unknownFields[key] = value
            }

        // The filter keeps a field if the object holds its Java name, its SerializedName value or
        // one of its alternates, checked in that order.
        fields.filter {
            if (json.asJsonObject.has(it.name)) {
                true
            } else {
                val annotation = it.getAnnotation(SerializedName::class.java) ?: return@filter false
                var res = json.asJsonObject.has(annotation.value)
                if (!res) {
                    res = annotation.alternate.any {s ->
                        json.asJsonObject.has(s)
                    }
                }

                res
            }
        }.forEach {
            it.isAccessible = true

            // The Java field name wins over the annotated names when both keys are present in the
            // object.
            var entryElement = json.asJsonObject.get(it.name)
            if (entryElement == null && it.getAnnotation(SerializedName::class.java) != null) {
                val jsonObject = json.asJsonObject

                entryElement = getJsonFieldFromAnnotation(jsonObject, it.getAnnotation(SerializedName::class.java)!!)
            }
            entryElement?.let {element ->
                if (element.isJsonPrimitive) {
                    // A string primitive is assigned as is only to String fields. A primitive
                    // field gets the context's conversion of any primitive, e.g. "3" or 3 into an
                    // Int. For a JSON string bound for an Int field, the String branch is skipped
                    // because isString is false.
                    if (element.asJsonPrimitive.isString && isString(it)) {
                        it.set(formFieldUpdateModel, element.asString)
                    } else if (it.type.isPrimitive) {
                        val deserialized = context!!.deserialize<Any>(element, it.genericType)
                        it.set(formFieldUpdateModel, deserialized)
                    } else {
                        // Boxed fields take any primitive through the context. Non-primitive,
                        // non-boxed, non-String fields, such as lists or nested models, do not
                        // accept a bare primitive; the value is kept as an additional field.
                        if (isBoxedPrimitive(it)) {
                            it.set(formFieldUpdateModel, context!!.deserialize(element, it.genericType))
                        } else {
                            if (!it.type.isPrimitive) {
                                unknownFields[it.name] = element
                            }
                        }
                    }
                } else {
                    // A non-primitive JSON value, such as an object, array or JsonNull, cannot
                    // fill a scalar or String field and is stored aside. Other fields are handed
                    // to the context with their generic type.
                    if (it.type.isPrimitive || isString(it) || isBoxedPrimitive(it)) {
                        if (it.type.isPrimitive || isString(it) || isBoxedPrimitive(it)) {
                            unknownFields[it.name] = element
                        }
                    } else {
                        it.set(formFieldUpdateModel, context!!.deserialize(element, it.genericType))
                    }
                }

                it.isAccessible = false
            }
        }

        // The map mixes keys with no matching field and values that failed the type checks. For
        // the latter, the Java field name is the key.
        formFieldUpdateModel.additionalFields = unknownFields
        return formFieldUpdateModel
    }

    /**
     * Prefers the annotation's main name; among alternates, the first one found in the object is
     * used. Returns null when none is present.
     */
    private fun getJsonFieldFromAnnotation(jsonObject: JsonObject, annotation: SerializedName): JsonElement? {
        if (jsonObject.has(annotation.value)) {
            return jsonObject[annotation.value]
        }

        if (annotation.alternate.any { jsonObject.has(it) }) {
            val field = annotation.alternate.firstOrNull {
                jsonObject.has(it)
            }
            return if (field != null) {
                jsonObject[field]
            } else null
        }

        return null
    }

    private fun isString(field: Field): Boolean {
        return field.type == String::class.java || field.type == String::class.java
    }

    /**
     * Matches both the primitive classes (Boolean::class.java and the like) and their wrapper
     * classes (javaObjectType).
     */
    private fun isBoxedPrimitive(field: Field): Boolean {
        return field.type == Boolean::class.java ||
                field.type == Long::class.java ||
                field.type == Int::class.java ||
                field.type == Float::class.java ||
                field.type == Double::class.java ||
                field.type == Byte::class.java ||
                field.type == Short::class.java ||
                field.type == Char::class.java ||
                field.type == Boolean::class.javaObjectType ||
                field.type == Long::class.javaObjectType ||
                field.type == Int::class.javaObjectType ||
                field.type == Float::class.javaObjectType ||
                field.type == Double::class.javaObjectType ||
                field.type == Byte::class.javaObjectType ||
                field.type == Short::class.javaObjectType ||
                field.type == Char::class.javaObjectType
    }
}
