/*
 * Parses a CSS-like shadow string into two offsets, an optional blur and spread, and a colour. The
 * rgba(...) part is cut out and handed to SynergyColorParser, and the space-separated tokens
 * before it are read by position as pixel lengths.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.FillBgShadow.FillBgShadowValue
import co.galtefen.alsma.data.utils.SynergyColorParser
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FillBgShadowValueDeserializer : JsonDeserializer<FillBgShadowValue> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FillBgShadowValue? {
        if (json == null || !json.isJsonPrimitive) {
            return null
        }
        val stringValue = json.asString

        // parse color
        val startColor = stringValue.indexOf("rgba")
        // The color runs from "rgba" to the first ")". indexOf gives -1 when "rgba" is absent, and
        // the value is then not read.
        val endColor = stringValue.indexOf(")") + 1
        if (startColor < 0 || endColor <= startColor) {
            return null
        }
        val htmlColor = stringValue.substring(startColor, endColor)
        val color = SynergyColorParser.parseColor(htmlColor)

        // Tokens are collected up to the first one starting with "rgba", so spaces inside the
        // colour don't matter; for "2px 4px 6px rgba(0, 0, 0, 0.5)" parts becomes ["2px", "4px",
        // "6px"].
        val parts = ArrayList<String>()
        for (s in stringValue.split(" ")) {
            if (s.startsWith("rgba")) {
                break
            } else {
                parts.add(s)
            }
        }

        // parse props
        val offsetX = if (parts.isNotEmpty())
            parts[0]
                .replace("px", "")
                .toFloatOrNull() ?: 0.0f
        else 0.0f
        val offsetY = if (parts.size >= 2) parts[1]
            .replace("px", "")
            .toFloatOrNull() ?: 0.0f
        else 0.0f
        // Blur is read only with three or four tokens and spread only with four; the example above
        // gives offsetX 2, offsetY 4, blur 6, spread null. Five or more tokens leave both null.
        val blur = if (parts.size == 3 || parts.size == 4) parts[2]
            .replace("px", "")
            .toFloatOrNull()
        else null
        val spread = if (parts.size == 4) parts[3]
            .replace("px", "")
            .toFloatOrNull()
        else null

        return FillBgShadowValue(offsetX, offsetY, blur, spread, color)
    }

}
