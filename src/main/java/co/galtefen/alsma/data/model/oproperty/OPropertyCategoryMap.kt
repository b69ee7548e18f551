/*
 * Lists the category short names each category type accepts; OPropertyCategoryType.isOfType checks
 * incoming strings against these lists.
 */
package co.galtefen.alsma.data.model.oproperty

/**
 * containing map for correct OPropertyCategoryType's instances inside OProperty
 */
internal object OPropertyCategoryMap {

    /**
     * UIS_ROUTE_SETTINGS accepts two names, so "opc_hr_scale_settings" counts as that type even
     * though it has no enum constant of its own.
     */
    val map = mapOf(
            OPropertyCategoryType.DST_VIEW_DATA_ITEM_INIT_SETTINGS to arrayOf(
                    OPropertyCategory.DST_VIEW_DATA_ITEM_INIT_SETTINGS
            ),
            OPropertyCategoryType.TIMEZONE_ADJUSTMENT_MODIFIER to arrayOf(
                    OPropertyCategory.TIMEZONE_ADJUSTMENT_MODIFIER
            ),
            OPropertyCategoryType.UIS_ROUTE_SETTINGS to arrayOf(
                    OPropertyCategory.UIS_ROUTE_SETTINGS,
                    OPropertyCategory.OPC_HR_SCALE_SETTINGS
            )
    )
}
