/*
 * Lists the category types Gson reads from their short names, and tests raw category strings
 * against the names each type accepts in OPropertyCategoryMap.
 */
package co.galtefen.alsma.data.model.oproperty

import com.google.gson.annotations.SerializedName

/**
 *  enum for OProperty's category names
 */
enum class OPropertyCategoryType {

    @SerializedName(OPropertyCategory.DST_VIEW_DATA_ITEM_INIT_SETTINGS)
    DST_VIEW_DATA_ITEM_INIT_SETTINGS,

    @SerializedName(OPropertyCategory.TIMEZONE_ADJUSTMENT_MODIFIER)
    TIMEZONE_ADJUSTMENT_MODIFIER,

    @SerializedName(OPropertyCategory.UIS_ROUTE_SETTINGS)
    UIS_ROUTE_SETTINGS;

    companion object {

        /**
         * checks whether some categoryType matches the incoming category
         */
        fun hasCategoryType( aCategory : String? ) : Boolean {
            // Stops at the first type that accepts the name; for example, "opc_hr_scale_settings"
            // returns true through UIS_ROUTE_SETTINGS.
            values().forEach { if( it.isOfType( aCategory ) ) return true }
            return false
        }
    }

    fun isOfType( aType : String? ) : Boolean {

        if( aType == null ) return false

        // The returns inside run and forEach leave isOfType itself; a type with no map entry
        // reaches the elvis and gives false.
        return OPropertyCategoryMap.map[ this ]?.run {
            this.forEach {
                if( aType == it ) return true
            }
            return false
        }?: return false
    }
}
