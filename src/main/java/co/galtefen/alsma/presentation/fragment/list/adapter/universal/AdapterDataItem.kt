/*
 * Contract for the universal adapter's items: each item has an identity and a type that tells
 * which kind of row it is.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

import co.galtefen.alsma.data.model.IItemIdentificable

interface AdapterDataItem : IItemIdentificable {

    val adapterDataItemType: Type

    /**
     * Row kinds, ranging from filters and ads to data, state rows and the view-more row.
     */
    enum class Type {
        TOP_FILTER,
        INNER_TOP_AD,
        DETAILS_TOP_AD,
        INNER_TOP_TABLE_PARAM,
        FILTER_DATA,
        SERP_TOP_AD,
        TABLE_TOOLS,
        SERP_INLINE_AD,
        TABLE_HEADER,
        MAIN_GRID,
        MAIN_GRID_TABLE_PARAM,
        DATA_ITEM,
        INNER_BOTTOM_TABLE_PARAM,
        SERP_BOTTOM_AD,
        INNER_BOTTOM_AD,
        DETAILS_BOTTOM_AD,
        TABLE_BOTTOM_SPACE,
        UNKNOWN_AD,
        EMPTY, ERROR,
        LOADING,
        VIEW_MORE
    }
}
