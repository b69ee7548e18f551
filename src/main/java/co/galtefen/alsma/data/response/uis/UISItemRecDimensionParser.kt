/*
 * Builds a dimension string from a record's attribute map. It uses the value with its unit name
 * appended, or else the dp_sn of the first property, read from the shared UISStructureHolder.
 * getDimensionValue passes that string to SynergyDimensionsParser.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import co.galtefen.alsma.data.utils.SynergyDimensionsParser

import com.google.gson.JsonArray

class UISItemRecDimensionParser(aUISStructureHolder: UISStructureHolder)
    : UISItemRecParser(aUISStructureHolder){
    private val attrNamesHolder = UISAttributeNames.Dimension

    fun getStringValue(aItemRecAttributes:HashMap<String, Any?>): String {
        var strValue =
               aItemRecAttributes.get("dim_value")  as? String
        val unitId = aItemRecAttributes.get("dim_unit_id") as? String
        // e.g. dim_value 12 with a unit named px gives 12px, with no separator.
        if (unitId != null){
            val unitName = uisStructureHolder.getAttribute(unitId,
                UISTypeIOStructure.DIMENSION_UNIT,
                "dimension_unit_system_name")
            if (unitName != null && strValue != null){
                // The unit is appended only when a value is present, so the fallback below
                // still applies otherwise.
                strValue += unitName
            }
        }

        // This fallback throws if property_ids is missing, is not a JsonArray or is empty, or if
        // its dp_sn is not a String.
        if (strValue == null){
            val propertyIds =
                aItemRecAttributes.get("property_ids")
                        as JsonArray
            val propId = propertyIds.get(0).asString
            strValue = uisStructureHolder.getAttribute(propId,
            UISTypeIOStructure.DIM_PROPERTY,
                "dp_sn") as String
        }

        return strValue
    }

    fun getDimensionValue(aItemRecAttributes:HashMap<String, Any?>): SynergyDimension {
        return SynergyDimensionsParser.parseDimension(getStringValue(aItemRecAttributes))
    }
}
