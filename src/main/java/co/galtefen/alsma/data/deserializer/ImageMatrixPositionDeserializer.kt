/*
 * Parses a space-separated position string such as "center bottom" into the horizontal and
 * vertical alignments of an ImageMatrixPosition.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.ad.TextAlign.HorAlign
import co.galtefen.alsma.data.model.form.style.ad.TextAlign.VerAlign
import co.galtefen.alsma.data.model.form.style.image.ImageMatrixPosition
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ImageMatrixPositionDeserializer : JsonDeserializer<ImageMatrixPosition> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ImageMatrixPosition? {
        if (json == null || !json.isJsonPrimitive) return null

        var horAlign: HorAlign?
        var verAlign: VerAlign?

        val value = json.asString?:return null

        horAlign = null
        verAlign = null

        // Tokens may come in any order and unknown tokens are ignored; a later token for the same
        // axis replaces an earlier one, so "left right top" gives RIGHT and TOP.
        value
            .split(" ")
            .forEach {
                when (it) {
                    "left" -> horAlign = HorAlign.LEFT
                    "right" -> horAlign = HorAlign.RIGHT
                    "center" -> horAlign = HorAlign.CENTER
                    "top" -> verAlign = VerAlign.TOP
                    "middle" -> verAlign = VerAlign.CENTER
                    "bottom" -> verAlign = VerAlign.BOTTOM
                }
            }

        // An axis with no matching token stays null; for example "top" alone gives (null, TOP).
        return ImageMatrixPosition(horAlign, verAlign)
    }

}
