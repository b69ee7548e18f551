/*
 * Translates label style entries from a modular style list into typed objects and back.
 * deserialize maps each known key to its class, lets the Gson context fill it, and returns null
 * for any other key. serialize does the reverse by exact runtime class and adds the key under
 * "style" in the written object. The two tables must be kept in step, since an object whose class
 * is missing from serialize's table becomes null.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.IModularStyleSerializer
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.label.LabelFontCase
import co.galtefen.alsma.data.model.form.style.label.LabelFontDecoration
import co.galtefen.alsma.data.model.form.style.label.LabelFontSize
import co.galtefen.alsma.data.model.form.style.label.LabelFontStyle
import co.galtefen.alsma.data.model.form.style.label.LabelHAlign
import co.galtefen.alsma.data.model.form.style.label.LabelTextColor
import co.galtefen.alsma.data.model.form.style.label.LabelVAlign
import co.galtefen.alsma.data.model.form.style.title.TitleFontWeight
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

class LabelStyleDeserializer : IModularStyleDeserializer<ILabelStyle>, IModularStyleSerializer<ILabelStyle>{

    override fun deserialize(
        key: String,
        json: JsonElement,
        context: JsonDeserializationContext
    ): ILabelStyle? = when(key){
        "label_text_color", "label_font_color" -> {
            context.deserialize<LabelTextColor>(json, LabelTextColor::class.java)
        }
        "label_font_size" -> {
            context.deserialize<LabelFontSize>(json, LabelFontSize::class.java)
        }
        "label_font_weight" -> {
            // Label font weight reuses TitleFontWeight from the title styles; because serialize
            // matches by class, every TitleFontWeight passed here is written under
            // "label_font_weight".
            context.deserialize<TitleFontWeight>(json, TitleFontWeight::class.java)
        }
        "label_font_style" -> {
            context.deserialize<LabelFontStyle>(json, LabelFontStyle::class.java)
        }
        "label_text_decoration" -> {
            context.deserialize<LabelFontDecoration>(json, LabelFontDecoration::class.java)
        }
        "label_h_align" -> {
            context.deserialize<LabelHAlign>(json, LabelHAlign::class.java)
        }
        "label_v_align" -> {
            context.deserialize<LabelVAlign>(json, LabelVAlign::class.java)
        }
        "label_font_case" -> {
            context.deserialize<LabelFontCase>(json, LabelFontCase::class.java)
        }
        else -> null
    }

    override fun serialize(
        style: ILabelStyle,
        context: JsonSerializationContext
    ): JsonElement? {
        // For example a LabelHAlign is written as its own fields plus "style": "label_h_align"; a
        // subclass of any listed type matches nothing and gives null.
        val key = when(style.javaClass){
            LabelTextColor::class.java -> "label_text_color"
            LabelFontSize::class.java -> "label_font_size"
            LabelFontStyle::class.java -> "label_font_style"
            LabelFontDecoration::class.java -> "label_text_decoration"
            LabelFontCase::class.java -> "label_font_case"
            LabelHAlign::class.java -> "label_h_align"
            LabelVAlign::class.java -> "label_v_align"
            TitleFontWeight::class.java -> "label_font_weight"
            else -> null
        } ?: return null

        return context.serialize(style, style.javaClass).also {
            it.asJsonObject.addProperty("style", key)
        }
    }
}
