/*
 * Reads the child ids and the type category id from a UIS item record's attribute map.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import com.google.gson.JsonArray

class UISItemRecForFEParser(aUISStructureHolder: UISStructureHolder) : UISItemRecParser(aUISStructureHolder) {

    private val attrNamesHolder = UISAttributeNames.UISForFe

    fun getChildrenIds(aItemRecAttributes: HashMap<String, Any?>): List<String>? {
        // Returns null when child_uis_ids is absent or not a JsonArray; an empty array gives an
        // empty list, and each element must be a JSON primitive for asString.
        return (aItemRecAttributes["child_uis_ids"] as? JsonArray)
                ?.let { ar ->
                    val list = mutableListOf<String>()

                    for (i in 0 until ar.size()) {
                        list.add(ar[i].asString)
                    }

                    list
                }
    }

    fun getTypeCategoryId(aItemRecAttributes: HashMap<String, Any?>): String {
        // Fails if type_category_id is absent or not a String.
        return aItemRecAttributes["type_category_id"] as String
    }
}
