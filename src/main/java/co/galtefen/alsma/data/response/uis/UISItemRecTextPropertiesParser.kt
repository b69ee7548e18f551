/*
 * Produces at most one style from a text-properties record: a line-height multiplier built from
 * the raw line_height string.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.LineHeightMultiplierStyle
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames

class UISItemRecTextPropertiesParser(aUISStructureHolder: UISStructureHolder)
    : UISItemRecParser(aUISStructureHolder) {

    private val attrNamesHolder = UISAttributeNames.TextProperties

    override fun getStyles(aItemRecAttributes: HashMap<String, Any?>): ArrayList<IStyle>? {
        // A missing or non-string line_height gives null, not an empty list.
        val lineHeight = aItemRecAttributes["line_height"] as? String ?: return null
        return ArrayList<IStyle>().also { arr ->
            arr.add(LineHeightMultiplierStyle(lineHeight))
        }
    }
}
