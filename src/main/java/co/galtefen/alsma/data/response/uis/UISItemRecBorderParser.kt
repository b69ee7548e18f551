/*
 * Turns a border record's attribute map into a colon-joined border string and a BgBorder.
 * getStrValue looks up the color and width records through the shared UISStructureHolder, formats
 * the width with its dimension parser, then puts the line style in front and the corner radius at
 * the end. getStyle wraps the result only when it is not empty.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.ad.BgBorder
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

class UISItemRecBorderParser(aUISStructureHolder: UISStructureHolder)
    : UISItemRecParser(aUISStructureHolder){

    private val attrNamesHolder = UISAttributeNames.Border
    fun getStyle(aStrValueRound: String?, aItemRecAttributes:HashMap<String, Any?>): BgBorder? {
        val strValue = getStrValue(aStrValueRound, aItemRecAttributes)
        // Returns null instead of a BgBorder when neither a color nor a width was found.
        if (strValue.isEmpty()) return null
        return BgBorder(strValue)
    }

    fun getStrValue(
        aStrValueRound: String?,
        aItemRecAttributes: HashMap<String, Any?>
    ): String {
        var strValue:String = ""

        val colorItemId = aItemRecAttributes.get(
            "color_id") as? String
        if (colorItemId != null){
            // The cast throws if the color attribute is missing or is not a String.
            strValue += uisStructureHolder.getAttribute(colorItemId,
                UISTypeIOStructure.COLOR,
                "color_value") as String
        }
        val widthItemId = aItemRecAttributes.get(
            "width_id") as? String
        val widthRecAttributes = if (widthItemId != null)
            uisStructureHolder.getItemRecAttributes(widthItemId,
                UISTypeIOStructure.DIMENSION) else null
        if (widthRecAttributes != null){
            strValue +=
                ":" + uisStructureHolder.getDimensionParser()
                .getStringValue(widthRecAttributes)
        }
        // Line style and radius are added only to an existing color or width; e.g. color C, width
        // W, style S and round 4 give S:C:W:r4px.
        if (strValue.isNotEmpty()){
            val styleItemId = aItemRecAttributes.get(
                "line_style_id") as? String
            if (styleItemId != null){
                strValue = uisStructureHolder.
                getAttribute(styleItemId,
                    UISTypeIOStructure.LINE_STYLE,
                    "line_style_sn") as String + ":" + strValue
            }

            if (aStrValueRound != null){
                strValue += ":r" + aStrValueRound + "px"
            }
        }
        return strValue
    }
}
