/*
 * Parses a border specification string into a list of Border records, then hands this object to a
 * DecorativeBorder target, which reads borders. Parsing happens lazily on the first applyStyle
 * call and only while borders is null. The string is split by commas into separate borders, and
 * each is split by colons into tokens classified as style, offsets, radius, color, size or
 * position. A border with no position is copied once for every Position value.
 * getRadiusForPosition later reads the parsed list to pick one radius per side.
 */
package co.galtefen.alsma.data.model.form.style.general

import android.graphics.Color
import android.view.View
import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import co.galtefen.alsma.utils.ColorUtils
import java.util.Locale

/*
    TODO использовать это, чтобы создать стили для бордюров и радиусов разных
 */
open class BorderDecoration(val value: String): IStyle, StyleApplyHelper<DecorativeBorder> {


    /**
     * Parsed attributes of one border edge; setters are internal, so only this module fills them.
     */
    class Border {
        var position: Position? = null
            internal set
        var style:String = ""
            internal set
        var color: Int = 0
            internal set
        var size : SynergyDimension = SynergyDimension(0F, MeasuringUnit.PX)
            internal set
        var radius : SynergyDimension? = null
            internal set
        var startOffset: Int = 0
            internal set
        var endOffset: Int = 0
            internal set
    }

    /**
     * Null until the first applyStyle; after that, repeated calls reuse the list without parsing
     * again.
     */
    var borders: MutableList<Border>? = null

    /**
     * Appends one or more Border entries for a single colon-separated spec such as
     * "solid:1px:#000000:top".
     */
    private fun splitAndApplyBorder(value: String) {
        val border = Border()
        // Branch order matters: "lto" and "rbo" must be tested before the bare "r" radius check,
        // and "ridge" is already taken as a style.
        value.split(":").forEach {
            if (isStyle(it)) {
                border.style = it
            } else if (it.startsWith("lto")) {
                // "lto4px" gives 4; a non-integer such as "lto4.5px" throws NumberFormatException.
                border.startOffset = it.replace("lto", "").replace("px", "").toInt()
            } else if (it.startsWith("rbo")) {
                border.endOffset = it.replace("rbo", "").replace("px", "").toInt()
            } else if (it.startsWith("r") && !it.startsWith("right") && !isColor(it)) {
                border.radius = SynergyDimensionsParser.parseDimension(it.replace("r", ""))
            } else if (isColor(it)) {
                border.color = ColorUtils.getColorByLightDarkMode(it)
            } else if (it == "transparent") {
                border.color = Color.TRANSPARENT
            } else if (isSize(it)) {
                border.size = SynergyDimensionsParser.parseDimension(it)
            } else {
                // Each unrecognised token overwrites position, so a later token that matches
                // nothing resets it to null.
                border.position = Position.values().find { pos ->
                    pos.name.lowercase(Locale.ROOT) == it.lowercase(Locale.ROOT)
                }
            }
        }
        if (borders == null) {
            borders = ArrayList()
        }
        // No position, e.g. "2px:#ff0000": one Border per Position value gets the color, size and
        // radius, while style and offsets stay at their defaults.
        if (border.position == null) {
            Position.values().forEach { pos ->
                val b = Border()
                b.color = border.color
                b.size = border.size
                b.position = pos
                b.radius = border.radius
                borders?.add(b)
            }
        } else
            borders?.add(border)
    }

    /**
     * Recognised border-style keywords; any other word reaches the later branches.
     */
    private fun isStyle(it: String) = it == "dotted"
            || it == "dashed"
            || it == "solid"
            || it == "double"
            || it == "groove"
            || it == "ridge"
            || it == "inset"
            || it == "outset"

    /**
     * Only "#" and "rgba" prefixes count as colors here.
     */
    private fun isColor(it: String): Boolean {
        return it.startsWith("#") || it.startsWith("rgba")
    }

    /**
     * Size tokens are identified solely by their unit suffix.
     */
    private fun isSize(it: String) = it.endsWith("px")
            || it.endsWith("%")
            || it.endsWith("vw")
            || it.endsWith("rem")
            || it.endsWith("pt")


    override fun applyStyle(t: DecorativeBorder?) {
        // Parsing is skipped once borders exists, so changing the list afterwards affects later
        // applyBorder calls.
        if (borders != null)
        else {
            // rgba(...) contains commas itself, so any value containing "rgba" is parsed as one
            // border even if it lists several.
            if (value.contains(",") && !value.contains("rgba")) {
                val borderInfo: Array<String> = value.split(",").toTypedArray()
                for (info in borderInfo) {
                    splitAndApplyBorder(info)
                }
            } else {
                splitAndApplyBorder(value)
            }
        }
        // Ensures applyBorder always receives an object whose borders list is non-null.
        if (borders == null)
            borders = ArrayList()
        t?.applyBorder(this)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is DecorativeBorder
    }

    /**
     * Takes the largest radius among borders at aPosition by raw value, with null counted as 0,
     * and converts it with getValue(view). For example, 4px and 8px at the same side give 8px
     * converted. It returns 0 when borders is null, when nothing matches, or when the chosen
     * radius is null.
     */
    fun getRadiusForPosition(aPosition: Position, view: View): Int {
        return borders
            ?.filter { it.position == aPosition }
            ?.map { it.radius }
            ?.maxByOrNull { it?.value ?: 0F }
            ?.getValue(view) ?: 0
    }
}
