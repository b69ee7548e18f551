/*
 * Turns a font item record into a list of text styles. The weight string is used as given, while
 * the color, size and family ids are resolved through the shared UISStructureHolder. Styles are
 * appended in a fixed order (weight, color, size, family), each only when its key holds a String.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.text.FontNameStyle
import co.galtefen.alsma.data.model.form.style.text.FontSize
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

class UISItemRecFontParser(aUISStructureHolder: UISStructureHolder) : UISItemRecParser(aUISStructureHolder) {

    private val attrNamesHolder = UISAttributeNames.Font

    fun getStyles(aDefaultTextColor: String?, aItemRecAttributes: HashMap<String, Any?>): List<IStyle> {
        val list = mutableListOf<IStyle>()

        (aItemRecAttributes["font_weight"] as? String?)
                ?.let {
                    list.add(FontWeight(it))
                }

        (aItemRecAttributes["font_color_id"] as? String?)
                ?.let {
                    // Reached only when font_color_id holds a String; otherwise the elvis branch
                    // below adds aDefaultTextColor, and with neither no color style is added. The
                    // record's color_value must be a String or the cast fails.
                    val color = uisStructureHolder.getAttribute(it, UISTypeIOStructure.COLOR, "color_value") as String
                    list.add(TextColorStyle(color))
                }
                ?: aDefaultTextColor
                        ?.let { color ->
                            list.add(TextColorStyle(color))
                        }

        (aItemRecAttributes["font_size_id"] as? String?)
                ?.let {
                    // An id with no matching dimension record adds no FontSize.
                    uisStructureHolder.getItemRecAttributes(it, UISTypeIOStructure.DIMENSION)
                            ?.let {
                                val dimension = uisStructureHolder.getDimensionParser().getStringValue(it)
                                list.add(FontSize(dimension))
                            }
                }
        (aItemRecAttributes["font_family_id"] as? String?)
                ?.let {
                    val fontName = uisStructureHolder.getAttribute(it, UISTypeIOStructure.FONT_FAMILY, "font_family_system_name") as String
                    list.add(FontNameStyle(fontName))
                }

        return list
    }
}
