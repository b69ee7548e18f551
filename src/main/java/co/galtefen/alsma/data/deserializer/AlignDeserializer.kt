/*
 * Turns a JSON string into an Align with a horizontal and a vertical part, each resolved through
 * the Gson context as its enum type. A string with a hyphen is split into a horizontal part and a
 * vertical part. A lone word fills one axis and leaves the other null, except that a lone
 * horizontal center also centers vertically. Anything that is not a JSON primitive gives null.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.ad.TextAlign.Align
import co.galtefen.alsma.data.model.form.style.ad.TextAlign.HorAlign
import co.galtefen.alsma.data.model.form.style.ad.TextAlign.VerAlign
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Парсит выравнивание форм. Нужен, тк формы могут задавать выравнивание по вертикали или по горизонтали или комбинированное.
 * В остальном просто парсит комбинированное выравнивание
 */
class AlignDeserializer : JsonDeserializer<Align?> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Align? {

        if (json.isJsonPrimitive) {
            val align = json.asString
            if (align.contains("-")) {
                // For "left-top" the first piece becomes the horizontal value and the second the
                // vertical one; for "a-b-c" the text after the second hyphen is ignored.
                val alignSplit = align.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return Align(
                        context.deserialize(JsonPrimitive(alignSplit[0]), HorAlign::class.java),
                        context.deserialize(JsonPrimitive(alignSplit[1]), VerAlign::class.java)
                )
            } else {
                var horAlign: HorAlign? = null
                var verAlign: VerAlign? = null
                var hasHor = false
                // A single value is tried as horizontal first. It is tried as vertical only when
                // that call throws or yields null.
                try {
                    horAlign = context.deserialize(JsonPrimitive(align), HorAlign::class.java)
                    // hasHor stays false when the context returns null rather than throwing, and
                    // that lets the vertical attempt run.
                    hasHor = horAlign != null
                } catch (ignored: Exception) {
                    Timber.e(ignored)
                }

                if (!hasHor) {
                    try {
                        verAlign = context.deserialize(JsonPrimitive(align), VerAlign::class.java)
                    } catch (ignore: Exception) {
                        Timber.e(ignore)
                    }
                }

                return Align(
                        horAlign,
                        if (HorAlign.CENTER == horAlign && verAlign == null) VerAlign.CENTER else verAlign
                )
            }
        }
        return null
    }
}
