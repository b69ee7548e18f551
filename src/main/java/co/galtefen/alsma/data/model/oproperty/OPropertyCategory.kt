package co.galtefen.alsma.data.model.oproperty

/**
 * OPropertyCategory - category short names for OProperties
 *
 */
object OPropertyCategory {
    /**
     * init function for default dst ( only if src was smth )
     */
    const val DST_VIEW_DATA_ITEM_INIT_SETTINGS = "dst_view_data_item_init_settings"

    /**
     * Category short names here must match the SerializedName values in OPropertyCategoryType and
     * the arrays in OPropertyCategoryMap.
     */
    const val TIMEZONE_ADJUSTMENT_MODIFIER = "timezone_adjustment_modifier"
    /**
     * ui-functional operational lists (from all)
     */
    const val UIS_ROUTE_SETTINGS = "uis_route_settings"


    /**
     * No enum constant of its own; it matches UIS_ROUTE_SETTINGS through OPropertyCategoryMap.
     */
    const val OPC_HR_SCALE_SETTINGS = "opc_hr_scale_settings"
}
