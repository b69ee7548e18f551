/*
 * Translates title style entries between JSON and concrete style classes. Deserialize chooses a
 * class from a separate string key, and serialize derives that key from the style's exact runtime
 * class. Serialization writes the concrete class's fields through the Gson context and adds the
 * key as a "style" property, so the object carries the name needed to read it back. Keys or
 * classes that are not listed give null in both directions.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.IModularStyleSerializer
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle
import co.galtefen.alsma.data.model.form.style.title.TitleFontWeight
import co.galtefen.alsma.data.model.form.style.title.TitleTextAlign
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationColor
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationSize
import co.galtefen.alsma.data.model.form.style.title.ornament.TitleOrnamentDecorationType

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

class TitleStyleDeserializer : IModularStyleDeserializer<ITitleStyle>,
        IModularStyleSerializer<ITitleStyle> {

    override fun deserialize(key: String, json: JsonElement, context: JsonDeserializationContext): ITitleStyle? {
        // The keys "title_text_align" and "title_font_align" both read into TitleTextAlign, but
        // serialize writes only "title_text_align", so an entry read under "title_font_align" is
        // written back under the other key.
        return when (key) {
            "title_font_weight" -> context.deserialize<ITitleStyle>(json, TitleFontWeight::class.java)
            "title_decoration_ornament_color" -> context.deserialize<ITitleStyle>(json, TitleOrnamentDecorationColor::class.java)
            "title_font_size" -> context.deserialize<ITitleStyle>(json, TitleFontSize::class.java)
            "title_text_align" -> context.deserialize<ITitleStyle>(json, TitleTextAlign::class.java)
            "title_decoration_ornament_size" -> context.deserialize<ITitleStyle>(json, TitleOrnamentDecorationSize::class.java)
            "title_decoration_ornament_type" -> context.deserialize<ITitleStyle>(json, TitleOrnamentDecorationType::class.java)
            "title_font_align" -> context.deserialize<ITitleStyle>(json, TitleTextAlign::class.java)
            else -> null
        }
    }

    override
            fun serialize(style: ITitleStyle, context: JsonSerializationContext): JsonElement? {

        val className: String?
        className = when (style::class.java) {
            TitleFontWeight::class.java -> "title_font_weight"
            TitleFontSize::class.java -> "title_font_size"
            TitleTextAlign::class.java -> "title_text_align"
            TitleOrnamentDecorationType::class.java -> "title_decoration_ornament_type"
            TitleOrnamentDecorationSize::class.java -> "title_decoration_ornament_size"
            TitleOrnamentDecorationColor::class.java -> "title_decoration_ornament_color"
            else -> null
        }

        // Any ITitleStyle class missing from the table above returns null here, because matching
        // is exact rather than by subtype.
        if (className == null) return null

        // The concrete class is passed so Gson writes that class's fields, and the result must be
        // a JSON object for the next step.
        val json = context.serialize(style, style::class.java)

        json.asJsonObject.addProperty("style", className)

        return json
    }

}
