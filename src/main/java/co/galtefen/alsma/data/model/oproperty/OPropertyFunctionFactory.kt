/*
 * Picks and runs the OPropertyFunction handler for one category type. containFunction checks
 * whether any property matches the category. executeFunction takes the matching properties in list
 * order and wraps each in its category's handler. The handler writes into the shared
 * updating-values map or reports through the optional callback.
 */
package co.galtefen.alsma.data.model.oproperty

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication

import java.util.ArrayList
import java.util.HashMap

class OPropertyFunctionFactory {
    companion object {
        /**
         * Returns false for a null list; otherwise returns true as soon as one property's
         * categorySN passes isOfType.
         */
        fun containFunction(aCategoryType: OPropertyCategoryType, aOProperties: List<OProperty>?): Boolean {
            if (aOProperties == null)
                return false

            return aOProperties.find { aCategoryType.isOfType(it.categorySN) } != null
        }

        fun executeFunction(aScreenCommunication: ScreenCommunication?,
                            aCategoryType: OPropertyCategoryType,
                            aOProperties: List<OProperty>,
                            aUpdatingValuesMap: HashMap<String, String>?,
                            callBackFunc: ((String) -> Unit)? = null) {
            val oPropertyList = ArrayList<OProperty>()
            aOProperties.forEach {
                if (aCategoryType.isOfType(it.categorySN))
                    oPropertyList.add(it)

            }
            // Each handler's Boolean result is ignored, so one failing property does not stop the
            // rest. Only the time zone handler receives callBackFunc.
            oPropertyList.forEach {
                val function: OPropertyFunction = when (aCategoryType) {
                    OPropertyCategoryType.DST_VIEW_DATA_ITEM_INIT_SETTINGS -> {
                        OPropertyDstDataInitSettingsFunction(aScreenCommunication, it)
                    }
                    OPropertyCategoryType.TIMEZONE_ADJUSTMENT_MODIFIER -> {
                        OPropertyTimeZoneAdjustmentFunction(aScreenCommunication, it, callBackFunc)
                    }
                    OPropertyCategoryType.UIS_ROUTE_SETTINGS -> {
                        OPropertyGetRouteSrcDstCoordinatesFunction(aScreenCommunication, it)
                    }
                }
                function.executeFun(aUpdatingValuesMap)
            }
        }
    }
}
