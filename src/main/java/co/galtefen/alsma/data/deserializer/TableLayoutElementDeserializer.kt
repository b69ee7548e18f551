/*
 * Maps table layout elements between JSON and concrete model classes for Gson, acting as both
 * deserializer and serializer for the ITableLayoutElement interface. Reading checks the
 * "media_type" field to choose a concrete class, then hands the same JSON back to the Gson context
 * with that class. Writing picks the target class from the element's runtime type. Both directions
 * leave all field handling to the context, so a null context yields null when reading and JsonNull
 * when writing.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.FilterTableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class TableLayoutElementDeserializer : JsonDeserializer<ITableLayoutElement>, JsonSerializer<ITableLayoutElement> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ITableLayoutElement? {
        return if (json != null && json.isJsonObject) {
            val jsonObject = json.asJsonObject

            // A missing, null or unrecognised "media_type" falls back to TableLayoutElement; for
            // example, "chart" would be read as a plain TableLayoutElement.
            if (jsonObject.has("media_type")) {
                val type = jsonObject["media_type"]
                when {
                    !type.isJsonNull && type.asString == "diagram" -> context?.deserialize(json, DiagramTableLayoutElement::class.java)
                    !type.isJsonNull && type.asString == "filter" -> context?.deserialize(json, FilterTableLayoutElement::class.java)
                    else -> context?.deserialize(json, TableLayoutElement::class.java)
                }
            } else {
                context?.deserialize(json, TableLayoutElement::class.java)
            }
        } else {
            null
        }
    }

    override fun serialize(src: ITableLayoutElement?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE
        } else {
            val type = if (src is DiagramTableLayoutElement) {
                DiagramTableLayoutElement::class.java
            } else {
                TableLayoutElement::class.java
            }
            context?.serialize(src, type) ?: JsonNull.INSTANCE
        }
    }

}
