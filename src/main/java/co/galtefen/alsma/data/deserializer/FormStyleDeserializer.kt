/*
 * Maps form-level style entries (hide icon, border colour, background colour) to typed objects and
 * back. Reading picks the class by key and lets the Gson context fill it. Writing picks the key by
 * exact runtime class and adds it to the serialized object as "style".
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.IModularStyleSerializer
import co.galtefen.alsma.data.model.form.style.form.FormBackgroundColor
import co.galtefen.alsma.data.model.form.style.form.FormBorderColor
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle
import co.galtefen.alsma.data.model.form.style.form.IFormStyle
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

class FormStyleDeserializer : IModularStyleDeserializer<IFormStyle>, IModularStyleSerializer<IFormStyle>{

    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): IFormStyle? = when(key){
        "field_hide_icon", "hide_icon" -> {
            context.deserialize<HideIconStyle>(json, HideIconStyle::class.java)
        }
        "form_border_color" -> {
            context.deserialize<FormBorderColor>(json, FormBorderColor::class.java)
        }
        "form_bg_color" -> {
            context.deserialize<FormBackgroundColor>(json, FormBackgroundColor::class.java)
        }
        else -> null
    }

    override fun serialize(
        style: IFormStyle,
        context: JsonSerializationContext
    ): JsonElement? {

        // Exact class match: subclasses and other IFormStyle types yield null. The result must
        // serialize to a JSON object for the "style" tag to be added.
        val key: String = when(style.javaClass){
            HideIconStyle::class.java -> "hide_icon"
            FormBorderColor::class.java -> "form_border_color"
            FormBackgroundColor::class.java -> "form_bg_color"
            else -> null
        }?: return null

        return context.serialize(style, style.javaClass).also {
            it.asJsonObject.addProperty("style", key)
        }

    }
}
