/*
 * Base parser for UIS item records. It holds the UISStructureHolder that subclasses use to resolve
 * referenced records, and it offers a generic value lookup plus a getStyles that subclasses
 * override.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

open class UISItemRecParser(protected val uisStructureHolder: UISStructureHolder) {

    open fun getValueById(aColName: String, aItemRecAttributes: HashMap<String, Any?>): Any? {
        var value: Any? = null

        (aItemRecAttributes[aColName] as? String?)
                ?.let { valueId ->
                    // Falls back to the raw id when it is not a dimension, color or orientation
                    value = valueId
                    // Each let assigns and returns Unit, so a found record stops the elvis chain:
                    // a dimension id never reaches the color or orientation lookups.
                    uisStructureHolder.getItemRecAttributes(valueId, UISTypeIOStructure.DIMENSION)
                            ?.let {
                                value = uisStructureHolder.getDimensionParser().getDimensionValue(it)
                            }
                    ?: uisStructureHolder.getItemRecAttributes(valueId, UISTypeIOStructure.COLOR)
                            ?.let {
                                // A color record without color_value leaves value null, not the
                                // id.
                                value = it["color_value"]
                            }
                    ?: uisStructureHolder.getItemRecAttributes(valueId, UISTypeIOStructure.ORIENTATION)
                            ?.let {
                                // For example "vertical" gives 1 and "horizontal" gives 0.
                                value = if ((it["orientation_system_name"] as String) == "vertical") 1 else 0
                            }
                }

        return value
    }

    open fun getStyles(aItemRecAttributes: HashMap<String, Any?>): ArrayList<IStyle>? = null
}
