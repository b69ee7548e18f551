/*
 * Parses a comma-separated arrow description into a colour and dimensions each time arrow is read,
 * and passes the result to a DecorativeArrow when the style is applied.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

/**
 * The arrow of a drop-down: "color,width,height", for example "#333333,12px,8px". A missing height
 * takes the width.
 */
class DropDownArrowStyle : IDropDownStyle, StyleApplyHelper<DecorativeArrow> {

    class Arrow(val color: Int, val width: SynergyDimension, val height: SynergyDimension)

    private var value: String? = null

    val arrow: Arrow?
        get() {
            // Splitting and trimming turns "#333333, 12px" into ["#333333", "12px"]; a null value
            // yields no arrow.
            val parts = value?.split(",")?.map { it.trim() } ?: return null
            // A colour alone is not enough: at least a width is required.
            if (parts.size < 2) return null
            val width = SynergyDimensionsParser.parseDimension(parts[1])
            // With "#333333,12px" there is no third part, so height reuses the width object.
            val height = if (parts.size > 2) SynergyDimensionsParser.parseDimension(parts[2]) else width
            return Arrow(SynergyColorParser.parseColor(parts[0]), width, height)
        }

    override fun applyStyle(t: DecorativeArrow?) {
        arrow?.let { t?.applyArrow(it) }
    }

    override fun isSupported(obj: Any?): Boolean = obj is DecorativeArrow
}
